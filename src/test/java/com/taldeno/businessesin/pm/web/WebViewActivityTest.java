/*
 * Robolectric tests for WebViewActivity, using ShadowWebView to read the loaded URL and the
 * evaluated JavaScript without a browser engine. They cover the JavaScript the screen sends the
 * page after load, and how its WebViewClient routes links with the app's own scheme. Those links
 * can open goods pages, a video screen or a chat, or close the page. Two further tests cover the
 * help-center customer service sheet and the picture-text editor, which returns the page's value
 * as the activity result. setUp signs in first, because the token handed to the page comes from
 * that login.
 */
package com.taldeno.businessesin.pm.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.baoyz.treasure.Treasure;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.home.activity.WaitingForAuditActivity;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page screen: what it hands the page, and the app links the page opens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = AppDriver.loginAs("13800000001", false);
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    /**
     * Calls the screen's WebViewClient directly, as a real WebView would on navigation, then idles
     * so any started or finishing activity settles. True means the app took the link, and false
     * leaves it to the WebView.
     */
    private static boolean link(Activity page, String url) {
        WebView view = page.findViewById(R.id.web_view);
        boolean taken = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        AppDriver.idle();
        return taken;
    }

    @Test
    public void pageGetsTokenAndParamsAndOldStyleLinksRoute() {
        UIHelper.showGoodsDetailsActivity(main, "401");
        Activity page = AppDriver.next();
        assertEquals(ApiUrls.goodsDetailsWeb, web(page).getLastLoadedUrl());
        WebView view = page.findViewById(R.id.web_view);
        // The shadow never loads pages, so onPageFinished is invoked by hand to trigger the
        // getToken call with the token and goods id.
        web(page).getWebViewClient().onPageFinished(view, ApiUrls.goodsDetailsWeb);
        assertEquals("getToken('" + LoginUtil.getToken(main) + "','401')", web(page).getLastEvaluatedJavascript());

        assertFalse(link(page, "https://s.service.example/single/other"));
        // A type=6 link with a gid opens another goods page with that id as its only call
        // parameter. A type=1 link instead closes this page.
        assertTrue(link(page, "jhgj://x?type=6&gid=402"));
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(ApiUrls.goodsDetailsWeb, goods.getStringExtra("url"));
        assertArrayEquals(new String[]{"402"}, goods.getStringArrayExtra("call_params"));
        assertFalse(page.isFinishing());
        assertTrue(link(page, "jhgj://x?type=1"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void needPageLinksOpenItsVideoOrAChatAboutTheNeed() {
        // Arguments are passed as they stand. The page receives "1001" as its parameter.
        UIHelper.showWebViewActivity(main, "需求详情", ApiUrls.neesInfo, "", true, true, "getToken", "1001");
        Activity page = AppDriver.next();
        // A type=8 link opens WaitingForAuditActivity, with src passed as video_url.
        assertTrue(link(page, "jhgj://shop/needinfo?type=8&src=https://static.service.example/video/n.mp4"));
        Activity video = AppDriver.next();
        assertTrue(video instanceof WaitingForAuditActivity);
        assertEquals("https://static.service.example/video/n.mp4", video.getIntent().getStringExtra("video_url"));
        assertTrue(AppDriver.texts(video).contains("视频"));

        assertTrue(link(page, "jhgj://shop/needinfo?type=5&yunxin_accid=user_1001"));
        // The chat opens asynchronously after the type=5 link, so the test polls until a started
        // intent is queued.
        assertTrue(AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user_1001", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        assertTrue(link(page, "jhgj://shop/goback"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpCenterOffersCustomerServiceFromTheStoredContacts() {
        AppDriver.launch();
        // Waits for launch to store the customer service contacts the help center reads. The
        // result is not asserted.
        AppDriver.idleUntil(() -> Treasure.get(app, ConfigPreferences.class).getSystemKf() != null, 5000);
        UIHelper.showHelperCenter(main);
        Activity page = AppDriver.next();
        RecyclerView icons = ((WebViewActivity) page).mRightRecyclerView;
        assertEquals(View.VISIBLE, icons.getVisibility());
        // Measure and layout by hand so the RecyclerView binds its first item and a view holder
        // can be fetched.
        icons.measure(0, 0);
        icons.layout(0, 0, 500, 100);
        AppDriver.click(icons.findViewHolderForAdapterPosition(0).itemView);
        View sheet = dialog().getWindow().getDecorView();
        assertEquals("客户服务时间：09:00-21:00", text(sheet, R.id.tv_service_time));
        AppDriver.click(sheet.findViewById(R.id.ll_contact_phone));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void pictureTextEditorSavesThePageValueAsItsResult() {
        UIHelper.showWebViewActivity(main, "图文详情", ApiUrls.HomeWeb, WebViewActivity.WEB_TUWEN);
        Activity page = AppDriver.next();
        WebViewActivity web = (WebViewActivity) page;
        assertEquals("保存", web.mTvHeaderRight.getText().toString());
        AppDriver.click(web.mTvHeaderRight);
        // Tapping save asks the page for its value through getWebData().
        assertEquals("getWebData()", web(page).getLastEvaluatedJavascript());
        // The callback gets a JSON string literal, and the result drops its surrounding quotes.
        // For example, "\"<p>x</p>\"" comes back as "<p>x</p>" under "receive".
        web(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>上门前请电话联系</p>\"");
        // The result is set after the callback runs, so the looper must idle before reading it.
        AppDriver.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("<p>上门前请电话联系</p>", shadowOf(page).getResultIntent().getStringExtra("receive"));
    }
}
