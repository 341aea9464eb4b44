/*
 * Shows the progress steps of one order, taken whole from the intent. No request is made: initView
 * builds the list and hands the steps straight to the adapter.
 */
package com.taldeno.businessesin.pm.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.order.adapter.OrderProgressAdapter;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;

import java.util.List;

/**
 * 订单跟踪: the progress timeline of an order, handed over by OrderDetailsActivity as
 * "order_tracking".
 */
public class OrderTrackingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_tracking;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("订单跟踪");
        RecyclerView recyclerView = findViewById(R.id.order_tracking_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OrderProgressAdapter progressAdapter = new OrderProgressAdapter();
        recyclerView.setAdapter(progressAdapter);
        // Unchecked cast: an extra that is not a List throws here, wrong elements fail later when
        // a row reads them, and a missing extra passes null.
        progressAdapter.setNewData((List<OrderDetailsBean.OrderProcessBean>) getIntent().getSerializableExtra("order_tracking"));
    }

    @Override
    protected void initData() {
    }
}
