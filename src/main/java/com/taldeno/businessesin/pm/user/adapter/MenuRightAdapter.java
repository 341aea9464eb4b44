/*
 * Shows AreaLinkageBean.DataBean names as tappable rows. The list starts as null and is supplied
 * through setNewData, which swaps it in and rebinds everything. getItemCount reports 0 while no
 * list is set, so the adapter can be attached before data arrives. A tap reports the row index,
 * the item's adcode and its name to onItemClickListener.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.AreaLinkageBean;

import java.util.List;

public class MenuRightAdapter extends RecyclerView.Adapter<MenuRightAdapter.ViewHolder> {

    /**
     * This field is public, so it can be assigned directly as well as through
     * setOnItemClickListener.
     */
    public OnItemClickListener onItemClickListener;
    private List<AreaLinkageBean.DataBean> dataBeans;
    private Context context;

    public MenuRightAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(dataBeans.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's name is delivered as the listener's city argument.
                onItemClickListener.OnItemClick(position, dataBeans.get(position).getAdcode(), dataBeans.get(position).getName());

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0. For example, before the first setNewData the count is
        // 0 and no row is bound.
        if (dataBeans != null && dataBeans.size() > 0) {
            return dataBeans.size();
        } else {
            return 0;
        }
    }

    /**
     * Passing null is accepted: the old list is cleared, the field becomes null and the count
     * drops to 0.
     */
    public void setNewData(List<AreaLinkageBean.DataBean> dataBeans) {
        if (this.dataBeans != null && this.dataBeans != dataBeans) {
            // Clears the old list in place before swapping, so a caller still holding the old list
            // sees it emptied; the same list passed back is kept.
            this.dataBeans.clear();
        }
        this.dataBeans = dataBeans;
        // A full rebind is used because the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_name);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, String adcode, String city);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
