/*
 * Drives the 我的 tab through UserKit.mine for a shop login and a staff login, checking the texts
 * each profile shows and which screen each menu row or tapped view asks for. Each check of a
 * started screen goes through UserKit.opened, which takes the newest request and drains the rest,
 * so every assertion sees only what the tap just before it produced. The 及时达 entry is checked for
 * two shops: the qualified one reaches ArriveTimeActivity, and the one shown as 个人 is sent to the
 * EnterpriseAuthen page. The staff test switches order taking off, refreshes to see that the
 * server kept the choice, then switches it back on.
 */
package com.taldeno.businessesin.pm.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab (jobs 1-5): what it shows for a shop and a staff member, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void shopSeesItsProfileAndEachEntryOpensItsScreen() {
        // With false, UserKit.mine logs in as a shop, selects bottom tab 4 (staff would use 3),
        // and waits until the nickname view has text, so the profile texts asserted next are
        // already loaded.
        UserFragment mine = UserKit.mine("13800000001", false);
        Activity main = mine.getActivity();
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("老王家政服务", "08:00-20:00", "企业", "126", "营业中", "1000.00")));
        // Each pair is a menu label and the simple class name that opened returns. The label is
        // also the assertion message, so a failure names the entry.
        String[][] routes = {{"员工管理", "StaffManageActivity"}, {"商品管理", "GoodsManagerActivity"}, {"优惠券", "CouponListActivity"},
                {"忙时设置", "BusySetActivity"}, {"意见反馈", "FeedBackActivity"}, {"帮助中心", "WebViewActivity"}, {"设置", "SetActivity"}};
        for (String[] r : routes) {
            UserKit.menu(mine, r[0]);
            // Because opened empties the started-screen queue, the next entry's check cannot pick
            // up this request.
            assertEquals(r[0], r[1], UserKit.opened());
        }
        // taps and screens are parallel arrays, matched by index: for example, index 0 pairs
        // img_set with SetActivity. The loop is bounded by taps.length, so both arrays must keep
        // the same length.
        int[][] taps = {{R.id.img_set}, {R.id.rl_shop_info}, {R.id.ll_user_blance}, {R.id.ll_user_bond}, {R.id.ll_user_pre_collection},
                {R.id.ll_payment_ewm}, {R.id.ll_shop_details}};
        String[] screens = {"SetActivity", "ShopManagerActivity", "AccountManagerActivity", "BondManagerActivity", "PreCollectionActivity",
                "OfflineCollectionActivity", "WebViewActivity"};
        for (int i = 0; i < taps.length; i++) {
            AppDriver.click(mine.getView().findViewById(taps[i][0]));
            assertEquals(screens[i], UserKit.opened());
        }
        // 收费设置 hands the shop's fee items to the page
        UserKit.menu(mine, "收费设置");
        // The intent is read directly rather than through opened because its extras are needed.
        // The loop above drained the queue, so this is the 收费设置 request.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApiUrls.doorPriceFeeWeb, web.getStringExtra("url"));
        assertTrue(web.getStringArrayExtra("call_params")[0].contains("上门费20元起"));
        // 联系客服 shows the service hours from the system settings
        UserKit.menu(mine, "联系客服");
        // Passing null accepts any dialog. UserKit.dialog skips WaitDialog classes and dialogs
        // showing 请稍后..., so a request spinner is never returned here.
        Dialog d = UserKit.dialog(null);
        assertEquals("客户服务时间：09:00-21:00", ((TextView) d.findViewById(R.id.tv_service_time)).getText().toString());
    }

    @Test
    public void timelyEntryFollowsTheShopsQualification() {
        UserFragment mine = UserKit.mine("13800000001", false);
        UserKit.menu(mine, "及时达");
        // The screen opens only after an asynchronous answer, so opened is polled for up to 5000
        // ms.
        assertTrue(AppDriver.idleUntil(() -> "ArriveTimeActivity".equals(UserKit.opened()), 5000));
    }

    @Test
    public void unverifiedShopIsSentToQualification() {
        UserFragment mine = UserKit.mine("13800000002", false);
        // 个人 instead of 企业 marks the unverified shop.
        assertTrue(UserKit.shows(mine.getActivity(), "个人"));
        UserKit.menu(mine, "及时达");
        Intent[] web = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, and the wait stops at
        // the first non-null request.
        assertTrue(AppDriver.idleUntil(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(ApiUrls.EnterpriseAuthen, web[0].getStringExtra("url"));
    }

    @Test
    public void staffSeesOwnInfoAndTurnsOrderTakingOffAndOn() {
        // With true, the login is staff: mine selects tab 3 and waits on the staff name view.
        UserFragment mine = UserKit.mine("13900000001", true);
        Activity main = mine.getActivity();
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("张师傅", "描述：保洁组长，五年经验", "420.00", "正常接单")));
        SwitchButton sw = mine.getView().findViewById(R.id.switch_staff_status);
        assertTrue(sw.isChecked());
        AppDriver.click(sw);
        // toast waits up to 5000 ms for the server-driven message before the label is checked.
        UserKit.toast("已关闭接单");
        assertTrue(UserKit.shows(main, "关闭接单"));
        // pull to refresh: the server kept the choice
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = mine.getView().findViewById(R.id.refreshLayouts);
        // The header is looked up so that its visibility can signal when the refresh has ended.
        android.view.View spinner = AppDriver.find(pull, com.scwang.smartrefresh.header.MaterialHeader.class);
        assertTrue(pull.autoRefresh());
        // Once the header hides, the reload is done, so the switch state checked next comes from
        // the server answer and not from the local toggle.
        assertTrue(AppDriver.idleUntil(() -> spinner.getVisibility() != android.view.View.VISIBLE, 5000));
        assertTrue(!sw.isChecked() && UserKit.shows(main, "关闭接单"));
        AppDriver.click(sw);
        UserKit.toast("已开启接单");
        assertTrue(sw.isChecked());
        UserKit.menu(mine, "设置");
        assertEquals("SetActivity", UserKit.opened());
        UserKit.menu(mine, "意见反馈");
        assertEquals("FeedBackActivity", UserKit.opened());
        AppDriver.click(mine.getView().findViewById(R.id.rl_staff_info));
        assertEquals("StaffInfoActivity", UserKit.opened());
        // The staff menu lacks this shop-only entry.
        assertFalse(UserKit.shows(main, "员工管理"));
    }
}
