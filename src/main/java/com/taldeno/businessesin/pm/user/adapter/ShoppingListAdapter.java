/*
 * Lists goods with a thumbnail, name, description, price, sales and rating, and a checkbox for
 * each row. Check states live in mMap, keyed by adapter position, so they survive view recycling.
 * Callers read the selection through getMap and append pages of results with add.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ViewHolder> {
    private Context context;
    private List<GoodsBean.DataBean> dataBeanList;
    /**
     * Maps list position to checked state. Entries are added lazily the first time a position is
     * bound, so a position never shown has no entry.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();

    public ShoppingListAdapter(Context context, List<GoodsBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    /**
     * Returns the live map rather than a copy, so the caller sees later checkbox changes.
     */
    public Map<Integer, Boolean> getMap() {
        return mMap;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_thumb;
        TextView tv_name, tv_description, tv_current_price, tv_sales, tv_goods_rate;
        CheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods_thumb = itemView.findViewById(R.id.iv_goods_thumb);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_current_price = itemView.findViewById(R.id.tv_current_price);
            tv_sales = itemView.findViewById(R.id.tv_sales);
            tv_goods_rate = itemView.findViewById(R.id.tv_goods_rate);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_goods, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideDefaultUtils.show(holder.iv_goods_thumb, dataBeanList.get(position).getGoods_thumb(), 3);
        holder.tv_name.setText(dataBeanList.get(position).getName());
        holder.tv_description.setText(dataBeanList.get(position).getDescription());
        // The price is built as "¥", the current price, a space and the unit, so 12.5 and "kg"
        // give "¥12.5 kg".
        holder.tv_current_price.setText("¥" + dataBeanList.get(position).getCurrent_price() + " " + dataBeanList.get(position).getUnit());
        holder.tv_sales.setText("销量 " + dataBeanList.get(position).getSales());
        holder.tv_goods_rate.setText("好评率 " + dataBeanList.get(position).getGoods_rate() + "%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so it opens the goods id held at that
                // index.
                UIHelper.showGoodsDetailsActivity(context, dataBeanList.get(position).getId());
            }
        });
        // The listener is replaced before setChecked below. Otherwise a recycled holder's old
        // listener would fire and write this row's state into the previous row's position.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox change is stored under its own position, so any number of rows can
                // be checked at once.
                mMap.put(position, isChecked);
            }
        });
        // Fills in unchecked for a first-time position, so the unboxing in setChecked does not hit
        // null.
        if (mMap.get(position) == null) {
            mMap.put(position, false);
        }
        // setChecked fires the new listener, which stores the same value back, so the map stays
        // unchanged.
        holder.checkbox.setChecked(mMap.get(position));
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    /**
     * Appends the page to the end and notifies only the inserted range. For example, with 10 items
     * and 5 new ones it reports positions 10 to 14. Check states for those rows are created when
     * they are first bound.
     */
    public void add(List<GoodsBean.DataBean> list) {
        int position = dataBeanList.size();
        dataBeanList.addAll(position, list);
        notifyItemRangeInserted(position, list.size()); //在动态插入时用
    }

}
