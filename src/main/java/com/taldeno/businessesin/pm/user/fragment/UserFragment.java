/*
 * Shows the user centre for a logged-in shop owner or staff member and chooses the layout, grid
 * menu and data request from the user type that UserUtil reports. Data always reaches the screen
 * through UserUtil's local store: a pull-to-refresh (started automatically by initData) calls
 * getData, which sends one of two requests. On success the response is saved with UserUtil and
 * showData reads it back and fills the views. Event-bus codes either repaint from that store or
 * start a new request. The grid's item positions map to actions by index, so they depend on the
 * order of the icon and label arrays.
 */
package com.taldeno.businessesin.pm.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.adapter.ShopManagerAdapter;
import com.taldeno.businessesin.pm.user.addservice.newActivity.OfflineCollectionActivity;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.ShopManagerBean;
import com.taldeno.businessesin.pm.user.bean.TimelyProgressBean;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.RefreshUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.RecycleViewDivider;
import com.taldeno.businessesin.widget.ScrollerGridLayoutManager;
import com.taldeno.businessesin.widget.ViewDrawUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心
 */

public class UserFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Spacer whose height initView sets to the status bar height, so the content below starts
     * under the bar.
     */
    @BindView(R.id.view_status)
    View statusView;


    /**
     * Pull-to-refresh container; this fragment is its listener, and each network callback's
     * after() ends the refresh.
     */
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout mRefreshLayout;


    /*--------------------------------商家用户----------------------------------------*/
    @BindView(R.id.iv_shop_status)
    ImageView mIvShopStatus;
    @BindView(R.id.user_img_avatar)
    ImageView mImageAvatar;
    @BindView(R.id.user_tv_usernick)
    TextView mTvUserNick;
    @BindView(R.id.user_tv_servertime)
    TextView mTvServerTime;
    @BindView(R.id.user_tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_shop_type)
    TextView mTvShopType;
    @BindView(R.id.tv_shop_follow)
    TextView mTvShopFollow;
    @BindView(R.id.tv_account_blance)
    TextView mTvAccountBlance;
    @BindView(R.id.tv_pre_collection_money)
    TextView mTvPreCollectionMoney;
    @BindView(R.id.tv_bond_money)
    TextView mTvBondMoney;
    @BindView(R.id.tv_business_status)
    TextView tv_business_status;


    /*----------------------------------员工用户--------------------------------------*/


    @BindView(R.id.user_staff_img_avatar)
    ImageView iv_staff_avatar;
    @BindView(R.id.user_tv_staffname)
    TextView tv_staff_name;
    @BindView(R.id.tv_staff_describe)
    TextView tv_staff_describe;
    @BindView(R.id.tv_staff_balance)
    TextView tv_staff_balance;
    @BindView(R.id.tv_staff_work_status)
    TextView tv_staff_work_status;
    @BindView(R.id.switch_staff_status)
    SwitchButton switch_staff_status;


    /**
     * Grid menu adapter, filled once in initView with the shop or staff list built by
     * getShopManagerList.
     */
    private ShopManagerAdapter smAdapter;


    @BindView(R.id.rl_user_top_layout)
    RelativeLayout rl_user_top_layout;

    @BindView(R.id.ll_user_body_shop)
    LinearLayout ll_user_body_shop;

    @BindView(R.id.ll_user_body_staff)
    LinearLayout ll_user_body_staff;

    @BindView(R.id.rl_user_staff_top_layout)
    RelativeLayout rl_user_staff_top_layout;

    @BindView(R.id.shop_manager_recyclerview)
    RecyclerView mShopManagerRecyclerView;

    @BindView(R.id.ll_shop_details)
    LinearLayout ll_shop_details;

    @BindView(R.id.ll_payment_ewm)
            LinearLayout ll_payment_ewm;

    /**
     * 商家
     */
    private int[] shopImageArray = {
            R.mipmap.icon_staff_manager,
            R.mipmap.icon_goods_manager,
            R.mipmap.icon_instant_access,
            R.mipmap.icon_coupon,
            R.mipmap.icon_fee_set,
            R.mipmap.icon_busy,
            R.mipmap.icon_feed_back,
            R.mipmap.icon_help,
            R.mipmap.icon_custom_service,
            R.mipmap.icon_set_orange
    };

    /**
     * Labels for the shop grid, paired index by index with shopImageArray; both hold 10 entries,
     * and index i here is position i in onItemClick, so a reorder needs a matching change there.
     */
    private String[] shopStrArray = {"员工管理", "商品管理", "及时达", "优惠券", "收费设置", "忙时设置", "意见反馈", "帮助中心", "联系客服", "设置"};

    /**
     * 员工
     */
    private int[] staffImageArray = {
            R.mipmap.icon_feed_back,
            R.mipmap.icon_help,
            R.mipmap.icon_set_orange
    };

    /**
     * Staff grid labels, paired with staffImageArray (3 entries each) and mapped to positions 0 to
     * 2 of the staff branch in onItemClick.
     */
    private String[] staffStrArray = {"意见反馈", "帮助中心", "设置"};

    /**
     * Starts as "shop" but initView overwrites it from UserUtil; every later branch (grid,
     * showData, getData, onItemClick) reads it, and only "shop" and "staff" match a case.
     */
    private String userType = "shop";
    /* *
     * 商家信息
     * */
    BusinessInfoBean.DataBean mBusinessData;


    /*
    * 员工信息
    * */
    UserInfoBean.StaffUserInfoBean mStaffData;

    public UserFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle under the keys "param1" and "param2"; nothing in
     * this fragment reads them back.
     */
    public static UserFragment newInstance(String param1, String param2) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the views in a fixed order: user type first, because it picks the header ratio,
     * which panels become visible and which menu list goes into the adapter. It ends with showData
     * so cached info appears before any refresh finishes.
     */
    @Override
    protected void initView(View inflate) {

        userType = UserUtil.getUserType(getActivity());

        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(this);
        statusView.setLayoutParams(params);

        // Width-to-height ratio for the top header. Shop users get 300 / 162.4 ≈ 1.847; staff and
        // any other type keep the default 2.34375. ViewDrawUtils then sizes rl_user_top_layout
        // from it.
        double heightWidth = 2.34375;
        if (userType.equals("shop")) {
            heightWidth = 300 / 162.4;
        } else if (userType.equals("staff")) {
            heightWidth = 2.34375;
        }
        ViewDrawUtils.viewWidthFindHeight(rl_user_top_layout, heightWidth);

        RefreshUtils.setLayoutStyle(getActivity(), mRefreshLayout);

        mRefreshLayout.setOnRefreshListener(this);
        smAdapter = new ShopManagerAdapter();

        // Four-column grid with its own scrolling switched off. The 10 shop items fill rows of 4,
        // 4 and 2, and the 3 staff items fill one row.
        ScrollerGridLayoutManager scrollerGridLayoutManager = new ScrollerGridLayoutManager(getActivity(), 4);
        scrollerGridLayoutManager.setScrollEnabled(false);
        scrollerGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        mShopManagerRecyclerView.setLayoutManager(scrollerGridLayoutManager);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(
                getActivity(), 0, DensityUtil.dp2px(1), getActivity().getResources().getColor(R.color.color_EDEDED), 101, 4);
        mShopManagerRecyclerView.addItemDecoration(recycleViewDivider);

        mShopManagerRecyclerView.setAdapter(smAdapter);
        smAdapter.setOnItemClickListener(this);
        // An unrecognised user type matches no case, so both panels keep their layout visibility
        // and the adapter gets no data.
        switch (userType) {
            case "shop":
                rl_user_top_layout.setVisibility(View.VISIBLE);
                ll_user_body_shop.setVisibility(View.VISIBLE);
                smAdapter.setNewData(getShopManagerList(shopImageArray, shopStrArray));
                break;
            case "staff":
                rl_user_staff_top_layout.setVisibility(View.VISIBLE);
                ll_user_body_staff.setVisibility(View.VISIBLE);
                smAdapter.setNewData(getShopManagerList(staffImageArray, staffStrArray));
                break;
        }

        showData();

    }

    /**
     * autoRefresh fires onRefresh, which calls getData, so the first network load goes through the
     * same path as a manual pull.
     */
    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Fetches the staff profile under the Contans.userInfo tag, which onDestroy cancels. A
     * non-null result is saved through UserUtil first, then showData rereads it, so the view and
     * the store stay in step.
     */
    public void initDataStaff() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(getActivity()));
        HttpServer.request(getActivity(), ApiUrls.userInfo,
                Contans.userInfo, params, UserInfoBean.class, false, new HttpCallBack() {
                    @Override
                    public void success(Object t, String code, String str) {
                        UserInfoBean userInfoBean = (UserInfoBean) t;
                        // A null body or a null data field leaves the screen and the stored info
                        // unchanged.
                        if (userInfoBean == null) {
                            return;
                        }
                        UserInfoBean.StaffUserInfoBean staffBindInfo = userInfoBean.getData();
                        if (staffBindInfo == null) {
                            return;
                        }

                        UserUtil.setStaffBindInfo(getActivity(), staffBindInfo);
                        showData();

                    }

                    // finishRefresh sits in after() rather than in success(), whose early returns
                    // on null data would otherwise leave the spinner running.
                    @Override
                    public void after() {
                        super.after();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void failed(String code, String str) {

                    }
                });
    }

    /**
     * Same flow as initDataStaff, for the shop profile: request ApiUrls.shopInfo under the
     * Contans.shopInfo tag, store the non-null data with setBusinessBindInfo, then repaint with
     * showData.
     */
    public void initDataBusiness() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(getActivity()));
        HttpServer.request(getActivity(), ApiUrls.shopInfo,
                Contans.shopInfo, params, BusinessInfoBean.class, false, new HttpCallBack() {
                    @Override
                    public void success(Object t, String code, String str) {
                        BusinessInfoBean businessInfo = (BusinessInfoBean) t;
                        if (businessInfo == null) {
                            return;
                        }
                        BusinessInfoBean.DataBean data = businessInfo.getData();
                        if (data == null) {
                            return;
                        }

                        UserUtil.setBusinessBindInfo(getActivity(), data);
                        showData();

                    }

                    @Override
                    public void after() {
                        super.after();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void failed(String code, String str) {

                    }
                });
    }


    /**
     * Shop and staff panels share handlers: both balance rows open account management, and both
     * payment-code rows open OfflineCollectionActivity with a null bundle.
     */
    @OnClick({R.id.img_set, R.id.ll_user_blance, R.id.ll_user_bond, R.id.ll_user_pre_collection,
            R.id.rl_shop_info, R.id.rl_staff_info, R.id.switch_staff_status,R.id.ll_shop_details,
    R.id.ll_staff_payment_ewm,R.id.ll_staff_balance,R.id.ll_payment_ewm})
    public void onClick(View view) {
        switch (view.getId()) {
            /*---------------------------------商家用户----------------------------------------*/
            case R.id.img_set:
                UIHelper.showSetActivity(getActivity());
                break;
            case R.id.ll_user_blance:
            case R.id.ll_staff_balance:
                UIHelper.showAccountManger(getActivity());
                break;
            case R.id.ll_user_bond:
                UIHelper.showBondMangerActivity(getActivity());
                break;
            case R.id.ll_user_pre_collection:
                UIHelper.showPreCollectionActivity(getActivity());
                break;
            case R.id.rl_shop_info:
                UIHelper.showShopManagerActivity(getActivity());
                break;
            case R.id.ll_shop_details:
                // mBusinessData is set only by showBusinessData after a null check, so the details
                // page stays closed until shop data has been shown once. It receives the shop id,
                // the status bar height as text and the literal "shop".
                if (mBusinessData != null){
                    UIHelper.showWebViewActivity(getActivity(), "", ApiUrls.shopDetailsWeb, "", true,
                            "getToken", new String[]{mBusinessData.getShop_id(), String.valueOf(ImmersionBar.getStatusBarHeight(getActivity())),"shop"});
                }
                break;
            case R.id.rl_staff_info:
                UIHelper.showStaffInfoActivity(getActivity());
                break;
            case R.id.ll_payment_ewm:
            case R.id.ll_staff_payment_ewm:
                    UIHelper.showCommonBundleActivity(getActivity(),null,OfflineCollectionActivity.class);
                break;
            case R.id.switch_staff_status:

                // Reads the switch state after the click has toggled it, and sends that as the
                // requested work status.
                boolean checked = switch_staff_status.isChecked();

                // The callback sets the label and the switch from the isWorking value it receives,
                // so the switch ends up showing what UserUtil reports, which may differ from the
                // click.
                UserUtil.setWorkStatus(getActivity(), checked, new UserUtil.WorkStatusCall() {
                    @Override
                    public void onWork(boolean isWorking) {
                        if (isWorking) {
                            tv_staff_work_status.setText("正常接单");
                            switch_staff_status.setChecked(true);
                        } else {
                            tv_staff_work_status.setText("关闭接单");
                            switch_staff_status.setChecked(false);
                        }
                    }
                });
                break;
        }
    }


    /**
     * 展示本地数据
     */
    public void showData() {

        // Reads only from UserUtil's local store, never the network, so it can run from initView,
        // after a fetch, or on an event.
        switch (userType) {
            case "shop":
                BusinessInfoBean.DataBean businessInfo = UserUtil.getBusinessInfo(getActivity());
                showBusinessData(businessInfo);
                break;
            case "staff":
                UserInfoBean.StaffUserInfoBean staffBindInfo = UserUtil.getStaffInfo(getActivity());
                showStaffData(staffBindInfo);
                break;
        }

    }

    /**
     * 展示店铺数据
     */
    public void showBusinessData(BusinessInfoBean.DataBean mBusinessData) {

        // A null bean returns early and keeps whatever the views and mBusinessData already hold.
        if (mBusinessData == null) {
            return;
        }

        this.mBusinessData = mBusinessData;
        mTvUserNick.setText(mBusinessData.getShop_name());
        GlideDefaultUtils.show(mImageAvatar, mBusinessData.getShop_logo(), 5);
        mTvServerTime.setText(mBusinessData.getService_time());
        mTvScore.setText(mBusinessData.getShop_score());

        // Only the body type "1" shows "企业"; any other value shows "个人".
        mTvShopType.setText(mBusinessData.getBody_type().equals("1") ? "企业" : "个人");

        mTvShopFollow.setText(mBusinessData.getShop_follow());

        // The open/paused label comes from UserUtil's stored work status, not from the bean passed
        // in.
        if (UserUtil.getWrokStatusPress(getActivity())) {
            tv_business_status.setText("营业中");
        } else {
            tv_business_status.setText("暂停营业");
        }

        // Shrinks the digits after the decimal point to 13 dip. For a string such as "12.50",
        // indexOf gives 2, so the span covers indices 3 to 5, the "50". A string without a dot
        // gives -1 + 1 = 0, so the whole amount is shrunk. SPAN_EXCLUSIVE_INCLUSIVE makes text
        // added at the end take the small size too.
        String shop_money = MoneyUtils.dealMoney(mBusinessData.getShop_money());
        SpannableString ss = new SpannableString(shop_money);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, shop_money.indexOf(".") + 1, ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvAccountBlance.setText(ss);

        // Same decimal-size treatment for the prepaid amount.
        String prepaid_money = MoneyUtils.dealMoney(mBusinessData.getPrepaid_money());
        SpannableString prepaid = new SpannableString(prepaid_money);
        AbsoluteSizeSpan prepaidSize = new AbsoluteSizeSpan(13, true);
        prepaid.setSpan(prepaidSize, prepaid_money.indexOf(".") + 1, prepaid.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvPreCollectionMoney.setText(prepaid);

        // And for the earnest (bond) amount shown in mTvBondMoney.
        String bond_money = MoneyUtils.dealMoney(mBusinessData.getEarnest_money());
        SpannableString bond_money_ss = new SpannableString(bond_money);
        AbsoluteSizeSpan bond_ass = new AbsoluteSizeSpan(13, true);
        bond_money_ss.setSpan(bond_ass, bond_money.indexOf(".") + 1, bond_money_ss.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvBondMoney.setText(bond_money_ss);

    }

    /**
     * 展示员工数据
     */
    public void showStaffData(UserInfoBean.StaffUserInfoBean mStaffData) {

        // Null input returns early, so mStaffData and the staff views keep their previous values.
        if (mStaffData == null) {
            return;
        }

        this.mStaffData = mStaffData;

        GlideDefaultUtils.show(iv_staff_avatar, mStaffData.getShop_logo(), 5);

        tv_staff_name.setText(mStaffData.getName());

        tv_staff_describe.setText("描述：" + mStaffData.getDescription());

        tv_staff_balance.setText(mStaffData.getBalance());

        // Only suspend "0" counts as taking orders and checks the switch; any other value shows
        // "关闭接单" and unchecks it.
        if (mStaffData.getSuspend().equals("0")) {
            tv_staff_work_status.setText("正常接单");
            switch_staff_status.setChecked(true);
        } else {
            tv_staff_work_status.setText("关闭接单");
            switch_staff_status.setChecked(false);
        }

    }


    /**
     * Cancels the requests tagged workStatus, userInfo and shopInfo so their callbacks don't reach
     * this fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpServer.cancleRequest(Contans.workStatus);
        HttpServer.cancleRequest(Contans.userInfo);
        HttpServer.cancleRequest(Contans.shopInfo);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Any type other than "staff", including an unrecognised one, loads the shop profile.
     */
    public void getData() {
        if (userType.equals("staff")) {
            initDataStaff();
        } else {
            initDataBusiness();
        }
    }


    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Codes 13001, 13002 and 14002 repaint from the local store without a request; 14008
        // starts a new network load through getData.
        switch (event.getCode()) {
            case 13001:
            case 13002:
                showData();
                break;
            case 14002:
                showData();
                break;
            case 14008:
                getData();

                break;
        }
    }

    /**
     * Builds one ShopManagerBean per label, pairing icon i with label i. The loop runs for the
     * label array's length, so the icon array must be at least as long.
     */
    public List<ShopManagerBean> getShopManagerList(int[] shopImageArray, String[] shopStrArray) {

        List<ShopManagerBean> shopManagerBeanList = new ArrayList<>();

        for (int i = 0; i < shopStrArray.length; i++) {
            shopManagerBeanList.add(new ShopManagerBean(shopImageArray[i], shopStrArray[i]));
        }

        return shopManagerBeanList;

    }

    /**
     * The position is the item's index in the list built from the arrays. The switch branches
     * first on userType, so the same position means different actions for shop and staff.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {


        switch (userType) {
            case "shop":

                switch (postion) {
                    case 0:
                        UIHelper.showStaffManageActivity(getActivity());
                        break;
                    case 1:
                        UIHelper.showGoodsManagerActivity(getActivity());
                        break;
                    case 2:
                        Map<String, String> map = new HashMap<>();
                        map.put("token",LoginUtil.getToken(getActivity()));
                        // Checks the timely-delivery setup before choosing a screen. The endpoint
                        // is passed as both the URL and the request tag, and this call uses the
                        // overload without the boolean argument the profile requests pass.
                        HttpServer.request(getActivity(), ApiUrls.timelyProgress, ApiUrls.timelyProgress,
                                map, TimelyProgressBean.class, new HttpCallBack() {
                            @Override
                            public void success(Object t, String code, String str) {
                                TimelyProgressBean beanModle = (TimelyProgressBean) t;
                                // First this checks verify_status, which must be 1 to go further.
                                // Then fast_status is checked, and then progress status. Only a
                                // progress status of 1 opens the arrive time screen; other
                                // progress values reopen the setup page. Unlisted values do
                                // nothing. A null body, data or progress object does nothing.
                                if (beanModle == null || beanModle.getData() == null) {
                                    return;
                                }
                                if (beanModle.getData().getVerify_status() == 0) {
                                    //未认证 进入及时达认证
                                    UIHelper.showEnterpriseAuthen(getActivity(), String.valueOf(ImmersionBar.getStatusBarHeight(getActivity())));
                                } else if (beanModle.getData().getVerify_status() == 1) {
                                    if (beanModle.getData().getFast_status() == 0) {
                                        //未添加及时达 添加及时达
                                        UIHelper.showWebViewActivity(getActivity(), "", ApiUrls.TimelyAuthCompany, "door_price_fee",
                                                true, true, "getToken",new String[]{String.valueOf(ImmersionBar.getStatusBarHeight(getActivity()))});
                                    } else if (beanModle.getData().getFast_status() == 1) {
                                        if (beanModle.getData().getProgress() == null) {
                                            return;
                                        }
                                        if (beanModle.getData().getProgress().getStatus() == 1) {
                                            UIHelper.showArriveTimeActivity(getActivity());
                                        } else {
                                            UIHelper.showWebViewActivity(getActivity(), "",  ApiUrls.TimelyAuthCompany, "door_price_fee",
                                                    true, true, "getToken",new String[]{String.valueOf(ImmersionBar.getStatusBarHeight(getActivity()))});
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed(String code, String str) {

                            }
                        });
                        break;
                    case 3:
                        UIHelper.showCouponListActivity(getActivity());
                        break;
                    case 4:


                        // Passes the stored toll item's text to the fee page only when the
                        // business info, the toll item and its toString are all non-empty.
                        // Otherwise useProject stays "" and the page gets an empty argument array.
                        BusinessInfoBean.DataBean businessInfo = UserUtil.getBusinessInfo(getActivity());
                        String useProject="";
                        if (businessInfo!=null&&businessInfo.getToll_item()!=null&&!TextUtils.isEmpty(businessInfo.getToll_item().toString())){
                            useProject=businessInfo.getToll_item().toString();
                        }
                        if (TextUtils.isEmpty(useProject)){
                            UIHelper.showWebViewActivity(getActivity(), "收费设置", ApiUrls.doorPriceFeeWeb, "door_price_fee",
                                    true, true, "getToken", new String[]{});

                        }else {
                            UIHelper.showWebViewActivity(getActivity(), "收费设置", ApiUrls.doorPriceFeeWeb, "door_price_fee",
                                    true, true, "getToken", new String[]{useProject});
                        }
                        break;
                    case 5:
                        UIHelper.showBusySetActivity(getActivity());
                        break;
                    case 6:
                        UIHelper.showFeedBackActivity(getActivity());
                        break;
                    case 7:
                        UIHelper.showWebViewActivity(getActivity(), "帮助中心", ApiUrls.helpCenter, "help_center");
                        break;
                    case 8:
                        DialogHelper.contactCustomService(getActivity());
                        break;
                    case 9:
                        UIHelper.showSetActivity(getActivity());
                        break;
                }


                break;

            case "staff":
                // The staff grid has only three items, so positions 0 to 2 map to feedback, the
                // help centre and settings, matching staffStrArray.
                switch (postion) {
                    case 0:
                        UIHelper.showFeedBackActivity(getActivity());
                        break;
                    case 1:
                        UIHelper.showWebViewActivity(getActivity(), "帮助中心", ApiUrls.helpCenter, "help_center");
                        break;
                    case 2:
                        UIHelper.showSetActivity(getActivity());
                        break;
                }
                break;
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }
}
