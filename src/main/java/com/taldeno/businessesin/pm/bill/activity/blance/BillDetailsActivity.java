/*
 * Lists bill detail rows in a vertical RecyclerView, with each row inflated from bill_details_item
 * by LayoutItemAdapter.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.adapter.LayoutItemAdapter;
import com.taldeno.businessesin.pm.bill.bean.LayoutItemBean;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsActivity extends AccountBaseActivity {


    @BindView(R.id.bill_details_recyclerview)
    RecyclerView mRecyclerView;

    private LayoutItemAdapter bdAdapter;

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_bill_details;
    }



    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("账单详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter is created and attached before setNewData, so the first data set shows as
        // soon as it is supplied.
        bdAdapter = new LayoutItemAdapter(R.layout.bill_details_item);
        mRecyclerView.setAdapter(bdAdapter);
        bdAdapter.setNewData(getBillItemByType());
    }


    /**
     * Builds a new list on every call, with rows chosen by the local type value. initView passes
     * it to setNewData, which replaces the adapter's contents.
     */
    public List<LayoutItemBean> getBillItemByType() {
        List<LayoutItemBean> list = new ArrayList<>();

        String type = "";
        switch (type) {
            case "1":

                break;


        }
        return list;
    }
}
