/*
 * Renders AreaAnnexBean names as a single-selection list. The row at selectPosition is drawn in
 * the accent color and every other row in black. A tap moves the selection, rebinds all rows, then
 * reports the row index and the item's adcode to the listener. The list passed to the constructor
 * is used directly as the data source.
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
import com.taldeno.businessesin.pm.user.bean.AreaAnnexBean;

import java.util.List;

public class MenuLeftAdapter extends RecyclerView.Adapter<MenuLeftAdapter.ViewHolder> {

    private List<AreaAnnexBean> dataBeans;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectPosition = 0;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MenuLeftAdapter(Context context, List<AreaAnnexBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set a color because recycled views keep the color of the row they showed
        // before.
        if(position == selectPosition){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBlack));

        }

        holder.tv_name.setText(dataBeans.get(position).getName());
        // Applies a fixed left padding of 80 pixels on every bind, with no top, right or bottom
        // padding.
        holder.tv_name.setPadding(80,0,0,0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated and all rows rebound before the listener runs, so the
                // highlight has already moved when the caller reacts.
                selectPosition = position;
                notifyDataSetChanged();
                // The item's adcode is delivered as the listener's cityCode argument.
                onItemClickListener.OnItemClick(position,dataBeans.get(position).getAdcode());

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Declared static because it only caches the row's text view and needs no adapter state.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_name);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position,String cityCode);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
