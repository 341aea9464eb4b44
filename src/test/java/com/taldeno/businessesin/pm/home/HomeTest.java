/*
 * Drives the logged-in main screen's home WebView under Robolectric against the server that
 * AppDriver starts. It checks which URL the page loads, which JavaScript it receives once loading
 * finishes, and where its custom-scheme links lead. Each test begins in setUp, which starts the
 * server, logs in a shop account and looks up the home WebView. The link helper then hands a URL
 * to the WebView's client and returns the next activity that the application started. Two further
 * tests open the guide-video and picture-text screens directly and check what they show.
 */
package com.taldeno.businessesin.pm.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.home.activity.GraphicsActivity;
import com.taldeno.businessesin.pm.home.activity.GuideVideoActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ShopInformationActivity;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.pm.web.WebViewActivity;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's home page and the screens its links open: guide video, picture text. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Robolectric records started activities on the application's shadow, so link reads intents
     * from this object rather than from the main activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;
    private WebView home;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The login returns the main activity, and home is found inside its ll_webview container.
        // A test that logs in again would get a different WebView.
        main = AppDriver.loginAs("13800000001", false);
        home = AppDriver.find(main.findViewById(R.id.ll_webview), WebView.class);
    }

    /**
     * Returns the intent started by a link that the client claims. The assertion fails for a URL
     * that the client leaves to the WebView. The idle step runs before reading, so a start the
     * client schedules rather than performs at once is still caught. getNextStartedActivity
     * consumes the intent, so two consecutive calls see two separate starts.
     */
    private Intent link(String url) {
        assertTrue(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, url));
        AppDriver.idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homePageGetsTokenAndWorkStatusAndItsLinksRoute() {
        // Logging in alone has already loaded HomeWeb. Robolectric's WebView does not render
        // pages, so onPageFinished is called by hand. The page must then receive exactly one
        // getToken call carrying the login token and '1'.
        assertEquals(ApiUrls.HomeWeb, shadowOf(home).getLastLoadedUrl());
        shadowOf(home).getWebViewClient().onPageFinished(home, ApiUrls.HomeWeb);
        assertEquals("getToken('" + LoginUtil.getToken(main) + "','1')", shadowOf(home).getLastEvaluatedJavascript());

        assertFalse(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "https://s.service.example/single/x"));
        Intent help = link("jhgj://shop/index/help");
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(ApiUrls.helpCenter, help.getStringExtra("url"));
        assertEquals("help_center", help.getStringExtra("from_id"));
        // The query value x=1001 comes back as the only call parameter, next to the neesInfo page
        // URL.
        Intent need = link("jhgj://shop/index/needinfo?x=1001");
        assertEquals(ApiUrls.neesInfo, need.getStringExtra("url"));
        assertArrayEquals(new String[]{"1001"}, need.getStringArrayExtra("call_params"));

        // This link is not read through link(). Its start is polled for with idleUntil for up to
        // 5000 ms before the intent is taken.
        assertTrue(shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "jhgj://shop/auth/shopdata"));
        assertTrue(AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(ShopInformationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingTheShopSavesWorkStatusAndReloadsHome() {
        // Saving false and blanking the WebView first means the two asserts can only pass if the
        // openshop link itself saves the status as true and loads HomeWeb again.
        UserUtil.saveWorkStatusPress(main, false);
        home.loadUrl("about:blank");
        link("jhgj://shop/auth/openshop");
        assertTrue(UserUtil.getWrokStatusPress(main));
        assertEquals(ApiUrls.HomeWeb, shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void guideVideoPlaysWhatTheServerNames() {
        Intent guide = link("jhgj://shop/video");
        assertEquals(GuideVideoActivity.class.getName(), guide.getComponent().getClassName());
        // The title text is shown at once, but the second text appears only after waiting, so it
        // arrives with the later load that also sets the video URI.
        Activity video = AppDriver.start(guide);
        assertTrue(AppDriver.texts(video).contains("操作指引"));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(video).contains("商家端操作指引"), 5000));
        VideoView player = video.findViewById(R.id.video_view);
        assertEquals("https://static.service.example/video/guide.mp4", shadowOf(player).getVideoURIString());
    }

    @Test
    public void pictureTextShowsItsHtml() {
        // The HTML string must reach GraphicsActivity's WebView unchanged, through
        // loadDataWithBaseURL.
        UIHelper.showGraphicsActivity(main, "<p>服务说明</p>");
        Activity page = AppDriver.next();
        assertTrue(page instanceof GraphicsActivity);
        assertTrue(AppDriver.texts(page).contains("图文详情"));
        WebView view = page.findViewById(R.id.web_graphics);
        assertEquals("<p>服务说明</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }
}
