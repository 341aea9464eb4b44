/*
 * Robolectric tests for the two main-tab fragments, hosted through OldScreens after a login. They
 * cover the shop tab's order and goods counts and its shortcuts, and the mine tab's shop card,
 * settings, cache and logout. One test ends the session on the server first. It checks that both
 * tabs then send the user to login, and that a tab removed before the answer starts nothing.
 */
package com.taldeno.businessesin.Fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.Activity.AddServiceActivity;
import com.taldeno.businessesin.Activity.DianPuSettingActivity;
import com.taldeno.businessesin.Activity.OldScreens;
import com.taldeno.businessesin.Activity.OrderActivity;
import com.taldeno.businessesin.Activity.PersonalCenterActivity;
import com.taldeno.businessesin.Activity.ServiceManagementActivity;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older version's main tabs: the shop dashboard (店铺) and the mine page (我的). */
@RunWith(RobolectricTestRunner.class)
public class OldMainTabsTest {

    @Before
    public void setUp() {
        OldScreens.login();
    }

    /**
     * Reads the fragment's current view on each call, so it can serve inside idleUntil conditions.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheShopsFiguresAndItsShortcutsOpenTheRightTabs() {
        Fragment shop = OldScreens.host(new DianPuFragment());
        OldScreens.expect(shop.getView(), "老王家政服务");
        // The expected counts are 1, 2 and 3 orders by stage, 2 goods on sale and 3 off the shelf.
        assertEquals("1", text(shop, R.id.tv_not_handle));
        assertEquals("2", text(shop, R.id.tv_conduct));
        assertEquals("3", text(shop, R.id.tv_complete));
        assertEquals("2", text(shop, R.id.tv_chushouzhong));
        assertEquals("3", text(shop, R.id.tv_yixiajia));

        AppDriver.click(shop.getView().findViewById(R.id.ll_yiwancheng));
        Activity orders = AppDriver.next();
        assertTrue(orders instanceof OrderActivity);
        // The completed-orders shortcut opens the orders screen on page index 2.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        AppDriver.click(shop.getView().findViewById(R.id.ll_add_service));
        assertTrue(AppDriver.next() instanceof AddServiceActivity);

        AppDriver.click(shop.getView().findViewById(R.id.ll_chushouzhong));
        Activity goods = AppDriver.next();
        assertEquals(0, ((ViewPager) goods.findViewById(R.id.viewPager)).getCurrentItem());
        // The first RecyclerView in the goods screen is taken as the on-sale list on page 0.
        View onSale = OldScreens.all(goods.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class).get(0);
        OldScreens.expect(onSale, "日常保洁3小时");
        // Presses the off-shelf button in that item's row; the confirm follows.
        OldScreens.press((android.support.v7.widget.RecyclerView) onSale, "日常保洁3小时", R.id.tv_off_shelf);
        OldScreens.confirm();
        assertTrue(OldScreens.toast("下架成功"));
        AppDriver.click(goods.findViewById(R.id.back));
        OldScreens.returnTo(shop.getActivity(), goods);
        // One item taken off the shelf moves across: on sale goes from 2 to 1 and off shelf from 3
        // to 4, once the shop tab reloads.
        assertTrue(AppDriver.idleUntil(() -> text(shop, R.id.tv_chushouzhong).equals("1") && text(shop, R.id.tv_yixiajia).equals("4"), 5000));
    }

    @Test
    public void expiredLoginSendsBothTabsToTheLoginScreen() throws Exception {
        // Logging out on the server first makes the stored token stale for both tabs.
        OldScreens.post("index/login/sellerloginout", "token", OldScreens.token());
        OldScreens.host(new DianPuFragment());
        assertTrue(OldScreens.toast("登录已过期，请重新登录"));
        assertTrue(AppDriver.next() instanceof LoginActivity);
        OldScreens.host(new WoDeFragment());
        // The mine tab's redirect may come later, hence the wait.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.next() instanceof LoginActivity, 5000));

        // a tab that has left its screen before the answer comes opens nothing
        for (Fragment tab : new Fragment[]{new DianPuFragment(), new WoDeFragment()}) {
            // Each tab is added to a fresh activity and removed at once. After idling, no screen
            // may have been started.
            FragmentManager tabs = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
            tabs.beginTransaction().add(android.R.id.content, tab).commitNow();
            tabs.beginTransaction().remove(tab).commitNow();
            AppDriver.idle();
            assertNull(AppDriver.next());
        }
    }

    @Test
    public void minePageShowsTheShopCardOpensItsInfoAndReloadsAfterTheSettingsSave() {
        Fragment mine = OldScreens.host(new WoDeFragment());
        OldScreens.expect(mine.getView(), "老王家政服务", "服务时间 08:00-20:00", "4.8");
        AppDriver.click(mine.getView().findViewById(R.id.ll_name_time));
        Activity info = AppDriver.next();
        assertTrue(info instanceof PersonalCenterActivity);
        OldScreens.expect(info, "老王家政服务", "郑州市-金水区", "金水区花园路88号", "入驻时间 ：");

        AppDriver.click(mine.getView().findViewById(R.id.rl_dianpushezhi));
        Activity setting = AppDriver.next();
        assertTrue(setting instanceof DianPuSettingActivity);
        OldScreens.expect(setting, "08:00-20:00");
        ((android.widget.EditText) setting.findViewById(R.id.et_shop_name)).setText("老王家政");
        // The shop name was changed before saving. After returning, the mine tab must show the new
        // name.
        AppDriver.click(setting.findViewById(R.id.tv_finish_edite));
        assertTrue(OldScreens.toast("保存成功"));
        OldScreens.returnTo(mine.getActivity(), setting);
        assertTrue(AppDriver.idleUntil(() -> text(mine, R.id.tv_shop_name).equals("老王家政"), 5000));

        AppDriver.click(mine.getView().findViewById(R.id.rl_neicunhuanchu));
        OldScreens.confirm();
        // After clearing is confirmed, the cache size reads 0KB.
        assertEquals("0KB", text(mine, R.id.tv_huancun));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        // The token is kept before logout, so the server can still be asked with it afterwards.
        String token = OldScreens.token();
        Fragment mine = OldScreens.host(new WoDeFragment());
        OldScreens.expect(mine.getView(), "老王家政服务");
        AppDriver.click(mine.getView().findViewById(R.id.tv_login_out));
        OldScreens.confirm();
        assertTrue(OldScreens.toast("退出成功"));
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // After logout the stored token is cleared, and the shop info call with the old token
        // answers with code -1.
        assertEquals("", OldScreens.token());
        assertTrue(OldScreens.post("index/seller/shopInfo", "token", token).contains("\"code\":\"-1\""));
    }
}
