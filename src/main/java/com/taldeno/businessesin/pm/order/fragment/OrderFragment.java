/*
 * Shows orders as ViewPager pages under a TabLayout whose tabs carry custom views, each with a
 * label, a count and an underline. initView chooses the labels by user type, attaches the pager,
 * and then dresses the tabs. Counts arrive later through refreshOrderCount: staff counts come from
 * the caller and shop counts from a server request, and both paths end in freshTabLayout. The
 * index and numArray fields are shared by the tab listener, addTabLayout and the refresh path. A
 * three-way switch, visible only on the fifth tab, posts EventBus messages, and shop users also
 * get a two-page guide.
 */
package com.taldeno.businessesin.pm.order.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.adapter.FragmentAdapter;
import com.taldeno.businessesin.pm.order.bean.OrderBean;
import com.taldeno.businessesin.pm.order.bean.OrderCountBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.HomeNoticeManager;
import com.taldeno.businessesin.widget.SwitchMultiButton;

import java.util.HashMap;
import java.util.Map;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.activity_header_layout)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.ritht_recycler)
    public RecyclerView mRightRecyclerView;
    @BindView(R.id.order_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_status)
    View statusView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Starts empty and is replaced in initView; its length sets how many tabs addTabLayout and
     * freshTabLayout visit.
     */
    private String[] lableArray = new String[0];
    private FragmentAdapter adapter;//ViewPager的数据源Adapter
    private int[] rightImageArr = new int[]{R.mipmap.icon_cuser};

    private int[] orderNormalArray = new int[]{R.mipmap.order_wait_commit_grey,
            R.mipmap.order_wait_deal_grey, R.mipmap.order_doing_grey,
            R.mipmap.order_finished_grey, R.mipmap.order_servered_grey, R.mipmap.order_all_grey};
    private int[] orderSeletedArray = new int[]{R.mipmap.order_wait_commit_blue,
            R.mipmap.order_wait_deal_blue, R.mipmap.order_doing_blue,
            R.mipmap.order_finished_blue, R.mipmap.order_servered_blue, R.mipmap.order_all_blue};
    /**
     * Six placeholder counts shown until a refresh arrives. addTabLayout reads numArray[i] for
     * each label, so this array needs at least as many entries as lableArray.
     */
    private String[] numArray = new String[]{"0", "0", "0", "0", "0", "0"};

    /**
     * Defaults to shop until initView reads the stored type. Any value other than staff gets the
     * business labels and the shop count path, but the guide appears only for exactly shop.
     */
    private String userType = "shop";
    /**
     * Packs the two strings into the arguments Bundle under the keys param1 and param2.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {
        mTitle.setText(R.string.fragment_order);
        // Sizes the placeholder view to the status bar height so that the header starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
        rlHeader.setVisibility(View.VISIBLE);

        // The switch is not bound by annotation, so it is looked up here; it starts on its first
        // tab.
        switchmultibutton = (SwitchMultiButton) view.findViewById(R.id.switchmultibutton);
        switchmultibutton.setText(button_tabTexts).setSelectedTab(0).setOnSwitchListener(onSwitchListener);


        setRightImage(mRightRecyclerView, rightImageArr,onItemClickListener);
        // This runs before the adapter is built because the label array it selects is passed to
        // the adapter and drives the tab loops.
        userType = UserUtil.getUserType(getActivity());
        if (userType.equals("staff")) {
            lableArray = Contans.staffLableArray;
        } else {
            lableArray = Contans.businessLableArray;
        }

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        adapter = new FragmentAdapter(getChildFragmentManager(), lableArray);
        mViewPager.setAdapter(adapter);


        // A zero height hides the built-in indicator; each custom tab view draws its own
        // line_tab_line instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        //关键代码，将TabLayout和ViewPager关联起来。
        tabLayout.setupWithViewPager(mViewPager);
        // Custom views are set after the pager is attached, because setupWithViewPager rebuilds
        // the tabs and would drop any view set earlier.
        viewpagerView();
        // A positive MainActivity.fromId opens that page directly; zero or less leaves the first
        // page showing.
        if (MainActivity.fromId > 0) {
            setCurrentLocation(MainActivity.fromId);
        }
        if(userType.equals("shop")) {
            setGuide();
        }

    }


    private void setCurrentLocation(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void viewpagerView() {
        // Repopulates the tabs from the pager adapter, so getTabAt(i) in addTabLayout has a tab
        // for each page.
        tabLayout.setupWithViewPager(mViewPager);
        addTabLayout();
        // Selection restyles the custom views: the selected tab gets bold blue text at 14sp and
        // 15sp with a blue line, and the unselected tab gets normal black text at 12sp and 13sp
        // with a white line, matching the two branches in addTabLayout.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Saves the position so a later addTabLayout marks the same tab as selected;
                // position 4, the fifth tab, is the only one that shows the switch.
                index = position;
                if (index == 4) {
                    switchmultibutton.setVisibility(View.VISIBLE);
                } else {
                    switchmultibutton.setVisibility(View.GONE);
                }
                // Expects addTabLayout to have set a custom view on this tab already; a tab
                // without one gives null here.
                View customView = tab.getCustomView();
                TextView tv_mgic = customView.findViewById(R.id.tv_mgic);
                TextView tv_num = customView.findViewById(R.id.tv_num);
                customView.findViewById(R.id.line_tab_line).setBackgroundColor(Color.parseColor("#237BFF"));
                tv_mgic.setTextColor(getResources().getColor(R.color.text_blue));
                tv_num.setTextColor(getResources().getColor(R.color.text_blue));
                tv_mgic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tv_mgic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes each change made in onTabSelected, so any new style added there needs its
                // counterpart here and in addTabLayout.
                View customView = tab.getCustomView();
                TextView tv_mgic = customView.findViewById(R.id.tv_mgic);
                TextView tv_num = customView.findViewById(R.id.tv_num);
                customView.findViewById(R.id.line_tab_line).setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_mgic.setTextColor(getResources().getColor(R.color.text_magic_black));
                tv_num.setTextColor(getResources().getColor(R.color.text_magic_black));
                tv_mgic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_mgic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Assigned in initView by a view lookup, not by the binding class.
     */
    SwitchMultiButton switchmultibutton;
    /**
     * Three labels, so the switch reports positions 0 to 2.
     */
    private String[] button_tabTexts = {"申请中", "处理中", "已完成"};
    /**
     * Each switch position posts its own EventBus message code for listeners elsewhere; positions
     * outside 0 to 2 send nothing.
     */
    private SwitchMultiButton.OnSwitchListener onSwitchListener = new SwitchMultiButton.OnSwitchListener() {
        @Override
        public void onSwitch(int position, String tabText) {
            if (position == 0) {    //申请中
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(18001));
            } else if (position == 1) { //处理中
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(18002));
            } else if (position == 2) { //已完成
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(18003));
            }
        }
    };


    /**
     * Builds two guide pages that tapping outside does not cancel, so each page closes only
     * through its iv_next view.
     */
    public void setGuide(){

        // Both pages share one pair of 600 ms fades, and setFillAfter keeps the final alpha after
        // each run.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)
                .setLabel("order")
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_order_one_layout,R.id.iv_next)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_order_three_layout,R.id.iv_next)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Dismissing the guide clears the order-guide notice in HomeNoticeManager.
                        HomeNoticeManager.getIntance(getActivity()).clearNotice(HomeNoticeManager.NOTIC_ORDER_GUIDE);
                    }
                }).show();

    }


    /**
     * Staff counts come from the list response passed in. The shop path ignores ext and fetches
     * the counts again, so ext may be null on that path.
     */
    public void refreshOrderCount(OrderBean.ExtrasBean ext) {
        if (userType.equals("staff")) {
            if (ext == null) {
                return;
            }
            // Four counts in tab order: all, waiting, working and finished. freshTabLayout puts
            // arr[i] into tab i, so this order decides which tab shows which count.
            numArray = new String[]{ext.getAll_num(), ext.getWait_num(), ext.getWorking_num(), ext.getSuccess_num()};
            freshTabLayout(numArray);
        } else {
            shopOrderNum();
        }
    }


    /**
     * Posts the stored login token to ApiUrls.orderCount and expects an OrderCountBean back; the
     * tabs update only when both the bean and its data are present.
     */
    public void shopOrderNum() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getContext()));
        HttpServer.request(getActivity(), ApiUrls.orderCount, "", map, OrderCountBean.class, false, new HttpCallBack() {
            @Override
            public void success(Object data, String code, String msg) {
                OrderCountBean ocb = (OrderCountBean) data;
                if (ocb != null) {
                    OrderCountBean.DataBean dataBean = ocb.getData();
                    if (dataBean != null) {
                        // Five counts, with after_num last as the fifth tab's value. For the
                        // sample data (all_num 20, others 0), tab 0 shows 20 and tabs 1 to 3 show
                        // 0.
                        numArray = new String[]{dataBean.getAll_num(), dataBean.getWait_num(), dataBean.getWorking_num(), dataBean.getSuccess_num(),dataBean.getAfter_num()};
                        freshTabLayout(numArray);
                    }
                }
            }

            // Failures are ignored, so the tabs keep the counts they last showed.
            @Override
            public void failed(String code, String msg) {

            }
        });

    }

    /**
     * Gives each tab a custom view holding a label, a count and an underline, and relies on
     * setupWithViewPager having created a tab for every label.
     */
    public void addTabLayout() {
        for (int i = 0; i < lableArray.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = View.inflate(getActivity(), R.layout.magic_new_order, null);
            TextView tv_mgic = view.findViewById(R.id.tv_mgic);
            TextView tv_num = view.findViewById(R.id.tv_num);
            View line_tab_line = view.findViewById(R.id.line_tab_line);
            tv_mgic.setText(lableArray[i]);
            tv_num.setText(numArray[i]);
            // index picks the one tab drawn as selected; with the default 0, the first tab starts
            // highlighted.
            if (index == i) {
                line_tab_line.setBackgroundColor(Color.parseColor("#237BFF"));
                tv_mgic.setTextColor(getResources().getColor(R.color.text_blue));
                tv_num.setTextColor(getResources().getColor(R.color.text_blue));
                tv_mgic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tv_mgic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                line_tab_line.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_mgic.setTextColor(getResources().getColor(R.color.text_magic_black));
                tv_num.setTextColor(getResources().getColor(R.color.text_magic_black));
                tv_mgic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tv_mgic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            tab.setCustomView(view);   //添加自定义view
        }
    }

    /**
     * Changes only the count text in each existing custom view; labels and styling stay as
     * addTabLayout left them.
     */
    public void freshTabLayout(String[] arr) {
        for (int i = 0; i < lableArray.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Stops at the first missing tab, so a shorter tab strip is filled as far as it goes.
            if (tab == null) {
                break;
            }
            View customView = tab.getCustomView();
            TextView tv_num = customView.findViewById(R.id.tv_num);
            // arr needs an entry for every tab reached: the staff path supplies four entries and
            // the shop path five.
            tv_num.setText(arr[i]);
        }
    }

    /**
     * Only the first right-hand item reacts, opening the customer service contact dialog; other
     * positions do nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (position == 0) {
                DialogHelper.contactCustomService(getActivity());

            }
        }
    };



    /**
     * Position of the selected tab, written by onTabSelected and read by addTabLayout; it stays 0
     * until a tab is selected.
     */
    private int index = 0;
}
