/*
 * Lists the goods of one service order. Each row shows a thumbnail, the goods name, the price
 * joined with the SKU, and the quantity, all read from the goods_list inside ServiceOrderDetails.
 * The order response is kept by reference and its goods_list sets the row count. Tapping a
 * thumbnail passes the row position to IvimageSeeOnClickListener, which must be set before any
 * thumbnail is tapped because the handler calls it unconditionally.
 */
package com.taldeno.businessesin.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.ServiceOrderDetails;
import com.taldeno.businessesin.R;
import com.squareup.picasso.Picasso;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    private ServiceOrderDetails details;
    public OrderDetailsAdapter(ServiceOrderDetails details) {
        this.details = details;
    }

    @NonNull
    @Override
    public OrderDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsAdapter.ViewHolder holder, final int position) {
        // An empty thumb URL falls back to the bundled placeholder. Both paths scale to 65 by 65
        // pixels.
        if (details.getData().getGoods_list().get(position).getThumb().isEmpty()){
            Picasso.get().load(R.mipmap.zhanweituzfx).resize(65,65).into(holder.iv_thumb);
        }else {
            Picasso.get().load(details.getData().getGoods_list().get(position).getThumb()).resize(65,65).into(holder.iv_thumb);
        }
        holder.tv_goods_name.setText(details.getData().getGoods_list().get(position).getGoods_name());
        // Price and SKU are put together in one label with no separator between them.
        holder.tv_shop_price.setText(details.getData().getGoods_list().get(position).getShop_price()+details.getData().getGoods_list().get(position).getSku());
        // The quantity gets a leading asterisk, so a goods_num of 3 shows as *3.
        holder.tv_goods_num.setText("*"+details.getData().getGoods_list().get(position).getGoods_num());
        // Only the thumbnail is clickable; the rest of the row has no handler.
        holder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivimageSeeOnClickListener.IvimageSeeOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.getData().getGoods_list().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_thumb;
        private TextView tv_goods_name,tv_shop_price,tv_goods_num;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumb =itemView.findViewById(R.id.iv_thumb);
            tv_goods_name =itemView.findViewById(R.id.tv_goods_name);
            tv_shop_price=itemView.findViewById(R.id.tv_shop_price);
            tv_goods_num=itemView.findViewById(R.id.tv_goods_num);
        }
    }

    /**
     * A public field that can be assigned directly or through the setter below; either way it must
     * be set before a thumbnail is tapped.
     */
    public IvimageSeeOnClickListener ivimageSeeOnClickListener;

    public void setIvimageSeeOnClickListener(IvimageSeeOnClickListener ivimageSeeOnClickListener) {
        this.ivimageSeeOnClickListener = ivimageSeeOnClickListener;
    }

    public interface IvimageSeeOnClickListener{
        /**
         * Receives the goods_list position of the tapped thumbnail.
         */
        void IvimageSeeOnClick(int position);
    }
}
