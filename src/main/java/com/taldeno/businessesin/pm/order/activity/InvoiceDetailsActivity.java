package com.taldeno.businessesin.pm.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.bill.adapter.LayoutItemAdapter;
import com.taldeno.businessesin.pm.bill.bean.LayoutItemBean;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票详情: the invoice an order asks for, handed over in the "bundle" extra as "order_sn" and
 * "invoice_details"; title "1" is a personal invoice, anything else a company one.
 */
public class InvoiceDetailsActivity extends BaseActivity {

    /**
     * The layout must contain invoice_recyclerview.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("发票详情");
        // The "bundle" extra is required; without it the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        OrderDetailsBean.InvoiceBean invoice = (OrderDetailsBean.InvoiceBean) bundle.getSerializable("invoice_details");
        List<LayoutItemBean> list = new ArrayList<>();
        // "order_sn" must have been put as a String, or this cast fails.
        list.add(new LayoutItemBean("订单编号", (String) bundle.getSerializable("order_sn")));
        // Title "1" means a personal invoice. Any other value is shown as a company invoice, which
        // adds the taxpayer number row.
        if (invoice.getTitle().equals("1")) {
            list.add(new LayoutItemBean("发票类型", "个人发票"));
            list.add(new LayoutItemBean("发票抬头", invoice.getName()));
        } else {
            list.add(new LayoutItemBean("发票类型", "企业发票"));
            list.add(new LayoutItemBean("发票抬头", invoice.getName()));
            list.add(new LayoutItemBean("纳税人识别号", invoice.getTax_no()));
        }
        RecyclerView recyclerView = findViewById(R.id.invoice_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each row reuses the bill detail row layout: label on the left, value on the right.
        LayoutItemAdapter adapter = new LayoutItemAdapter(R.layout.bill_details_item);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    @Override
    protected void initData() {
    }
}
