/*
 * Renders a list of CateRightBean names as RecyclerView rows and shows a marker image only on the
 * row whose index equals selectItem. A tap on a row's text is passed to the registered
 * OnItemClickListener as the row index. The adapter does not move the marker on a tap. Moving it
 * takes a setSelectItem call, which stores the new index and rebinds every row.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.CateRightBean;

import java.util.List;

public class CateRightTimelyAdapter extends RecyclerView.Adapter<CateRightTimelyAdapter.ViewHolder> {

    List<CateRightBean> list;
    /**
     * Defaults to 0, so the first row carries the marker until setSelectItem is called. An index
     * outside 0..size-1 hides the marker on every row.
     */
    private int selectItem;
    private OnItemClickListener onClickListener;


    public CateRightTimelyAdapter(List<CateRightBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_new_timely, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_text.setText(list.get(position).getName());
        // Both branches set visibility because a recycled holder keeps the marker state of the row
        // it showed before.
        if (selectItem == position){
            holder.iv_selecte.setVisibility(View.VISIBLE);
        }else{
            holder.iv_selecte.setVisibility(View.GONE);
        }
        holder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;
        ImageView iv_selecte;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_selecte = itemView.findViewById(R.id.iv_selecte);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // A full rebind is used because two rows change: the one losing the marker and the one
        // gaining it.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
