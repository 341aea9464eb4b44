/*
 * Shows one tab of a paged, pull-to-refresh order list, picking the request and adapter from the
 * tab's status label. The tab index from the arguments picks a label from an array that depends on
 * the user type; label "3" is shown through the after-sale adapter, and any other label goes
 * through the order adapter. onRefresh resets the page and clears the collected rows, onLoadMore
 * moves to the next page, and each non-empty response is appended to the collected list before the
 * whole list is handed to the adapter. Event-bus codes start a refresh, and some of them first
 * change the after-sale filter.
 */
package com.taldeno.businessesin.pm.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.adapter.AfterSaleAdapter;
import com.taldeno.businessesin.pm.order.adapter.OrderItemAdapter;
import com.taldeno.businessesin.pm.order.bean.AfterSaleBean;
import com.taldeno.businessesin.pm.order.bean.OrderBean;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.EmptyView;
import com.taldeno.businessesin.widget.LazyLoadFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单 列表Frag
 */

public class OrderItemFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle key for the tab index, written by newInstance and read in initView.
     */
    private static final String ARG_PARAM = "param";
    private OrderItemAdapter itemAdapter;
    private AfterSaleAdapter afterAdapter;
    private RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent with every request; onRefresh resets it to 1 and onLoadMore raises
     * it before the request is sent.
     */
    private int page = 1;
    private String mParam;
    /**
     * Order rows collected across pages; each successful page is appended and the full list is
     * given to the adapter again.
     */
    private List<OrderDataBean> listData = new ArrayList<>();
    /**
     * After-sale rows collected across pages, kept the same way as listData but for the after-sale
     * adapter.
     */
    private List<AfterSaleBean.DataBean> afterListData = new ArrayList<>();
    private int orderCurrent = 0;
    /**
     * Starting list for the order adapter; each order response replaces it with that page's rows.
     */
    List<OrderDataBean> data = new ArrayList<>();
    /**
     * Defaults only; initView overwrites the label array and the URL from the user type before any
     * request is made.
     */
    private String[] labStatusArray = Contans.stafftypeOrder;
    private String url = ApiUrls.getShopOrderList;
    private String userType = "shop";
    /**
     * Filter sent as "type" in after-sale requests; receiveEvent sets it to "0", "1" or "2".
     */
    private String after_type = "0";

    public OrderItemFragment() {
    }

    /**
     * The index must be valid for whichever label array initView picks, because it is used
     * directly as an array index.
     */
    public static OrderItemFragment newInstance(int param) {
        OrderItemFragment fragment = new OrderItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        orderCurrent = getArguments().getInt(ARG_PARAM);
        userType = UserUtil.getUserType(getActivity());
        // The "shop" user type gets the business label array and the shop list URL; every other
        // type gets the staff array and the staff URL.
        if (userType.equals("shop")) {
            labStatusArray = Contans.businesstypeOrder;
            url = ApiUrls.getShopOrderList;
        } else {
            labStatusArray = Contans.stafftypeOrder;
            url = ApiUrls.getStaffOrderList;
        }
        RefreshUtils.setStyle(getActivity(), mRefreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.of_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Only one of the two adapters is created for this tab, so the request path chosen later
        // must match the adapter that exists here.
        if (labStatusArray[orderCurrent].equals("3")) {
            afterAdapter = new AfterSaleAdapter();
            afterAdapter.setTabStatus(labStatusArray[orderCurrent]);
            mRecyclerView.setAdapter(afterAdapter);
            afterAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无订单", 0));

        } else {
            itemAdapter = new OrderItemAdapter(data, getActivity());
            itemAdapter.setTabStatus(labStatusArray[orderCurrent]);
            mRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无订单", 0));

        }

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh runs the refresh animation and calls onRefresh, so the first page loads only
        // when the tab is lazily shown.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //下拉刷新
        page = 1;
        // The after-sale request is used only for a shop user on a tab labelled "3"; every other
        // case loads normal orders.
        if (userType.equals("shop") && labStatusArray[orderCurrent].equals("3")) {
            afterListData.clear();
            getAfterSaleData();
        } else {
            // Cleared before the request so that the first page replaces the old rows instead of
            // being appended to them.
            listData.clear();
            getData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //上拉加载
        page++;

        if (userType.equals("shop") && labStatusArray[orderCurrent].equals("3")) {
            getAfterSaleData();
        } else {
            getData();
        }
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Code 10001 only refreshes; codes 18001, 18002 and 18003 first set the after-sale filter
        // to "0", "1" or "2", then refresh.
        switch (event.getCode()) {
            case 10001:
                mRefreshLayout.autoRefresh();
                break;
            case 18001:
                after_type = "0";
                mRefreshLayout.autoRefresh();
                break;
            case 18002:
                after_type = "1";
                mRefreshLayout.autoRefresh();
                break;
            case 18003:
                after_type = "2";
                mRefreshLayout.autoRefresh();
                break;
        }
    }


    // 获取列表数据
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        map.put("type", labStatusArray[orderCurrent]);
        map.put("page", String.valueOf(page));
        // after() stops the pull-to-refresh spinner, and success or failed then settles the
        // load-more state.
        HttpServer.request(getActivity(), url, Contans.staffOrderList, map, OrderBean.class, false, new HttpCallBack() {
            @Override
            public void after() {
                super.after();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void success(final Object result, String msg, String extra) {
                // 数据
                OrderBean bean = (OrderBean) result;
                // 数据统计
                ((OrderFragment) OrderItemFragment.this.getParentFragment()).refreshOrderCount(bean.getExtras());

                // This replaces the field, so the data list first given to the adapter is not the
                // list being filled from here on.
                data = bean.getData();
                if (data != null && data.size() > 0) {
                    listData.addAll(data);
                    itemAdapter.setNewData(listData);
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    // An empty first page clears the adapter so its empty view shows; an empty
                    // later page keeps the rows and marks that there is nothing more to load.
                    if (page == 1) {
                        itemAdapter.setNewData(null);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void failed(final String msg, String extra) {
                ToastUtil.showToast(msg);
                // Only a page after the first is rolled back, so page never goes below 1.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishLoadMore(false);
            }
        });

    }


    /**
     * 售后 列表
     */
    public void getAfterSaleData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        // The after-sale list is filtered by after_type, not by the tab's status label.
        map.put("type", after_type);
        map.put("page", String.valueOf(page));
        HttpServer.request(getActivity(), ApiUrls.orderAfterList, Contans.orderAfterList, map, AfterSaleBean.class, false, new HttpCallBack() {
            @Override
            public void after() {
                super.after();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void success(final Object result, String msg, String extra) {
                // 数据
                AfterSaleBean bean = (AfterSaleBean) result;
                // A local list that hides the data field; the after-sale rows are collected only
                // in afterListData.
                List<AfterSaleBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    afterListData.addAll(data);
                    afterAdapter.setNewData(afterListData);
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    if (page == 1) {
                        afterAdapter.setNewData(null);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }


            }

            @Override
            public void failed(final String msg, String extra) {
                ToastUtil.showToast(msg);
            }
        });

    }


    @Override
    protected int setContentView() {
        // Layout holding the refresh layout and the recycler view.
        return R.layout.order_item_fragment;
    }


}
