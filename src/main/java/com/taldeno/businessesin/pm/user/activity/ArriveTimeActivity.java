/*
 * Lists timely-delivery goods for one first-level category at a time, paged through a
 * pull-to-refresh layout. initData loads the categories. If none is chosen yet, it stores the
 * first one's id in fast_one_id and starts a refresh, and clicking a category does the same with
 * that category's id. Every refresh goes through onRefresh, which resets page to 1 before
 * getGoods, while onLoadMore advances page first. fast_one_id and page are the state these paths
 * share, and getGoods reads both when it builds its request.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.CateLeftTimelyAdapter;
import com.taldeno.businessesin.pm.user.bean.TimelyGoodsBean;
import com.taldeno.businessesin.pm.user.goods.bean.TimelyCategoryBean;
import com.taldeno.businessesin.pm.user.goods.category.ClassfityMenuAdapter;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.EmptyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 及时达: the shop's timely-delivery goods, by first-level timely category (left menu). A row
 * opens its state, "删除" takes it off timely delivery, the header icon opens the help page and
 * the bottom button publishes more goods (UpArriveTimeActivity). The list reloads on resume.
 */
public class ArriveTimeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CateLeftTimelyAdapter cateAdapter;
    private BaseQuickAdapter<TimelyGoodsBean.DataBeanX.DataBean, BaseViewHolder> goodsAdapter;
    /**
     * Empty until a category is clicked or the first one is taken, and onResume and initData both
     * treat empty as meaning no category yet.
     */
    private String fast_one_id = "";
    /**
     * Page last requested; getGoods uses it to choose between replacing and appending rows, and
     * failed rolls it back for later pages.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrive_time;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("及时达");
        setRightImage(new int[]{R.mipmap.icon_help}, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.showWebViewActivity(ArriveTimeActivity.this, "及时达帮助", ApiUrls.fastTimelyHelp);
            }
        });
        RecyclerView menu = findViewById(R.id.recycler_menu);
        menu.setLayoutManager(new LinearLayoutManager(this));
        cateAdapter = new CateLeftTimelyAdapter();
        menu.setAdapter(cateAdapter);
        // The list is reached only through autoRefresh, so the page is reset in onRefresh;
        // mRefreshLayout is looked up further down, but this listener only runs on a later click.
        cateAdapter.setOnItemClickListener(new ClassfityMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String id) {
                cateAdapter.setSelectItem(position);
                fast_one_id = id;
                mRefreshLayout.autoRefresh();
            }
        });

        mRefreshLayout = findViewById(R.id.refreshLayouts);
        mRecyclerView = findViewById(R.id.recyclerview);
        RefreshUtils.setStyle(this, mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new BaseQuickAdapter<TimelyGoodsBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.arrive_time_goods_item) {
            @Override
            protected void convert(BaseViewHolder helper, final TimelyGoodsBean.DataBeanX.DataBean item) {
                TimelyGoodsBean.DataBeanX.DataBean.GoodsBean goods = item.getGoods();
                // When goods is null, the picture, name, description and price are not set, while
                // the status and both click listeners are still bound.
                if (goods != null) {
                    GlideDefaultUtils.show((ImageView) helper.getView(R.id.iv_goods_thumb), goods.getGoods_thumb(), 3);
                    helper.setText(R.id.tv_name, goods.getName());
                    helper.setText(R.id.tv_description, goods.getDescription());
                    // Price and unit are joined with a space, e.g. price 12.5 and unit 斤 read
                    // "¥12.5 斤".
                    helper.setText(R.id.tv_current_price, "¥" + goods.getCurrent_price() + " " + goods.getUnit());
                }
                helper.setText(R.id.tv_status, item.getResult());
                helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's goods_id, not its row position, is what the delete request
                        // sends.
                        deleteGoods(item.getGoods_id());
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ArriveTimeActivity.this, ArriveTimeStateActivity.class);
                        // The whole item goes as a Serializable extra under "dataBean", the key
                        // ArriveTimeStateActivity reads back.
                        intent.putExtra("dataBean", item);
                        startActivity(intent);
                    }
                });
            }
        };
        // Shown whenever the adapter holds no rows, including after a page-1 reply with no list.
        goodsAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无及时达商品", R.mipmap.empty_goods));
        mRecyclerView.setAdapter(goodsAdapter);

        findViewById(R.id.btn_up_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUpArriveTimeActivity(ArriveTimeActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.timelyCategory, ApiUrls.timelyCategory, map, TimelyCategoryBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object response, String message, String code) {
                List<TimelyCategoryBean.DataBean> list = ((TimelyCategoryBean) response).getData();
                cateAdapter.setNewData(list);
                // Only the first load picks a category; if one is already set, the goods list
                // keeps showing it. A null or empty category list leaves fast_one_id empty, so no
                // goods request follows.
                if (list != null && list.size() > 0 && fast_one_id.isEmpty()) {
                    fast_one_id = String.valueOf(list.get(0).getId());
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, e.g. back from publishing goods; before any
        // category id exists there is nothing to load, and initData starts the first fetch
        // instead.
        if (!fast_one_id.isEmpty()) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("fast_one_id", fast_one_id);
        map.put("page", String.valueOf(page));
        HttpServer.request(this, ApiUrls.timelyGoodsList, ApiUrls.timelyGoodsList, map, TimelyGoodsBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object response, String message, String code) {
                TimelyGoodsBean.DataBeanX data = ((TimelyGoodsBean) response).getData();
                List<TimelyGoodsBean.DataBeanX.DataBean> list = data == null ? null : data.getData();
                // Page 1 replaces all rows, so a refresh drops what earlier pages added; later
                // pages append one row at a time.
                if (page == 1) {
                    goodsAdapter.setNewData(list);
                } else if (list != null) {
                    for (TimelyGoodsBean.DataBeanX.DataBean bean : list) {
                        goodsAdapter.addData(bean);
                    }
                }
                // An empty page ends paging: e.g. page 1 with 10 rows calls finishLoadMore(true),
                // then page 2 with no rows marks no more data, so the footer stops asking.
                if (list == null || list.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
                // A failed later page is rolled back, e.g. page 3 fails and page becomes 2, so the
                // next pull-up asks for page 3 again; a failed page 1 keeps the rows already
                // shown.
                if (page > 1) {
                    page--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                // The refresh header is closed here in after(), while success and failed settle
                // only the load-more footer.
                super.after();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void deleteGoods(final String goods_id) {
        // Nothing is sent until the user confirms in the dialog, which is dismissed before the
        // request starts.
        DialogHelper.getCommitDialog(this, "删除商品", "确定将该商品移出及时达吗？", new DialogHelper.CommitCall() {
            @Override
            public void onClick(MaterialDialog dialog) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("token", LoginUtil.getToken(ArriveTimeActivity.this));
                map.put("goods_id", goods_id);
                HttpServer.request(ArriveTimeActivity.this, ApiUrls.timelyGoodsDel, "", map, ResultBean.class, new HttpCallBack() {
                    @Override
                    public void success(Object response, String message, String code) {
                        ToastUtil.showToast(message);
                        // The list is reloaded from page 1 rather than the row being removed
                        // locally, so the rows shown follow the server's list.
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void failed(String message, String code) {
                        ToastUtil.showToast(message);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts over at the first page for the current fast_one_id.
        page = 1;
        getGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, and failed undoes it if that page cannot be loaded.
        page++;
        getGoods();
    }
}
