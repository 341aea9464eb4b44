/*
 * Loads and lists the after-sale records of one order. initView reads the order id from the intent
 * and makes this activity the refresh listener. initData starts an automatic refresh, which
 * reaches onRefresh and so getData, and each later pull runs the same request. getData sends the
 * token and the oid, puts the records in the adapter on success, toasts the message on failure,
 * and in after closes the refresh header.
 */
package com.taldeno.businessesin.pm.order.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.adapter.ServiceHistoryAdapter;
import com.taldeno.businessesin.pm.order.bean.AfterHistoryBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后记录: every after-sale record of the order whose id comes as Contans.OID.
 */
public class ServiceHistoryActivity extends BaseActivity implements OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private ServiceHistoryAdapter historyAdapter;
    /**
     * The empty default is replaced in initView by the intent extra, which is null if the intent
     * has no Contans.OID.
     */
    private String oid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_history;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("售后记录");
        oid = getIntent().getStringExtra(Contans.OID);
        mRefreshLayout = findViewById(R.id.refreshLayouts);
        // This listener is what turns the autoRefresh in initData, and each pull, into a getData
        // call.
        mRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.service_history_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyAdapter = new ServiceHistoryAdapter(R.layout.service_history_item, null);
        recyclerView.setAdapter(historyAdapter);
        // The empty view shows whenever the adapter has no rows, including after a successful
        // response with no records.
        historyAdapter.setEmptyView(EmptyView.getView(recyclerView, "暂无售后记录", 0));
    }

    @Override
    protected void initData() {
        // This starts the refresh animation and, through onRefresh, the first request, so the page
        // loads without a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("oid", oid);
        // The request carries only the token and the oid, with no page, so each refresh reloads
        // the whole history.
        HttpServer.request(this, ApiUrls.shopServiceHistory, Contans.shopServiceHistory, map, AfterHistoryBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                historyAdapter.setNewData(((AfterHistoryBean) data).getData());
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void after() {
                super.after();
                // This closes the header that autoRefresh or a pull opened; without it the refresh
                // spinner would stay visible after the request.
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
