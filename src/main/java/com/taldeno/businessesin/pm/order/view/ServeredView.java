/*
 * Binds an after-sale row from one AfterSaleBean.DataBean: serial, status text, reason, price,
 * goods count, a vertical goods list and a call button. It forces the reason and operation
 * sections to be visible and lets OrderHelper build the buttons from the after-sale status. A tap
 * on the row opens the after-sale details by order id.
 */
package com.taldeno.businessesin.pm.order.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.OrderHelper;
import com.taldeno.businessesin.pm.order.adapter.OrderAfterListImageAdapter;
import com.taldeno.businessesin.pm.order.bean.AfterSaleBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.UIHelper;

/**
 * 售后订单
 */

public class ServeredView {

    /**
     * tabStatus is accepted but not read in this method.
     */
    public void convert(final Context context, final BaseViewHolder helper, final AfterSaleBean.DataBean item, String tabStatus) {

        helper.setText(R.id.order_item_number, "编码：" + item.getSn());

        //状态 0售后申请中 1处理中 2已完成 3被拒绝 4用户取消售后
        switch (item.getStatus()) {
            // The cases follow the status list above; only "1" and "2" set a text colour, and the
            // other cases leave the colour the view already has, while an unlisted status leaves
            // the text unchanged.
            case "0":
                helper.setText(R.id.order_item_tv_servers, "售后申请中");
                break;
            case "1":
                helper.setText(R.id.order_item_tv_servers, "售后处理中");
                helper.setTextColor(R.id.order_item_tv_servers, Color.parseColor("#327BE9"));
                break;
            case "2":
                helper.setText(R.id.order_item_tv_servers, "售后已完成");
                helper.setTextColor(R.id.order_item_tv_servers, Color.parseColor("#00B32E"));
                break;
            case "3":
                helper.setText(R.id.order_item_tv_servers, "售后被拒绝");
                break;
            case "4":
                helper.setText(R.id.order_item_tv_servers, "用户取消售后");
                break;
        }


        helper.setText(R.id.tv_reason, item.getReason());
        // Shows the first goods entry's current price, so the goods list must not be empty.
        helper.setText(R.id.order_item_tv_money, item.getGoods().get(0).getCurrent_price());
        helper.setText(R.id.tv_goods_num, "共" + String.valueOf(item.getGoods().size()) + "件商品");


        //  拨打电话
        helper.setOnClickListener(R.id.order_item_ll_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the call dialog with the user id, the order id and the after-sale yunxin
                // id.
                DialogHelper.getCallPhone(context, item.getUser_id(), item.getOrder_id(), item.getU_yunxin());

            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recyclerview_goods_image);
        final OrderAfterListImageAdapter recyclerAdapter = new OrderAfterListImageAdapter(context, item.getGoods());
        // The default LinearLayoutManager lays the goods out vertically, unlike the horizontal
        // strip in OrderItemView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerAdapter);
        // Touches on the goods list are passed to the row view, so tapping the list acts like
        // tapping the row.
        helper.getView(R.id.recyclerview_goods_image).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // Forced visible on every bind so a reused holder always shows the reason section.
        helper.getView(R.id.rl_order_item_reason).setVisibility(View.VISIBLE);
        // 操作和服务
        helper.getView(R.id.ll_order_item_business).setVisibility(View.VISIBLE);

        //设置按钮显示状态
        OrderHelper.getServiceOperationButton(context, item.getStatus(), item.getClosed_after_at(), (RecyclerView) helper.getView(R.id.order_item_business_recyclerview), (TextView) helper.getView(R.id.order_item_tv_server), item.getOrder_id());

        // The details screen is opened by order id only, not by the after-sale serial.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 售后详情
                UIHelper.showCustomerServiceDetailsActivity(context, item.getOrder_id());
            }
        });
    }


}
