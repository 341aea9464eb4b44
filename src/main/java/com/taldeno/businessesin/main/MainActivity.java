package com.taldeno.businessesin.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.jpush.IListener;
import com.taldeno.businessesin.pm.home.fragment.HomeFragment;
import com.taldeno.businessesin.pm.im.fragment.IMFragment;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.order.fragment.OrderFragment;
import com.taldeno.businessesin.pm.statistic.fragment.StatisticFragment;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.BottomNavigationUtil;
import com.taldeno.businessesin.utils.HomeNoticeManager;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.yunxin.helper.UnreadMessageManager;
import com.taldeno.businessesin.yunxin.reminder.ReminderItem;
import com.taldeno.businessesin.yunxin.reminder.ReminderManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, IListener, ReminderManager.UnreadNumChangedCallback {
    public static int fromId = -1;
    private BottomNavigationBar mBottomNavigationBar;
    //第一次点击后退 时间
    private long current_time = 0;
    private ArrayList<Fragment> fragments;

    private int lastPotision = 0;
    private String userType = "shop";
    private TextBadgeItem imMessageBadgeItem;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        userType = UserUtil.getUserType(this);
        fromId = getIntent().getIntExtra("fromId", fromId);
        mBottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        fragments = getFragments();
        InitNavigationBar();
        initConfig();
    }

    private void initConfig() {
        HomeNoticeManager.getIntance(this).setContext(this).startNotice();
        registerMsgUnreadInfoObserver(true);
        UnreadMessageManager.getMessageUnredCount();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void InitNavigationBar() {
        mBottomNavigationBar.setTabSelectedListener(this)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setInActiveColor("#8992A0")
                .setActiveColor("#1370FE");

        imMessageBadgeItem = new TextBadgeItem()
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setBackgroundColor("#ff0000")
                .setTextColor("#ffffff")
                .setHideOnSelect(false);
        switch (userType) {
            case "shop":
                mBottomNavigationBar
                        .addItem(new BottomNavigationItem(R.mipmap.icon_main_selected, R.string.main_home)
                                .setInactiveIconResource(R.mipmap.icon_main_default))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_statistic_selected, R.string.main_statistic)
                                .setInactiveIconResource(R.mipmap.icon_statistic_default))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_order_selected, R.string.main_order)
                                .setInactiveIconResource(R.mipmap.icon_order_default))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_im_selected, R.string.main_im)
                                .setInactiveIconResource(R.mipmap.icon_im_default)
                                .setBadgeItem(imMessageBadgeItem))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_user_selected, R.string.main_user)
                                .setInactiveIconResource(R.mipmap.icon_user_default))
                        .setFirstSelectedPosition(0)
                        .initialise();
                break;
            case "staff":
                mBottomNavigationBar
                        .addItem(new BottomNavigationItem(R.mipmap.icon_main_selected, R.string.main_order)
                                .setInactiveIconResource(R.mipmap.icon_main_default))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_statistic_selected, R.string.main_statistic)
                                .setInactiveIconResource(R.mipmap.icon_statistic_default))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_im_selected, R.string.main_im)
                                .setInactiveIconResource(R.mipmap.icon_im_default)
                                .setBadgeItem(imMessageBadgeItem))
                        .addItem(new BottomNavigationItem(R.mipmap.icon_user_selected, R.string.main_user)
                                .setInactiveIconResource(R.mipmap.icon_user_default))
                        .setFirstSelectedPosition(0)
                        .initialise();
                break;
        }

        BottomNavigationUtil.setBottomNavigationItem(mBottomNavigationBar, 8, 22, 11);
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(0);
        transaction.add(R.id.fragment_container, fragment).show(fragment);
        transaction.commit();
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        switch (userType) {
            case "shop":
                fragments.add(HomeFragment.newInstance("", ""));
                fragments.add(StatisticFragment.newInstance("", ""));
                fragments.add(OrderFragment.newInstance("", ""));
                fragments.add(IMFragment.newInstance("", ""));
                fragments.add(UserFragment.newInstance("", ""));
                break;
            case "staff":
                fragments.add(OrderFragment.newInstance("", ""));
                fragments.add(StatisticFragment.newInstance("", ""));
                fragments.add(IMFragment.newInstance("", ""));
                fragments.add(UserFragment.newInstance("", ""));
                break;
        }
        return fragments;
    }

    @Override
    public void onTabSelected(int position) {
        if (position < fragments.size()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment cacheFragment = fm.findFragmentById(R.id.fragment_container);
            Fragment fragment = fragments.get(position);
            if (fragment.isAdded()) {
                ft.hide(cacheFragment).show(fragment);
            } else {
                ft.hide(cacheFragment).add(R.id.fragment_container, fragment);
                if (fragment.isHidden()) {
                    ft.show(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        lastPotision = position;
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        if (current_time <= 0 || (System.currentTimeMillis() - current_time) > 3000) {
            ToastUtil.showToast("再按一次退出");
            current_time = System.currentTimeMillis();
        } else
            super.onBackPressed();
    }

    @Override
    public void notifyAllActivity(int source, String message) {
        switch (source) {
            case 600:
            case 601:
            case 650:
            case 651:
                OrderDataBean orderBean = new OrderDataBean(message);
                UIHelper.showOrderDetailsActivity(this, orderBean);
                break;
            case 602:
            case 603:
            case 604:
                UIHelper.showCustomerServiceDetailsActivity(this, message);
                break;
        }
    }

    public void getMIStatus() {
        com.netease.nimlib.sdk.Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                statusCode.wontAutoLogin();
            }
        };
//监听用户在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomeNoticeManager.getIntance(this).onDestory();
    }

    public void setSelectBottom(int index) {
        int lastPostion = mBottomNavigationBar.getCurrentSelectedPosition();
        mBottomNavigationBar.selectTab(index);
        if (fragments != null) {
            if (lastPostion >= 0) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(lastPostion);
                if (!fragment.isHidden()) {
                    ft.hide(fragment);
                }
                ft.commitAllowingStateLoss();
            }
        }
    }


    private void registerMsgUnreadInfoObserver(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }


    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        int unread = item.getUnread();
        Log.d("unreadCount", unread + "");
        if (unread != 0) {
            imMessageBadgeItem.setText(String.valueOf(unread));
            imMessageBadgeItem.show();
        } else {
            imMessageBadgeItem.hide();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
