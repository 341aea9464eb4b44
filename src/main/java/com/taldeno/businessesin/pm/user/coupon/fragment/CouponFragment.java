/*
 * Shows one tab of the coupon list, loaded from the server page by page with pull-to-refresh and
 * load-more. The pager position stored in the arguments sets the request type. initView prepares
 * the list and listeners, and lazyLoad starts the first refresh once the page is prepared and
 * visible. onRefresh and onLoadMore adjust the page counter before getData sends the request.
 * Successful pages accumulate in couponList for the adapter, and the callbacks end the refresh and
 * load-more indicators.
 */
package com.taldeno.businessesin.pm.user.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.coupon.adapter.CouponAdapter;
import com.taldeno.businessesin.pm.user.coupon.bean.CouponListBean;
import com.taldeno.businessesin.utils.EventBusUtil;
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

public class CouponFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the pager position and initView reads it back.
     */
    private static final String ARG_PARAM = "param";
    @BindView(R.id.recyclerview_coupon)
    RecyclerView mCouponRecyclerView;

    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request: reset to 1 by onRefresh, advanced by onLoadMore and stepped back by a
     * failed load.
     */
    private int page = 1;
    private CouponAdapter couponAdapter;

    //标志位标志已经初始化完成
    private boolean isPrepared;
    //是否已被加载过一次
    private boolean mHasLoadedOnce;
    /**
     * Zero-based pager position; the request sends it plus one as type.
     */
    private int currentPosition;

    /**
     * Rows loaded since the last refresh; onRefresh clears it before the first page is requested.
     */
    private List<CouponListBean.DataBean> couponList = new ArrayList<>();

    public CouponFragment() {
    }

    /**
     * The position travels in the argument Bundle, so it comes back when the system recreates the
     * fragment. Create pages through this method rather than the empty constructor.
     */
    public static CouponFragment newInstance(int position) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_fragment_layout;
    }

    @Override
    protected void initView(View root) {
        // getArguments() is null for a fragment built with the bare constructor, so this line
        // needs a fragment made by newInstance.
        currentPosition = getArguments().getInt(ARG_PARAM);

        RefreshUtils.setStyle(getActivity(), mRefreshLayout);

        mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        couponAdapter = new CouponAdapter();
        couponAdapter.setEmptyView(EmptyView.getView(mCouponRecyclerView, "暂无优惠券", R.mipmap.empty_coupon));
        mCouponRecyclerView.setAdapter(couponAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Set last so lazyLoad never refreshes before the views and listeners exist. A rebuilt
        // view (the pager brought the page back) has no rows yet, so it loads again.
        mHasLoadedOnce = false;
        isPrepared = true;
    }

    @Override
    protected void initData() {
        // initData only delegates to lazyLoad, so the first load still waits for the page to be
        // prepared and visible.
        lazyLoad();
    }


    /***
     * 懒加载：初始化完成、页面可见且尚未加载过时自动刷新
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Returns early unless all three conditions hold. Only a successful response sets
        // mHasLoadedOnce, so after a failed first load a later lazyLoad call refreshes again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // autoRefresh shows the refresh header and calls onRefresh, which makes the actual
        // request.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 获取数据
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        // Tab 0 asks for type 1, tab 1 for type 2, and so on.
        map.put("type", String.valueOf(currentPosition + 1));
        map.put("page", String.valueOf(page));
        HttpServer.request(getActivity(), ApiUrls.couponList, Contans.couponList, map, CouponListBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String businessid, String msg) {
                // unbind() in CouponFragment_ViewBinding sets mRefreshLayout to null, and that
                // null is what this check detects.
                if (mRefreshLayout == null) {
                    return; // the page's view is gone; it loads again when rebuilt
                }
                mHasLoadedOnce = true;
                CouponListBean couponListBean = (CouponListBean) data;
                List<CouponListBean.DataBean> dataBeans = couponListBean.getData();
                // A non-empty page is appended, and the whole accumulated list goes to the
                // adapter.
                if (dataBeans != null && dataBeans.size() > 0) {
                    couponList.addAll(dataBeans);
                    couponAdapter.setNewData(couponList);
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    // An empty first page empties the adapter so its empty view appears. An empty
                    // later page keeps the loaded rows and only marks the end of the data.
                    if (page == 1) {
                        couponAdapter.setNewData(null);
                    }
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void failed(String error, String msg) {
                // After a failed load-more the page number steps back, so the next attempt
                // asks for the same page again.
                if (page > 1) {
                    page -= 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore(false);
                }
                ToastUtil.showToast(error);
            }

            @Override
            public void after() {
                super.after();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // page and the list are reset before the request, so the first page replaces the old rows
        // instead of being appended to them.
        page = 1;
        couponList.clear();
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before the request; a failure steps it back.
        page += 1;
        getData();
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // An event with code 14005 reloads the list from page 1 through autoRefresh.
        switch (event.getCode()) {
            case 14005:
                mRefreshLayout.autoRefresh();
                break;
        }
    }
}
