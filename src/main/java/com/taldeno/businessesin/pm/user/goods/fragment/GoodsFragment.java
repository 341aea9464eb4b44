/*
 * Shows the merchant's goods as a paged list with pull-to-refresh and load-more. The request
 * filters show, type and sort are replaced by event 14003, which then starts a refresh. A refresh
 * resets page to 1 and clears the list; load-more raises page and appends the next result. Each
 * response also broadcasts goods counts as event 14004. GoodsManagerActivity.isCanClick is false
 * while a request is running.
 */
package com.taldeno.businessesin.pm.user.goods.fragment;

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
import com.taldeno.businessesin.pm.user.adapter.GoodsAdapter;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.pm.user.bean.GoodsManagerEvent;
import com.taldeno.businessesin.pm.user.bean.GoodsNumEvent;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsManagerActivity;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_PARAM = "param";
    @BindView(R.id.recyclerview_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    private GoodsAdapter goodsAdapter;
    /**
     * One-based page sent with each request. Load-more raises it, refresh resets it to 1, and a
     * failed request steps it back.
     */
    private int page = 1;
    /**
     * Holds every page loaded since the last refresh; the adapter is given this whole list after
     * each success.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<>();

    /**
     * Default filters for the first load; event 14003 replaces all three.
     */
    private String show = "1";
    private String type = "1";
    private String sort = "0";


    public GoodsFragment() {
        // Required empty public constructor
    }

    public static GoodsFragment newInstance(int param) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_layout;
    }

    @Override
    protected void initView(View view) {
        RefreshUtils.setStyle(getActivity(), mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new GoodsAdapter();
        mRecyclerView.setAdapter(goodsAdapter);
        setEmptyView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load goes through the same onRefresh path as a manual pull, so it starts at
        // page 1 with an empty list.
        mRefreshLayout.autoRefresh();

    }

    public void setEmptyView() {

        // Only "1" adds a button to the empty view, and it opens goods editing. "0" and any other
        // value show just a message.
        if (show.equals("1")) {
            goodsAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无上架商品", R.mipmap.empty_goods, "去上传商品", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showGoodsEditActivity(getActivity());
                }
            }));

        } else if (show.equals("0")) {
            goodsAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无下架商品", R.mipmap.empty_goods));
        } else {
            goodsAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无审核商品", R.mipmap.empty_goods));
        }


    }

    public void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(getActivity()));
        params.put("show", show);//0下架 1上架 2审核中
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("sort", sort);


        HttpServer.request(getActivity(), ApiUrls.goodsList, Contans.goodsList, params, GoodsBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object o, String msg, String code) {
                GoodsBean bean = (GoodsBean) o;

                // Counts are sent before the page is checked, so they update even when the page is
                // empty. getData() on the response is assumed non-null.
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14004, new GoodsNumEvent(bean.getData().getGoods_num(), bean.getData().getSj_num(), bean.getData().getXj_num(), bean.getData().getSh_num())));

                List<GoodsBean.DataBean> data = bean.getData().getData();
                // A non-empty page is appended. An empty page ends loading with no more data; on
                // page 1 this leaves the empty view showing.
                if (data != null && data.size() > 0) {
                    goodsList.addAll(data);
                    // The adapter gets the current show value before the rows are bound.
                    goodsAdapter.setShow(show);
                    goodsAdapter.setNewData(goodsList);
                    mRefreshLayout.finishLoadMore(true);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
                // Stepping back makes the next load-more ask for the same page again; page 1 is
                // never decremented below 1.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void befor() {
                super.befor();
                // The flag is cleared for the whole request and set again in after.
                GoodsManagerActivity.isCanClick = false;
            }

            @Override
            public void after() {
                super.after();
                GoodsManagerActivity.isCanClick = true;
                // Closing the refresh header here instead of in success or failed ends the pull
                // animation in one place.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Clears the old rows before the request, so stale goods are not shown while page 1 loads.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request and stepped back if it fails, so a failed
        // load-more asks for the same page next time.
        page = page + 1;
        getData();
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        int code = event.getCode();
        switch (code) {
            case 14006:
                // Reloads from page 1 and keeps the current filters.
                mRefreshLayout.autoRefresh();
                break;
            case 14003://刷新数据
                GoodsManagerEvent managerEvent = (GoodsManagerEvent) event.getData();
                if (managerEvent != null) {
                    // The new filters are copied in before the refresh starts, and the empty view
                    // is rebuilt for the new show. Null event data keeps the old filters but still
                    // refreshes.
                    type = managerEvent.getType();
                    show = managerEvent.getShow();
                    setEmptyView();
                    sort = managerEvent.getSort();
                }
                mRefreshLayout.autoRefresh();
                break;
        }
    }
}
