/*
 * Tests the welcome screen, the main tab host, the queue of home notices and the network watch,
 * each inside Robolectric against the server started in setUp. Most tests sign in through
 * AppDriver.loginAs and then drive the activity directly, reading started intents, toasts and
 * dialogs through shadows and TestUi. HomeNoticeManager is a singleton, so its notice tests clear
 * it with onDestory before and after they run. Time passes only through AppDriver.idleFor and
 * idleUntil, which set how far each delayed step gets.
 */
package com.taldeno.businessesin.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.pm.order.activity.CustomerServiceDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.web.WebViewActivity;
import com.taldeno.businessesin.service.NetWorkService;
import com.taldeno.businessesin.utils.HomeNoticeManager;
import com.taldeno.businessesin.yunxin.reminder.ReminderManager;

import org.junit.Before;
import stubserver.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome screen, the main tab host, its home notices and the network watch. */
@RunWith(RobolectricTestRunner.class)
public class MainAndStartTest {
    /**
     * Set anew for each test; it is the source of shadows for started services and activities and
     * of shared preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void welcomeKeepsServiceContactsStartsNetworkWatchAndOpensMainWhenSignedIn() {
        // Signing in before launch lets the welcome screen go to MainActivity after its delay.
        AppDriver.loginAs("13800000001", false);
        Activity welcome = AppDriver.launch();
        assertTrue(welcome instanceof WellcomeActivity);
        // Takes the first service started; it must be NetWorkService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NetWorkService.class.getName(), service.getComponent().getClassName());
        // The service contact is fetched asynchronously, so this polls for up to 5000 ms until
        // ConfigPreferences holds it.
        assertTrue(AppDriver.idleUntil(() -> Treasure.get(app, ConfigPreferences.class).getSystemKf() != null, 5000));
        assertEquals("400-800-1234", Treasure.get(app, ConfigPreferences.class).getSystemKf().getKf_mobile());
        // 3100 ms of looper time carries the screen past its welcome delay, after which it
        // finishes and MainActivity is the next started activity.
        AppDriver.idleFor(3100);
        assertTrue(welcome.isFinishing());
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void refusedStoragePermissionIsExplainedAndCancelLeaves() {
        // Started without signing in; the screen asks for permissions as it starts.
        Activity welcome = AppDriver.start(new Intent(app, WellcomeActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Two denials are given, one for each of the two permissions the request is expected to
        // hold.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppDriver.idle();
        View root = dialog().getWindow().getDecorView();
        assertEquals("开启手机权限", ((android.widget.TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // Commit opens the app-details settings screen. The dialog stays open, so cancel can be
        // clicked on the same root afterwards.
        AppDriver.click(root.findViewById(R.id.tv_commit));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        AppDriver.click(root.findViewById(R.id.tv_cancel));
        assertTrue(welcome.isFinishing());
        AppDriver.idleFor(3100);
        // Drains every activity started after cancel; each must lack a component, so the finished
        // welcome screen has opened no screen of the app.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesMain() {
        Activity main = AppDriver.loginAs("13800000001", false);
        // Both presses come with no idle in between, well inside the exit window; the first only
        // shows the toast.
        main.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageTabBadgeFollowsTheUnreadCount() {
        Activity main = AppDriver.loginAs("13800000001", false);
        ReminderManager.getInstance().updateSessionUnreadNum(3); // as the IM recent-contacts list reports it
        AppDriver.idle();
        assertTrue(AppDriver.texts(main).contains("3"));
        // A count of 0 must remove the badge text, which is checked after 1000 ms of looper time.
        ReminderManager.getInstance().updateSessionUnreadNum(0);
        AppDriver.idleFor(1000);
        assertFalse(AppDriver.texts(main).contains("3"));
    }

    @Test
    public void pushSourcesOpenOrderOrAfterSaleDetails() {
        MainActivity main = (MainActivity) AppDriver.loginAs("13800000001", false);
        // Source 651 opens order details and 603 opens after-sale details; 700 matches neither and
        // starts nothing.
        main.notifyAllActivity(651, "5002");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        main.notifyAllActivity(603, "5004");
        Intent after = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerServiceDetailsActivity.class.getName(), after.getComponent().getClassName());
        main.notifyAllActivity(700, "5004");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeNoticesRunOneAfterAnother() {
        HomeNoticeManager.getIntance(app).onDestory();
        // An "order" value of 1 marks the guide as seen, so the version check heads the notice
        // list.
        app.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt("order", 1).commit();
        Activity main = AppDriver.loginAs("13800000001", false);
        HomeNoticeManager notices = HomeNoticeManager.getIntance(main);
        // guide already seen -> version check (no newer version) -> bind the official account
        assertEquals(HomeNoticeManager.NOTIC_VERSION, notices.noticeList.get(0).getId());
        AppDriver.idleFor(10000);
        // After 10000 ms, this polls for up to 5000 ms until the version notice has left and two
        // notices remain.
        assertTrue(AppDriver.idleUntil(() -> notices.noticeList.size() == 2, 5000));
        AppDriver.idleFor(10000);
        assertEquals(HomeNoticeManager.NOTIC_BIND_WECHAT, notices.noticeList.get(0).getId());
        assertTrue(notices.noticeList.get(0).isRun());
        View bind = dialog().getWindow().getDecorView();
        // The bind button opens WebViewActivity with ApiUrls.bindOfficial as "url" and removes the
        // bind notice, which leaves only NOTIC_PUSH.
        AppDriver.click(bind.findViewById(R.id.btn_save));
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals(ApiUrls.bindOfficial, web.getIntent().getStringExtra("url"));
        assertEquals(1, notices.noticeList.size());
        assertEquals(HomeNoticeManager.NOTIC_PUSH, notices.noticeList.get(0).getId());
        HomeNoticeManager.getIntance(app).onDestory();
    }

    @Test
    public void anIgnoredVersionDoesNotHoldBackTheLaterNotices() {
        HomeNoticeManager.getIntance(app).onDestory();
        app.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt("order", 1).commit();
        StubServer.release("1.0.1", false, new byte[]{1});
        // With 1.0.1 both released and marked as declined, the version notice must still give way,
        // so the bind notice is reached as in the test above.
        Treasure.get(app, ConfigPreferences.class).setNewVersion("1.0.1"); // the user said no to 1.0.1 before
        Activity main = AppDriver.loginAs("13800000001", false);
        HomeNoticeManager notices = HomeNoticeManager.getIntance(main);
        AppDriver.idleFor(10000);
        assertTrue(AppDriver.idleUntil(() -> notices.noticeList.size() == 2, 5000));
        AppDriver.idleFor(10000);
        assertEquals(HomeNoticeManager.NOTIC_BIND_WECHAT, notices.noticeList.get(0).getId());
        assertTrue(notices.noticeList.get(0).isRun());
        HomeNoticeManager.getIntance(app).onDestory();
    }

    @Test
    public void networkWatchWarnsWhenTheConnectionIsLost() {
        // The service is set up first so that the connectivity broadcast reaches its watch.
        NetWorkService service = Robolectric.setupService(NetWorkService.class);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counting from the current total keeps toasts from earlier steps out of the check.
        int before = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertNotNull(ShadowToast.getLatestToast().getView());
        // Robolectric.setupService does not tear the service down, so onDestroy is called here.
        service.onDestroy();
    }
}
