/*
 * Shows each add-on service with its name, sales, price and a count, and lets the user raise or
 * lower the count with plus and minus buttons. Each tap writes the new count into the item itself,
 * so the value survives rebinding. Each tap also reports the signed price of one unit to a single
 * listener, so the host can keep a running total.
 */
package com.taldeno.businessesin.pm.user.addservice.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceListBean;

public class AddServiceAdapter extends BaseQuickAdapter<AddServiceListBean.DataBean, BaseViewHolder> {

    /**
     * Receives price deltas. It must be set before any plus or minus tap, because both click
     * handlers call it directly.
     */
    private OnNumChangeLinstener onNumChangeLinstener;

    public AddServiceAdapter() {
        super(R.layout.add_service_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddServiceListBean.DataBean item) {
        holder.setVisible(R.id.ll_num_change, true);
        holder.setText(R.id.tv_goods_name, item.getName());
        holder.setText(R.id.tv_goods_sales, "（销量 " + item.getSales() + "）");
        holder.setText(R.id.tv_goods_money, item.getPrice());
        final TextView mtv_num = holder.getView(R.id.tv_num);
        mtv_num.setText(String.valueOf(item.getNum()));


        holder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with price "12.5" and count 2, a tap gives count 3 and onChange(12.5).
                // The price string goes through Double.parseDouble, so a non-numeric price throws
                // NumberFormatException here.
                item.setNum(item.getNum() + 1);
                mtv_num.setText(String.valueOf(item.getNum()));
                onNumChangeLinstener.onChange(Double.parseDouble(item.getPrice()));
            }
        });

        holder.setOnClickListener(R.id.iv_subtract, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below zero; a tap at zero changes nothing and sends no
                // delta.
                if (item.getNum() <= 0) {
                    return;
                }
                item.setNum(item.getNum() - 1);
                mtv_num.setText(String.valueOf(item.getNum()));
                onNumChangeLinstener.onChange(-Double.parseDouble(item.getPrice()));
            }
        });


    }

    public void setOnNumChangeLinstener(AddServiceAdapter.OnNumChangeLinstener onNumChangeLinstener) {
        this.onNumChangeLinstener = onNumChangeLinstener;
    }

    public interface OnNumChangeLinstener {
        void onChange(double price);
    }
}
