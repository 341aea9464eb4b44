/*
 * Shows the server's goods list, one page at a time, with pull-to-refresh and load-more, and lets
 * the user check goods and return them to the calling screen as goods attachments. A refresh sets
 * the page back to 1 and requests with type 1, which replaces data and builds a new adapter.
 * Load-more raises the page and requests with type 2, which appends rows through the adapter. The
 * page counter, the data list and the adapter are the state these paths share. The header's right
 * button reads the adapter's checked map by row index, builds attachments for the checked rows and
 * finishes with RESULT_OK, carrying them under "goodsAttachment".
 */
package com.taldeno.businessesin.pm.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.ShoppingListAdapter;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.yunxin.extension.GoodsAttachment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：商品管理列表界面
 */
public class ShoppingListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_need)
    LinearLayout ll_empty_need;
    private ShoppingListAdapter adapter;
    private List<GoodsBean.DataBean> data;
    private GoodsAttachment goodsAttachment;
    /**
     * One-based page number sent as "page": set to 1 on refresh, raised by one on load-more,
     * lowered again when a load-more request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected boolean isShowSending() {
        return true;
    }


    @Override
    protected void initView() {
        setHeaderTitle("商品管理");
        mRefreshLayout.setOnRefreshListener(this);//刷新监听
        mRefreshLayout.setOnLoadMoreListener(this);
        // With this off, a first page that does not fill the screen cannot trigger onLoadMore.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时是否可以上拉加载更多
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // autoRefresh calls onRefresh, so the first page loads without the user pulling.
        mRefreshLayout.autoRefresh();

    }

    @Override
    protected void initData() {
        findViewById(R.id.tv_up_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showGoodsEditActivity(ShoppingListActivity.this);
            }
        });

    }


    /**
     * type 1 is a full reload and type 2 an appended page; success does nothing for any other
     * value. The page sent is whatever the field holds when the call is made.
     */
    private void HttpPostData(final int type) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginUtil.getToken(this));
        paramsMap.put("show", "1");
        paramsMap.put("type", "1");
        paramsMap.put("sort", "0");
        paramsMap.put("page", page + "");

        // The response is parsed into GoodsBean and passed to success as ob, so the cast there
        // holds.
        HttpServer.request(this, ApiUrls.goodsList, Contans.goodsList, paramsMap, GoodsBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object ob, String method, String url) {
                GoodsBean bean = (GoodsBean) ob;
                // data is the adapter's own list, so each load-more page appended to it keeps the
                // send button's indexes in line with the adapter positions.
                List<GoodsBean.DataBean> list = bean.getData().getData();
                // A reload swaps in both a new list and a new adapter instead of updating the old
                // one.
                if (type == 1) {
                    data = list;
                    // A null or empty list shows the empty view.
                    if (data != null && data.size() > 0) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_empty_need.setVisibility(View.GONE);
                        // The layout manager is replaced on every non-empty reload along with the
                        // adapter.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(ShoppingListActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new ShoppingListAdapter(ShoppingListActivity.this, data);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        ll_empty_need.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {//加载更多
                    // An empty page stops further load-more through finishLoadMoreWithNoMoreData;
                    // a non-empty one is appended and the footer is released.
                    if (list.size() > 0) {
                        adapter.add(list);
                        mRefreshLayout.finishLoadMore(true);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }


            }


            @Override
            public void failed(String error, String method) {
                ToastUtil.showToast(error);
                // Only load-more undoes its page increment, so a retry asks for the same page; a
                // failed refresh leaves page at 1.
                if (type == 2) {
                    page--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void befor() {
                super.befor();
            }

            @Override
            public void after() {
                super.after();
                // The refresh header is closed in the after hook, while load-more is closed
                // separately in success and failed.
                mRefreshLayout.finishRefresh();
            }
        });

        // The listener is set again on each request; each one reads the current data field when
        // clicked, not the list of that request.
        setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView v) {
                if (null != data && data.size() > 0) {

                    Map<Integer, Boolean> map = adapter.getMap();
                    List<GoodsAttachment> list = new ArrayList<>();
                    // Rows are matched to checked states by index, and a missing or false entry
                    // counts as unchecked. For example, with three rows and a map of {0: true, 2:
                    // false}, only row 0 becomes an attachment.
                    for (int i = 0; i < data.size(); i++) {
                        if ((map.get(i) == null) || (map.get(i) == false)) {
                            continue;
                        } else {
                            goodsAttachment = new GoodsAttachment();
                            goodsAttachment.setImageUrl(data.get(i).getGoods_thumb());
                            goodsAttachment.setGoods_id(data.get(i).getId());
                            goodsAttachment.setTitle(data.get(i).getName());
                            goodsAttachment.setSubtitle(data.get(i).getDescription());
                            // The price text is the current price followed directly by the unit,
                            // with no separator.
                            goodsAttachment.setPrice(data.get(i).getCurrent_price() + data.get(i).getUnit());
                            list.add(goodsAttachment);
                        }
                    }
                    if (list.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The cast holds because list is the ArrayList created above, and
                        // ArrayList is Serializable.
                        bundle.putSerializable("goodsAttachment", (Serializable) list);
                        // Shows the number of goods being sent.
                        ToastUtil.showToast(list.size() + "");
                        // The result rides on the launching intent; finish then hands it back to
                        // the caller's onActivityResult.
                        setResult(RESULT_OK, getIntent().putExtras(bundle));
                        finish();

                    } else {
                        // Goods exist but none are checked, so the screen stays open.
                        ToastUtil.showToast("请选择要发送的商品");
                    }

                } else {
                    ToastUtil.showToast("暂时没有可发送的商品");
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        HttpPostData(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh always starts again from the first page.
        page = 1;
        HttpPostData(1);
    }


}
