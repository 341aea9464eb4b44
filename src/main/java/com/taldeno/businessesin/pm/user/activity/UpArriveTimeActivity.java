/*
 * Lists goods waiting to be placed in a fast-arrival category, page by page, and lets the user
 * tick goods and give each one a first- and second-level category before uploading it. Refresh,
 * resume and load-more all go through HttpPostData, whose type argument chooses between replacing
 * the adapter and appending to it, with page as shared state. The header's confirm button opens
 * one bottom dialog per ticked item. The dialog loads the category tree into a left list and a
 * right grid through initRight, and on save it posts the chosen ids and opens
 * ArriveTimeStateActivity with the result.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.CateLeftTimelyAdapter;
import com.taldeno.businessesin.pm.user.adapter.CateRightTimelyAdapter;
import com.taldeno.businessesin.pm.user.adapter.UpArriveTimeAdapter;
import com.taldeno.businessesin.pm.user.bean.CateRightBean;
import com.taldeno.businessesin.pm.user.bean.TimelyGoodsBean;
import com.taldeno.businessesin.pm.user.bean.UpArriveTimeBean;
import com.taldeno.businessesin.pm.user.bean.UpFastTimelyGoodsBean;
import com.taldeno.businessesin.pm.user.goods.bean.TimelyCategoryBean;
import com.taldeno.businessesin.pm.user.goods.category.ClassfityMenuAdapter;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.ScrollerGridLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品并上传到快速到货分类
 */
