/*
 * Shows the signed-in user's bill list, paged with pull-to-refresh and load-more, and lets the
 * user narrow it by date range and by bill type through two drop-down dialogs anchored under the
 * filter menu. The dialogs report each choice back as a bus event. receiveEvent stores that value
 * and starts a refresh, which resets paging and calls getData. getData sends the token, both
 * filter values and the page number, appends each returned page to dataList and settles the
 * refresh layout. Shop users also get a search entry and the shop list endpoint, and any other
 * user type gets the staff endpoint.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseDialogFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.adapter.BillFlowAdapter;
import com.taldeno.businessesin.pm.bill.bean.BillListBean;
import com.taldeno.businessesin.pm.bill.fragment.CalendarFragment;
import com.taldeno.businessesin.pm.bill.fragment.FilterFragment;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DensityUtils;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.EmptyView;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单列表
 */
public class BillFlowActivity extends AccountBaseActivity implements OnRefreshListener,
        OnLoadMoreListener, DialogInterface.OnDismissListener {

    @BindView(R.id.bill_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_menu_layout)
    LinearLayout mLayoutFilterMenu;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_bill_filter)
    TextView mTvFilter;
    @BindView(R.id.iv_bill_filter)
    ImageView mImgFilter;
    @BindView(R.id.tv_bill_type)
    TextView mTvType;
    @BindView(R.id.iv_bill_type)
    ImageView mImgType;
    @BindView(R.id.ll_bill_search)
    LinearLayout ll_bill_search;
    /**
     * Both are created once in initView and reused. isAdded on each tells onClick whether that
     * dialog is showing, so a second tap closes it.
     */
    private BaseDialogFragment filterFragment,calendarFragment;
    private BillFlowAdapter billFlowAdapter;
    /**
     * Holds the 1-based page number sent with each request. onRefresh resets it to 1, onLoadMore
     * raises it before the call, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Collects every page loaded since the last refresh. The adapter is always given this whole
     * list, not just the newest page.
     */
    private List<BillListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Hold the filter values taken from bus events. Each stays null until its matching event
     * arrives, and it is sent unchanged in every later request.
     */
    private String typeStr,calenderStr;
    /**
     * initView replaces this with the stored user type. It decides whether search is shown and
     * which list endpoint getData calls.
     */
    private String userType="shop";

    @Override
    protected void initView() {
        super.initView();
        this.setHeaderTitle("账单");
        RefreshUtils.setStyle(this, mRefreshLayout);
        userType= UserUtil.getUserType(this);
        if(userType.equals("shop")){//只有是商户的时候才显示搜索功能
            ll_bill_search.setVisibility(View.VISIBLE);
        }
        // Both dialogs use mLayoutFilterMenu as their bottom view, with sizes 188 and 140.
        // Registering this activity as their dismiss listener lets onDismiss reset the menu
        // headers.
        filterFragment = FilterFragment.newInstance().setBottomView(mLayoutFilterMenu).setSize(0, 188);
        calendarFragment = CalendarFragment.newInstance().setBottomView(mLayoutFilterMenu).setSize(0, 140);
        filterFragment.setOnDismissListener(this);
        calendarFragment.setOnDismissListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 5f), R.color.list_divider));
        billFlowAdapter = new BillFlowAdapter(R.layout.bill_flow_item);
        billFlowAdapter.setEmptyView(EmptyView.getView(mRecyclerView,"暂无账单信息",R.mipmap.empty_bill));
        mRecyclerView.setAdapter(billFlowAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }
    @Override
    protected void initData() {
        super.initData();
        // Starting the refresh fires onRefresh, which loads page 1. No request is sent directly
        // from here.
        mRefreshLayout.autoRefresh();
    }
    @OnClick({R.id.ll_bill_search,R.id.ll_bill_filter,R.id.ll_bill_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bill_filter:
                // The date header toggles the calendar dialog. If the dialog is showing, a tap
                // closes it and greys header 1. Otherwise the dialog opens with no dimming and the
                // header turns blue.
                if (calendarFragment.isAdded()) {
                    calendarFragment.dismiss();
                    setBillMenu(1, true);
                } else {
                    calendarFragment.setDimAmout(0).show(getSupportFragmentManager());
                    setBillMenu(1, false);
                }
                break;
            case R.id.ll_bill_type:
                // The bill-type header toggles the type dialog the same way, driving header
                // position 2.
                if (filterFragment.isAdded()) {
                    filterFragment.dismiss();
                    setBillMenu(2, true);
                } else {
                    filterFragment.setDimAmout(0).show(getSupportFragmentManager());
                    setBillMenu(2, false);
                }
                break;
            case R.id.ll_bill_search:
                UIHelper.showBillSearchActivity(this);
                break;
        }
    }
    /***
     * 账单选择菜单
     */
    public void setBillMenu(int position, boolean isVisible) {
        // Position 1 is the date header and 2 is the type header. isVisible true paints the header
        // black with a grey arrow, and false paints it blue with a blue arrow.
        switch (position) {
            case 1:
                if (isVisible) {
                    mTvFilter.setTextColor(getResources().getColor(R.color.text_font_black));
                    mImgFilter.setImageResource(R.mipmap.icon_pull_grey);
                } else {
                    mTvFilter.setTextColor(getResources().getColor(R.color.text_font_3380FF));
                    mImgFilter.setImageResource(R.mipmap.icon_down_blue);
                }

                break;
            case 2:
                if (isVisible) {
                    mTvType.setTextColor(getResources().getColor(R.color.text_font_black));
                    mImgType.setImageResource(R.mipmap.icon_pull_grey);
                } else {
                    mTvType.setTextColor(getResources().getColor(R.color.text_font_3380FF));
                    mImgType.setImageResource(R.mipmap.icon_down_blue);
                }

                break;
            // Position 88 resets both headers and ignores isVisible. onDismiss uses it so that no
            // header stays highlighted, whichever dialog closed.
            case 88:
                mTvFilter.setTextColor(getResources().getColor(R.color.text_font_black));
                mImgFilter.setImageResource(R.mipmap.icon_pull_grey);
                mTvType.setTextColor(getResources().getColor(R.color.text_font_black));
                mImgType.setImageResource(R.mipmap.icon_pull_grey);
                break;
        }
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Each filter event closes its dialog, stores the chosen string and reloads from page 1
        // through autoRefresh.
        switch (event.getCode()){
            case 13004://账单类型筛选
                filterFragment.dismiss();
                typeStr=(String)event.getData();
                mRefreshLayout.autoRefresh();
                break;
            case 13005://账单日期筛选
                calendarFragment.dismiss();
                calenderStr=(String)event.getData();
                mRefreshLayout.autoRefresh();
                break;
        }
    }
    public void getData(){
        Map<String,String> map=new HashMap<String, String>();
        map.put("token", LoginUtil.getToken(this));
        map.put("types",typeStr);
        map.put("date_range",calenderStr);
        map.put("page",String.valueOf(page));
        // Both endpoints share the Contans.shopBillList tag, so the single cancel in onDestroy
        // covers either request.
        HttpServer.request(this, userType.equals("shop")?ApiUrls.shopBillList:ApiUrls.staffBillList, Contans.shopBillList, map, BillListBean.class, false,new HttpCallBack(){
            @Override
            public void success(Object bean, String msg, String url) {
                BillListBean billListBean=(BillListBean)bean;
                // A non-empty page is appended to the list. For example, if page 1 returns 10 rows
                // and page 2 returns 10 more, dataList holds 20 and the adapter shows all 20.
                if(billListBean.getData()!=null&&billListBean.getData().size()>0){
                    dataList.addAll(billListBean.getData());
                    billFlowAdapter.setNewData(dataList);
                    mRefreshLayout.finishLoadMore(true);//传入false表示刷新失败
                }else{
                    if(page==1){//第一页没有数据,直接清空列表
                        billFlowAdapter.setNewData(null);
                    }
                    // An empty page puts the layout into its no-more-data state. On any page after
                    // the first, the rows already shown are kept.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void failed(String failInfo, String url) {
                ToastUtil.showToast(failInfo);
                // Rolling the page back makes the next load-more retry the same page. If page 3
                // fails, page drops to 2 and the next onLoadMore asks for 3 again. Page 1 is never
                // lowered.
                if(page>1){
                    page--;
                }
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void after() {
                super.after();
                // Stops the refresh header once the request completes. The load-more footer is
                // settled separately in success and failed.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_bill_flow;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing dataList before the request stops rows from the previous filter from merging
        // with the new page 1.
        page=1;
        dataList.clear();
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so getData sends the next page. failed undoes the increase.
        page++;
        getData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Handles the dismissal of either filter dialog, then resets both menu headers through
        // position 88.
        dialog.dismiss();
        setBillMenu(88, false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any bill list request still pending under the shared tag when the activity is
        // destroyed.
        HttpServer.cancleRequest(Contans.shopBillList);
    }
}
