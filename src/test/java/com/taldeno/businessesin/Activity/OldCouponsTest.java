/*
 * Robolectric tests that log in, open the coupon list screen and drive it through OldScreens and
 * AppDriver. They check the rows the list shows, publish a new coupon with start and end days
 * picked in a calendar screen, and delete coupons. Changes to the list are awaited by polling with
 * idleUntil for up to 5000 ms, because the list updates after the action returns.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.necer.calendar.Miui10Calendar;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's coupon jobs: the coupon list and its states, publishing, claims, deleting. */
@RunWith(RobolectricTestRunner.class)
public class OldCouponsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens as a logged-in user.
        OldScreens.login();
    }

    private static RecyclerView list(Activity coupons) {
        return coupons.findViewById(R.id.recylerView);
    }

    @Test
    public void couponCardsShowTheirThresholdClaimsAndState() {
        Activity coupons = OldScreens.open(IssuanceCouponsActivity.class);
        OldScreens.expect(coupons, "订单满100元可用", "订单满300元可用", "订单满50元可用", "已领取量：23");
        View running = OldScreens.row(list(coupons), "订单满100元可用");
        // A coupon still being claimed shows its in-progress label and no status image.
        assertTrue(running.findViewById(R.id.tv_lingquzhong).isShown());
        assertFalse(running.findViewById(R.id.iv_get_status).isShown());
        View over = OldScreens.row(list(coupons), "订单满50元可用");
        // The other coupon shows the status image and keeps the tv_yilingwan label hidden.
        assertTrue(over.findViewById(R.id.iv_get_status).isShown());
        assertFalse(over.findViewById(R.id.tv_yilingwan).isShown());
    }

    /** Picks a day in the calendar screen (moving months forward first) and confirms it. */
    private static void pickDay(Activity coupons, int id, int monthsAhead, String refusal) {
        AppDriver.click(OldScreens.onScreen(id));
        Activity calendar = AppDriver.next();
        Miui10Calendar days = calendar.findViewById(R.id.miui10Calendar);
        // The next-month control is found by position, as the third child of the calendar's first
        // child, so a layout change inside Miui10Calendar breaks this lookup.
        View next = ((ViewGroup) days.getChildAt(0)).getChildAt(2);
        // When a refusal is given, today is confirmed first and that refusal toast is expected
        // before any month is moved.
        if (refusal != null) {
            AppDriver.click(calendar.findViewById(R.id.tv_confirm));
            assertTrue(OldScreens.toast(refusal));
        }
        for (int i = 0; i < monthsAhead; i++) AppDriver.click(next);
        AppDriver.click(calendar.findViewById(R.id.tv_confirm));
        // Goes back to the given screen once the calendar closes.
        OldScreens.returnTo(coupons, calendar);
    }

    private static void type(int id, String text) {
        ((EditText) OldScreens.onScreen(id)).setText(text);
    }

    @Test
    public void publishingACouponWithItsDatesAddsItToTheList() {
        Activity coupons = OldScreens.open(IssuanceCouponsActivity.class);
        OldScreens.expect(coupons, "订单满100元可用");
        AppDriver.click(coupons.findViewById(R.id.rl_addcoupons));
        AppDriver.click(OldScreens.onScreen(R.id.tv_fabu));
        // Publishing with nothing filled in is refused with the amount prompt.
        assertTrue(OldScreens.toast("请输入优惠金额"));
        EditText threshold = OldScreens.onScreen(R.id.et_money_off);
        assertEquals("使用门槛金额", threshold.getHint().toString());
        threshold.setText("200");
        type(R.id.et_use_money, "30");
        type(R.id.et_coupons_count, "50");
        AppDriver.click(OldScreens.onScreen(R.id.tv_use_end_time));
        // The end day cannot be picked before a start day.
        assertTrue(OldScreens.toast("请先选择开始使用时间"));

        pickDay(coupons, R.id.tv_use_start_time, 0, null);
        // yyyy-M-d drops zero padding on month and day, matching the text the screen writes.
        String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        assertEquals(today, ((TextView) OldScreens.onScreen(R.id.tv_use_start_time)).getText().toString());
        // The end day is one month ahead; confirming today as the end day is refused first.
        pickDay(coupons, R.id.tv_use_end_time, 1, "请结束使用时间更改为，明天或明天以后的时间");
        AppDriver.click(OldScreens.onScreen(R.id.tv_fabu));
        assertTrue(OldScreens.toast("发布成功"));
        // The new coupon shows its 200 threshold and 30 amount.
        OldScreens.expect(coupons, "订单满200元可用", "30");
    }

    @Test
    public void couponsNobodyClaimedAreDeletedAndClaimedOnesAreKept() {
        Activity coupons = OldScreens.open(IssuanceCouponsActivity.class);
        OldScreens.expect(coupons, "订单满300元可用");
        // A long press on a row asks for deletion; this coupon has no claims, so it is removed.
        OldScreens.row(list(coupons), "订单满300元可用").performLongClick();
        OldScreens.confirm();
        assertTrue(OldScreens.toast("删除成功"));
        // Polls because the row disappears only after the list reloads.
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(list(coupons)).contains("订单满300元可用"), 5000));

        AppDriver.click(OldScreens.row(list(coupons), "订单满100元可用"));
        Activity claims = AppDriver.next();
        // The claims screen lists each claimer with a used or unused state.
        OldScreens.expect(claims, "周女士", "已使用", "吴先生", "未使用");
        AppDriver.click(claims.findViewById(R.id.tv_delect));
        OldScreens.confirm();
        assertTrue(OldScreens.toast("优惠券已有用户领取，不能删除"));
        // A refused delete leaves the claims screen open.
        assertFalse(claims.isFinishing());
    }
}
