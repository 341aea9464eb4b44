/*
 * Checks the notice features of a logged-in shop against the test server: the notice list screen,
 * which refreshes and opens a notice page, and the message tab's card, which shows the newest
 * notice. setUp only starts the server; each test logs in for itself. The list screen is opened
 * with an empty list, so every row it later shows must come from the refresh.
 */
package com.taldeno.businessesin.pm.im;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.im.activity.NoticeActivity;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.pm.web.WebViewActivity;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notice list screen and the latest-notice card of the message tab. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void noticeListRefreshesFromTheServerAndOpensANotice() {
        Activity main = AppDriver.loginAs("13800000001", false);
        UIHelper.showNoticeActivity(main, new ArrayList<NoticeBean.DataBean>());
        Activity notices = AppDriver.next();
        assertTrue(notices instanceof NoticeActivity);
        assertTrue(AppDriver.texts(notices).contains("公告"));
        ((SmartRefreshLayout) notices.findViewById(R.id.refresh_layout)).autoRefresh();
        // autoRefresh starts a load whose rows appear only after idling. The test waits for the
        // first title, then checks the second title and a timestamp from the same response.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(notices).contains("端午节服务安排"), 5000));
        assertTrue(AppDriver.texts(notices).contains("平台服务费调整通知"));
        assertTrue(AppDriver.texts(notices).contains("2024-06-05 09:30"));

        RecyclerView list = notices.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The last row is the target. Nothing lays out the RecyclerView in the test, so it is
        // measured and laid out at a fixed 1000 by 3000 before findViewHolderForAdapterPosition
        // can return a bound holder instead of null.
        int row = adapter.getItemCount() - 1;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        AppDriver.click(list.findViewHolderForAdapterPosition(row).itemView);
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://s.service.example/single/notice?id=1", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void messageTabShowsTheLatestNoticeAndOpensTheNoticePage() {
        Activity main = AppDriver.loginAs("13800000001", false);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Index 3 selects the message tab. The card must show the newest title and its body but
        // not the older title, so it holds only one notice.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(main).contains("端午节服务安排"), 5000));
        assertTrue(AppDriver.texts(main).contains("端午期间订单量大，请合理安排档期"));
        assertFalse(AppDriver.texts(main).contains("平台服务费调整通知"));
        // Tapping the card opens WebViewActivity at ApiUrls.noticeList, not NoticeActivity.
        AppDriver.click(main.findViewById(R.id.ll_im_notice));
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals(ApiUrls.noticeList, web.getIntent().getStringExtra("url"));
    }
}
