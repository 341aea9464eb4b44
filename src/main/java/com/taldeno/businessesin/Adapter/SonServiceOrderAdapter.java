/*
 * Lists the goods of a single order, one row per entry of the DataBean's goods list. Each row
 * shows a Picasso-loaded thumbnail resized to 65 by 65 pixels, the name, the price with sku, and
 * the quantity. An owner registers an OnItemClickListener through setOnItemClickListener, and rows
 * bound while one is set forward taps and long presses with the row's position. The handlers are
 * attached only during binding, so the listener must be set before rows are bound to take effect
 * on them.
 */
package com.taldeno.businessesin.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.Gson.ServiceOrder;
import com.taldeno.businessesin.R;
import com.squareup.picasso.Picasso;

/**
 * @类描述 服务产品适配器
 */
public class SonServiceOrderAdapter extends RecyclerView.Adapter<SonServiceOrderAdapter.ViewHolder> {
    private ServiceOrder.DataBean dataBean;
    private Context context;
    /**
     * Scratch value for the row being bound; nothing reads it between binds.
     */
    private String thumb_url;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int postion);

        void onLongClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SonServiceOrderAdapter(ServiceOrder.DataBean dataBean, Context context) {
        this.dataBean = dataBean;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_son_service_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int sonPostion) {
        thumb_url = dataBean.getGoods_list().get(sonPostion).getThumb();
        // An empty thumb falls back to the bundled placeholder image; thumb must not be null,
        // since isEmpty is called on it.
        if (thumb_url.isEmpty()) {
            Picasso.get().load(R.mipmap.zhanweituzfx).resize(65, 65).into(holder.iv_thumb);
        } else {
            Picasso.get().load(thumb_url).resize(65, 65).into(holder.iv_thumb);
        }
        holder.tv_goods_name.setText(dataBean.getGoods_list().get(sonPostion).getGoods_name());
        // Price and sku are joined with no separator, exactly as returned.
        holder.tv_shop_price.setText(dataBean.getGoods_list().get(sonPostion).getShop_price() + dataBean.getGoods_list().get(sonPostion).getSku());
        // The quantity is prefixed with an asterisk, so 2 shows as *2.
        holder.tv_goods_num.setText("*" + String.valueOf(dataBean.getGoods_list().get(sonPostion).getGoods_num()));
        // Rows bound while no listener is set get no click handlers.
        if (null != mOnItemClickListener) {
            // 单击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(sonPostion);
                }
            });

            // 长按事件
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onLongClick(sonPostion);
                    // Returning false leaves the long press unconsumed, so lifting the finger
                    // afterwards also fires the click handler above.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the goods list size; an order with no goods shows no rows.
        return dataBean.getGoods_list().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumb;
        private TextView tv_goods_name;
        private TextView tv_shop_price;
        private TextView tv_goods_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_shop_price = itemView.findViewById(R.id.tv_shop_price);
            tv_goods_num = itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