public class UpArriveTimeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built only when a first-page load returns items; load-more calls add on it and the confirm
     * button reads its checked map, so both rely on a prior non-empty first page.
     */
    UpArriveTimeAdapter adapter;
    /**
     * 1-based page number sent as a string; onLoadMore raises it before the request and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * The adapter's own list: each load-more page is appended to it, so it lines up with the
     * positions in the adapter.
     */
    private List<UpArriveTimeBean.DataBean> data;
    @BindView(R.id.ll_empty_need)
    LinearLayout ll_empty_need;
    private RecyclerView mRecyclerView;
    private RecyclerView recycler_cate;
    /**
     * Category chosen in the open dialog. The save button sends one_id and two_id; all dialogs
     * opened in one confirm tap write to these same fields.
     */
    String one_id = "";
    String one_name = "";
    String two_name = "";
    String two_id = "";
    private TimelyCategoryBean timelyCategoryBean;
    /**
     * Position of the selected first-level category; each dialog starts at 0 to match its default
     * selection, so tapping the first row does nothing.
     */
    private int index = 0;

    @Override
    protected void initView() {

        setHeaderTitle("选择商品");
        // 设置右侧按钮文字
        ((TextView)findViewById(R.id.tv_send)).setText("确定");

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // With this off, load-more is not triggered when the list is too short to fill the view.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // autoRefresh calls onRefresh, which loads page 1 with type 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume with type 1, which replaces the adapter.
        page = 1;
        HttpPostData(1);
    }

    /**
     * type 1 replaces the list and the adapter, switching to the empty view when nothing comes
     * back; type 2 appends a page and ends load-more, with no-more-data when the page is empty.
     */
    private void HttpPostData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("page", "" + page);
        HttpServer.request(this, ApiUrls.waitUpTimely, ApiUrls.waitUpTimely, map, UpArriveTimeBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object response, String message, String code) {
                UpArriveTimeBean bean = (UpArriveTimeBean) response;
                List<UpArriveTimeBean.DataBean> list = bean.getData();
                // With type 1, data points at the new list, so the checked positions read by the
                // confirm button match this list.
                if (type == 1) {
                    data = list;
                    if (data != null && data.size() > 0){
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_empty_need.setVisibility(View.GONE);
                        recyclerview.setLayoutManager(new LinearLayoutManager(UpArriveTimeActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new UpArriveTimeAdapter(UpArriveTimeActivity.this, data);
                        recyclerview.setAdapter(adapter);
                    }else {
                        // An empty or null first page hides the whole refresh layout and shows the
                        // empty view instead.
                        ll_empty_need.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    if (list != null && list.size() > 0) {
                        adapter.add(list);
                        mRefreshLayout.finishLoadMore(true);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void failed(String message, String code) {
                ToastUtil.showToast(message);
                if (type == 2) {
                    // Undoes the increment from onLoadMore so the same page is asked for again,
                    // for example 3 back to 2.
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
                // Runs after both success and failure, so the refresh spinner always stops;
                // load-more is finished in success and failed.
                mRefreshLayout.finishRefresh();
            }
        });

        // The confirm-button listener is set again on every load and reads data and adapter when
        // it is tapped, not when it is set.
        this.setButtonRightClickListener(new OnButtonClickListener() {
            @Override
            public void OnButtonClick(TextView view) {
                if (data != null && data.size() > 0){
                    // The checked map is keyed by list position; a missing key counts as unticked.
                    // For example, {0: true, 2: true} opens two dialogs, for data.get(0) and
                    // data.get(2).
                    HashMap<Integer, Boolean> map = adapter.getMap();
                    for (int i=0; i<data.size();i++){
                        if (map.get(i)!=null && map.get(i)){
                            UpArriveTime(data.get(i));
                        }
                    }
                }else {
                    ToastUtil.showToast("暂时没有可上传的商品");
                }
            }
        });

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
    protected int getLayoutId() {
        return R.layout.activity_up_arrive_time;
    }

    /**
     * Builds a bottom dialog for one goods item. It requests the category tree, sets up the left
     * list and, through initRight, the right grid, and on save posts the chosen pair with the
     * goods id.
     */
    private void UpArriveTime(UpArriveTimeBean.DataBean dataBean) {
        MaterialDialog customDialog = DialogHelper.getCustomDialog(this, R.layout.layout_custom_timely);
        // Resets the shared selection index for this dialog before its category list loads.
        index = 0;
        DialogHelper.setDialogBottom(this, customDialog);

        View customView = customDialog.getCustomView();

        mRecyclerView = customView.findViewById(R.id.recycler_menu);
        recycler_cate = customView.findViewById(R.id.recycler_cate);
        Button btn_save = customView.findViewById(R.id.btn_save);
        Button btn_cancle = customView.findViewById(R.id.btn_cancle);

        // 提交
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request, so a failed upload leaves nothing on
                // screen.
                customDialog.dismiss();

                //请求接口
                Map<String, String> map1 = new HashMap<>();
                map1.put("token", LoginUtil.getToken(UpArriveTimeActivity.this));
                // Sends whatever category pair is in the shared fields at the time of the tap: the
                // defaults set on load, or the user's latest picks.
                map1.put("fast_one_id", one_id);
                map1.put("fast_two_id", two_id);
                map1.put("goods_id", dataBean.getId());

                HttpServer.request(UpArriveTimeActivity.this, ApiUrls.fastTimelyUpGoods, ApiUrls.fastTimelyUpGoods, map1, UpFastTimelyGoodsBean.class, new HttpCallBack() {
                    @Override
                    public void success(Object response, String message, String code) {
                        UpFastTimelyGoodsBean bean = (UpFastTimelyGoodsBean) response;
                        Intent intent = new Intent(UpArriveTimeActivity.this,ArriveTimeStateActivity.class);
                        // Builds the item for the next screen from the server's reply (ids,
                        // status, result) and the goods' display fields taken from the local list
                        // row.
                        TimelyGoodsBean.DataBeanX.DataBean dataBean1 = new TimelyGoodsBean.DataBeanX.DataBean();
                        dataBean1.setFast_one_id(bean.getData().getFast_one_id());
                        dataBean1.setFast_two_id(bean.getData().getFast_two_id());
                        dataBean1.setGoods_id(bean.getData().getGoods_id());
                        dataBean1.setStatus(bean.getData().getStatus());
                        dataBean1.setResult(bean.getData().getResult());

                        TimelyGoodsBean.DataBeanX.DataBean.GoodsBean goodsBean = new TimelyGoodsBean.DataBeanX.DataBean.GoodsBean();
                        goodsBean.setName(dataBean.getName());
                        goodsBean.setGoods_thumb(dataBean.getGoods_thumb());
                        goodsBean.setCurrent_price(dataBean.getCurrent_price());
                        goodsBean.setUnit(dataBean.getUnit());
                        goodsBean.setDescription(dataBean.getDescription());

                        dataBean1.setGoods(goodsBean);

                        // Passed as a Serializable or Parcelable extra under the key "dataBean".
                        intent.putExtra("dataBean",dataBean1);
                        startActivity(intent);
                    }

                    @Override
                    public void failed(String message, String code) {

                    }
                });
            }
        });

        // 取消
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });


        //左侧一级分类列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        CateLeftTimelyAdapter cateLeftTimelyAdapter = new CateLeftTimelyAdapter();
        mRecyclerView.setAdapter(cateLeftTimelyAdapter);

        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // The category tree is fetched again each time a dialog opens and stored in
        // timelyCategoryBean, which both click listeners read.
        HttpServer.request(this, ApiUrls.timelyCategory, ApiUrls.timelyCategory, map, TimelyCategoryBean.class, new HttpCallBack() {
            @Override
            public void success(Object response, String message, String code) {
                timelyCategoryBean = (TimelyCategoryBean) response;
                cateLeftTimelyAdapter.setNewData(timelyCategoryBean.getData());

                //默认first
                one_id = String.valueOf(timelyCategoryBean.getData().get(0).getId());
                two_id = String.valueOf(timelyCategoryBean.getData().get(0).getChild().get(0).getId());
                one_name = timelyCategoryBean.getData().get(0).getName();
                two_name = timelyCategoryBean.getData().get(0).getChild().get(0).getName();

                initRight(0);
            }

            @Override
            public void failed(String message, String code) {

            }
        });
        // Changing the first-level category resets the second-level choice to that category's
        // first child and rebuilds the grid.
        cateLeftTimelyAdapter.setOnItemClickListener(new ClassfityMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                if (index == position) {
                    return;
                }
                index = position;
                cateLeftTimelyAdapter.setSelectItem(index);
                one_id = String.valueOf(timelyCategoryBean.getData().get(position).getId());
                one_name = timelyCategoryBean.getData().get(position).getName();
                two_id = String.valueOf(timelyCategoryBean.getData().get(position).getChild().get(0).getId());
                two_name = timelyCategoryBean.getData().get(position).getChild().get(0).getName();
                initRight(position);
            }
        });

    }

    /**
     * Copies the id and name of each child of the given first-level category into a new list, then
     * shows it in a three-column grid with scrolling turned off.
     */
    private void initRight(int position_one) {
        List<CateRightBean> list = new ArrayList<>();
        for (int j = 0; j < timelyCategoryBean.getData().get(position_one).getChild().size(); j++) {
            CateRightBean cateRightBean = new CateRightBean();
            cateRightBean.setId(timelyCategoryBean.getData().get(position_one).getChild().get(j).getId());
            cateRightBean.setName(timelyCategoryBean.getData().get(position_one).getChild().get(j).getName());
            list.add(cateRightBean);
        }

        ScrollerGridLayoutManager rightManager = new ScrollerGridLayoutManager(this, 3);
        rightManager.setScrollEnabled(false);
        recycler_cate.setLayoutManager(rightManager);

        // A new adapter is made on every call, so a selection in the grid does not carry over when
        // the left category changes.
        CateRightTimelyAdapter cateRightTimelyAdapter = new CateRightTimelyAdapter(list);
        recycler_cate.setAdapter(cateRightTimelyAdapter);
        cateRightTimelyAdapter.setOnClickListener(new CateRightTimelyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                cateRightTimelyAdapter.setSelectItem(position);
                // position counts within the children of position_one, the category captured when
                // this grid was built.
                two_id = String.valueOf(timelyCategoryBean.getData().get(position_one).getChild().get(position).getId());
                two_name = timelyCategoryBean.getData().get(position_one).getChild().get(position).getName();
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before the request; the failure path in HttpPostData moves it
        // back.
        this.page += 1;
        HttpPostData(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.page = 1;
        HttpPostData(1);
    }

}
