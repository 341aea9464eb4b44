/*
 * Lists goods in the same row layout as the shopping list, but with single-choice checkboxes. A
 * position-keyed map holds one boolean per row. It is filled with false for every row at
 * construction and for every row added later. Tapping a checkbox clears every entry and marks only
 * the tapped position, then redraws the whole list.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.UpArriveTimeBean;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpArriveTimeAdapter extends RecyclerView.Adapter<UpArriveTimeAdapter.ViewHolder> {
    private Context context;
    private List<UpArriveTimeBean.DataBean> dataBeanList;
    /**
     * Holds one entry per list index. The constructor and add keep it filled, so map.get(position)
     * is never null when a row is bound.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public UpArriveTimeAdapter(Context context, List<UpArriveTimeBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        // Marks every starting row as unselected, which is needed because binding unboxes the
        // stored value directly.
        for (int i = 0; i < dataBeanList.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets all stored entries to false, then sets pos to true. For example, with {0:true, 1:false,
     * 2:false}, singleSelect(2) gives {0:false, 1:false, 2:true}. A full refresh redraws every
     * checkbox from the map.
     */
    public void singleSelect(int pos) {
        Set<Map.Entry<Integer, Boolean>> entrys = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entrys) {
            entry.setValue(false);
        }
        map.put(pos, true);
        notifyDataSetChanged();
    }

    /**
     * Exposes the live map so callers can find the selected position.
     */
    public HashMap<Integer, Boolean> getMap() {
        return map;
    }


    /**
     * Views match the item_shop_goods layout, the same layout ShoppingListAdapter uses.
     */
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
        holder.tv_current_price.setText("¥" + dataBeanList.get(position).getCurrent_price() + " " + dataBeanList.get(position).getUnit());
        holder.tv_sales.setText("销量 " + dataBeanList.get(position).getSales());
        holder.tv_goods_rate.setText("好评率 " + dataBeanList.get(position).getGoods_rate() + "%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details for the goods id at the position captured when this row was
                // bound.
                UIHelper.showGoodsDetailsActivity(context, dataBeanList.get(position).getId());
            }
        });

        //监听得到CheckBox是否为选中状态
        holder.checkbox.setChecked(map.get(position));    //这里注意了，在设置CheckBox时，要判断一下CheckBox状态，要不然会出现CheckBox的错选问题。
        //每次get都是拿所需下标位置的cb
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            // A click listener is used instead of a checked-change listener, so restoring the
            // state with setChecked during binding triggers no write.
            @Override
            public void onClick(View v) {
                // Reads the row's current state before it is flipped.
                Boolean flag = map.get(position);     //不管cb的下标是多少，先记住cb的状态
                // The flipped value is overwritten right after by singleSelect, so tapping an
                // already selected row leaves it selected. For example, a stored true becomes
                // false here and then true again.
                map.put(position, !flag);   //状态与下标绑定,这里相当于给map.get(position)赋值,true,false
                notifyDataSetChanged();
                // Ensures at most one position holds true after any tap.
                singleSelect(position);  //只选中第几个
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }


    /**
     * Appends the page and adds false entries only for the new indices. For example, 10 rows plus
     * 5 new ones fill map keys 10 to 14, then the range 10 to 14 is reported as inserted.
     */
    public void add(List<UpArriveTimeBean.DataBean> list) {
        int position = dataBeanList.size();
        dataBeanList.addAll(position, list);
        for (int i = position; i < dataBeanList.size(); i++) {
            map.put(i, false);
        }
        notifyItemRangeInserted(position, list.size()); //在动态插入时用
    }


}
