/*
 * Shows add-on services for multi-selection before deletion. The selection is held in two lists
 * kept in step: the item ids as strings, and the layout positions. The id list decides the
 * checkmark icon and is handed to the listener on every tap; delIds uses the positions to remove
 * the chosen rows. setCancelIds clears both lists and redraws so every row shows as unselected.
 */
package com.taldeno.businessesin.pm.user.addservice.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DelAddServiceAdapter extends BaseQuickAdapter<AddServiceListBean.DataBean, BaseViewHolder> {
    private OnItemClickLinstener onItemClickListener;


    /**
     * Selected item ids as strings; the listener receives this same list object.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Adapter positions of the selected rows, recorded at tap time.
     */
    private List<Integer> intids = new ArrayList<>();

    public DelAddServiceAdapter() {
        super(R.layout.add_service_item);
    }

    public void setCancelIds() {
        ids.clear();
        intids.clear();
        notifyDataSetChanged();
    }


    public void delIds() {
        Log.d("ids", intids.toString());
        // Removing from the highest position down keeps the lower recorded positions valid. With
        // [1, 3], removing 3 first leaves position 1 pointing at the same item, whereas removing 1
        // first would shift the old 3 to position 2.
        Collections.sort(intids, Collections.reverseOrder());
        Log.d("ids", intids.toString());
        for (Integer integer : intids) {
            remove(integer);
        }
        ids.clear();
        intids.clear();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddServiceListBean.DataBean item) {
        helper.setVisible(R.id.ll_select, true);
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_sales, "（销量 " + item.getSales() + "）");
        helper.setText(R.id.tv_goods_money, item.getPrice());
        // The icon is derived from the id list on every bind, so a recycled view shows the right
        // state.
        if (ids.contains(String.valueOf(item.getId()))) {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_blue);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_grey);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ids.contains(String.valueOf(item.getId()))) {
                    ids.remove(String.valueOf(item.getId()));
                    // The cast to Integer makes List.remove match by value instead of treating the
                    // position as an index.
                    intids.remove((Integer) helper.getLayoutPosition());
                    helper.setImageResource(R.id.iv_select, R.mipmap.select_grey);
                } else {
                    ids.add(String.valueOf(item.getId()));
                    intids.add((Integer) helper.getLayoutPosition());
                    helper.setImageResource(R.id.iv_select, R.mipmap.select_blue);
                }
                // Called after each toggle with the updated id list; the listener must be set
                // before the first tap.
                onItemClickListener.onItemClick(ids);
            }
        });

    }

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickLinstener {
        void onItemClick(List<String> ids);
    }
}
