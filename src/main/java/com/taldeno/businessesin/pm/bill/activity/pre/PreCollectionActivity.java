/*
 * Shows the pre-collection list as pages fetched from the orderWait endpoint, with pull-to-refresh
 * and load-more from SmartRefreshLayout. Both gestures go through getData, which posts the login
 * token and the current page. The page counter and dataList are shared between the callbacks. Each
 * non-empty response is appended to dataList and the whole list is handed to the adapter again,
 * while an empty one marks the footer as having no more data.
 */
package com.taldeno.businessesin.pm.bill.activity.pre;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountBaseActivity;
import com.taldeno.businessesin.pm.bill.adapter.PreCollectionAdapter;
import com.taldeno.businessesin.pm.bill.bean.PreCollectionBean;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预收款
 */
public class PreCollectionActivity extends AccountBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The 1-based page number sent to the server. onRefresh resets it, and load-more moves it up
     * or back.
     */
    private int page = 1;
    @BindView(R.id.pre_collection_recyclerview)
    RecyclerView mRecyclerView;
    private PreCollectionAdapter pcAdapter;
    /**
     * Holds every row loaded since the last refresh. For example, two pages of 10 rows give 20
     * entries.
     */
    private List<PreCollectionBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_pre_collection;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("预收款");
        RefreshUtils.setStyle(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pcAdapter = new PreCollectionAdapter(R.layout.pre_collection_item);
        mRecyclerView.setAdapter(pcAdapter);
        // The adapter shows this placeholder while the list is empty, so a refresh that returns
        // nothing shows it.
        pcAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无预收款", R.mipmap.img_empty_precollection));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }


    @Override
    protected void initData() {
        super.initData();
        // autoRefresh triggers onRefresh through the listener set in initView, so page 1 loads
        // when the screen opens.
        mRefreshLayout.autoRefresh();

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Rows are cleared and the adapter is told at once, so old data is gone before page 1
        // arrives.
        dataList.clear();
        pcAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and stepped back on failure, so a failed load
        // asks for that page again on the next attempt.
        page++;
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("page", String.valueOf(page));
        HttpServer.request(this, ApiUrls.orderWait, Contans.orderWait, map, PreCollectionBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object entity, String method, String url) {
                List<PreCollectionBean.DataBean> sysList = ((PreCollectionBean) entity).getData();
                // A missing or empty list on page 1 leaves the cleared list and the empty view. On
                // later pages it means the end, and the footer stops offering load-more.
                if (sysList != null && sysList.size() > 0) {
                    dataList.addAll(sysList);
                    // setNewData receives the same accumulated list each time, so the adapter
                    // shows all pages loaded so far.
                    pcAdapter.setNewData(dataList);
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void failed(String error, String code) {
                ToastUtil.showToast(error);
                // On page 1 there is nothing to step back to, so the counter stays at 1.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void after() {
                super.after();
                // finishRefresh runs in after(), so the refresh spinner stops on both success and
                // failure. Load-more is finished in success() and failed().
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
