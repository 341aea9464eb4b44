package com.taldeno.businessesin.pm.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.order.adapter.IncrementAdapter;
import com.taldeno.businessesin.pm.order.bean.AddedServiceBean;

/**
 * 增值服务: the services added to an order and their total, handed over in the "bundle" extra as
 * "add_server".
 */
public class OrderAddServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_add_service;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("增值服务");
        // The "bundle" extra must be present and must hold an AddedServiceBean under "add_server",
        // or this screen fails in initView.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        AddedServiceBean addedServiceBean = (AddedServiceBean) bundle.getSerializable("add_server");
        RecyclerView recyclerView = findViewById(R.id.add_service_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        IncrementAdapter incrementAdapter = new IncrementAdapter();
        recyclerView.setAdapter(incrementAdapter);
        // The rows come from getAdded(). The total shown below is the bean's own total_price with
        // 元 appended; it is not summed from the rows.
        incrementAdapter.setNewData(addedServiceBean.getAdded());
        ((TextView) findViewById(R.id.tv_total_price)).setText(addedServiceBean.getTotal_price() + "元");
    }

    @Override
    protected void initData() {
    }
}
