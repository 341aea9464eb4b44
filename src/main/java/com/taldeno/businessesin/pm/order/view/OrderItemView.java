/*
 * Fills the parts of an order list row shared by order row types from one OrderDataBean into a
 * recycled view holder: number, paid amount, consignee, address, goods count, invoice badge, a
 * horizontal strip of goods images and a call button. OrderNormalView calls this first and then
 * adds its own fields.
 */
package com.taldeno.businessesin.pm.order.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.adapter.OrderListImageAdapter;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.StringUtils;

public class OrderItemView {

    public void convert(final Context context, final BaseViewHolder helper, final OrderDataBean item) {

        helper.setText(R.id.order_item_number, "编号：" + item.getOrder_sn());
        // Expects at least one goods entry, since get(0) throws on an empty list.
        final OrderDataBean.Goods goods = item.getGoods().get(0);
        // Trailing zeros are removed before "元" is appended.
        helper.setText(R.id.order_item_tv_money, StringUtils.removeSurplusZero(item.getPay_money()) + "元");
        helper.setText(R.id.order_item_user_name, item.getConsignee());
        helper.setText(R.id.order_item_fwdz, item.getAddress());
        // Counts goods entries in the list, not the quantity of each item.
        helper.setText(R.id.tv_goods_num, "共" + String.valueOf(item.getGoods().size()) + "件商品");
        // Both branches set the badge's visibility because holders are reused; only "1" shows it.
        if (item.getInvoice().equals("1")) {
            helper.getView(R.id.tv_invoice_brand).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_invoice_brand).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerview_goods_image);
        // A new image adapter is built on each bind from this order's goods list.
        final OrderListImageAdapter recyclerAdapter = new OrderListImageAdapter(context, item.getGoods());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        // Touches on the image strip are passed to the row view, so a tap on the images acts like
        // a tap on the row, and the row's result decides whether the event is consumed.
        helper.getView(R.id.recyclerview_goods_image).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // 电话
        helper.setOnClickListener(R.id.order_item_ll_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the call dialog with the order's user, order and yunxin ids.
                DialogHelper.getCallPhone(context, item.getUser_id(), item.getOrder_id(), item.getUser_yunxin());
            }
        });

    }


}
