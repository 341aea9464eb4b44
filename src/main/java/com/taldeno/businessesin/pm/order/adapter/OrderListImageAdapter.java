/*
 * Shows the thumbnails of an order's goods, one image per goods entry. Each row inflates an item
 * layout that holds a single ImageView. On bind, the holder's cached ImageView gets that entry's
 * thumb through GlideDefaultUtils.show. The adapter reads the list given to its constructor
 * directly, so both the count and the content follow that list.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

import java.util.List;

public class OrderListImageAdapter extends RecyclerView.Adapter<OrderListImageAdapter.ViewHolder>{
    private Context context;
    private List<OrderDataBean.Goods> goodsList;

    public OrderListImageAdapter(Context context, List<OrderDataBean.Goods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position comes from the RecyclerView and is always below getItemCount, so get(position)
        // stays in range while the list is left unchanged.
        GlideDefaultUtils.show(holder.iv_picture, goodsList.get(position).getThumb(), 2);

    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so changes to it only show after the
        // adapter is notified.
        return goodsList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_picture;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused each time the holder is rebound.
            iv_picture = itemView.findViewById(R.id.iv_picture);
        }
    }
}
