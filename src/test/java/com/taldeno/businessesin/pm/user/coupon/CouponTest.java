/*
 * Drives the coupon list, its detail screen and the issue form under Robolectric, against the test
 * server. setUp sets the static CouponUtils.mInstance to null and then opens the coupon menu from
 * the user page. row() finds a row by its text inside a named tab of the list's pager, and the
 * tests use it to see status changes show up in the list. The issue test works through the form's
 * validation one field at a time, with dates set relative to today, and ends with the new coupon
 * shown under the issuing tab.
 */
package com.taldeno.businessesin.pm.user.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponAddActivity;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponDetailsActivity;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons (jobs 35-39): the three status tabs, details with stop and delete, and issuing a new coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private CouponListActivity coupons;

    @Before
    public void setUp() {
        AppDriver.startServer();
        CouponUtils.mInstance = null;
        UserKit.menu(UserKit.mine("13800000001", false), "优惠券");
        // The cast fails the test unless the menu item opened a CouponListActivity.
        coupons = (CouponListActivity) AppDriver.next();
    }

    /**
     * Finds the row showing this text in the named tab; tests use it both to read a row and to
     * wait for a tab to load.
     */
    private View row(String tab, String text) {
        return UserKit.pagerRow(coupons, tab, R.id.recyclerview_coupon, text);
    }

    @Test
    public void tabsListCouponsByStatusAndDetailsStopOrDelete() {
        // straight to the last tab while the first still loads, then back: the first page is rebuilt
        UserKit.clickText(coupons.getWindow().getDecorView(), "已过期");
        // Reading the expired tab's row also waits for that tab to load before the test moves on
        // to the not-yet-issued tab.
        row("已过期", "满50元可用");
        View notYet = row("未发放", "满300元可用");
        assertTrue(UserKit.hasText(notYet, "未发放"));
        AppDriver.click(notYet);
        Activity waiting = AppDriver.next();
        assertEquals("未发放", UserKit.text(waiting, R.id.tv_details_status));
        // A coupon that is not yet issued has nothing to stop, so its stop button is GONE.
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_stop).getVisibility());

        View issuing = row("发放中", "满100元可用");
        assertTrue(UserKit.hasText(issuing, "发放中"));
        AppDriver.click(issuing);
        CouponDetailsActivity details = (CouponDetailsActivity) AppDriver.next();
        assertEquals("店铺全部商品", UserKit.text(details, R.id.tv_use_range));
        // After the toast, the same row in the issuing tab shows the stopped status.
        AppDriver.click(details.findViewById(R.id.tv_stop));
        UserKit.toast("已停止发放");
        assertTrue(UserKit.hasText(row("发放中", "满100元可用"), "停止发放"));

        AppDriver.click(row("已过期", "满50元可用"));
        Activity expired = AppDriver.next();
        assertEquals("已过期", UserKit.text(expired, R.id.tv_details_status));
        // An expired coupon can be deleted; afterwards its tab shows only the empty text.
        AppDriver.click(expired.findViewById(R.id.tv_delete));
        UserKit.toast("删除成功");
        row("已过期", "暂无优惠券");
    }

    /**
     * Picks today's day and month, yearsBack years earlier; Calendar.MONTH counts from 0, so the
     * +1 passes a zero-based index 2 as month 3.
     */
    private static void pickDay(Activity add, int field, int yearsBack) {
        AppDriver.click(add.findViewById(field));
        Calendar c = Calendar.getInstance();
        UserKit.pick(c.get(Calendar.YEAR) - yearsBack, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens the range dialog, chooses individual goods and confirms, then returns the goods dialog
     * that opens after range.
     */
    private static Dialog chooseSomeGoods(Activity add, Dialog before) {
        AppDriver.click(add.findViewById(R.id.ll_select_goods));
        Dialog range = UserKit.dialog(before);
        AppDriver.click(range.findViewById(R.id.rl_individual_goods));
        AppDriver.click(range.findViewById(R.id.btn_confirm));
        return UserKit.dialog(range);
    }

    private static void release(Activity add, String toast) {
        AppDriver.click(add.findViewById(R.id.btn_release));
        UserKit.toast(toast);
    }

    @Test
    public void newCouponIsCheckedStepByStepThenIssued() {
        // Header position 0 opens the issue form.
        AppDriver.click(UserKit.row(coupons.mRightRecyclerView, 0));
        CouponAddActivity add = (CouponAddActivity) AppDriver.next();
        // The missing fields are reported in order: deduction amount, spend amount, then quantity.
        release(add, "请输入抵扣金额");
        UserKit.type(add, R.id.et_deduct_from_money, "10");
        release(add, "请输入消费金额");
        UserKit.type(add, R.id.et_use_off_money, "5");
        release(add, "请输入发放数量");
        UserKit.type(add, R.id.et_give_out_num, "50");
        assertEquals("全部商品", UserKit.text(add, R.id.tv_goods_range));
        // some goods, but none picked
        Dialog goods = chooseSomeGoods(add, null);
        UserKit.clickText(UserKit.root(goods), "确认");
        // Confirming with no goods picked leaves the range unset, so release asks for it; on the
        // second try one item is picked and the range reads "已选1件".
        release(add, "请选择商品范围");
        goods = chooseSomeGoods(add, goods);
        UserKit.clickText(UserKit.root(goods), "深度保洁（按平米）");
        UserKit.clickText(UserKit.root(goods), "确认");
        assertEquals("已选1件", UserKit.text(add, R.id.tv_goods_range));

        // Claim dates are both today, while the use dates are first set a year back.
        release(add, "请选择领取时间");
        pickDay(add, R.id.et_receive_start_time, 0);
        pickDay(add, R.id.et_receive_end_time, 0);
        release(add, "请选择使用时间");
        pickDay(add, R.id.et_use_start_time, 1);
        pickDay(add, R.id.et_use_end_time, 1);
        // Spend 5 against a deduction of 10 fails because the spend must exceed the deduction; 100
        // passes this check.
        release(add, "最低消费金额必须大于抵扣金额");
        UserKit.type(add, R.id.et_use_off_money, "100");
        // usable only before it can be claimed: the server refuses
        release(add, "时间设置不正确");
        pickDay(add, R.id.et_use_start_time, 0);
        pickDay(add, R.id.et_use_end_time, 0);
        release(add, "发布成功");
        assertTrue(add.isFinishing());

        // The new coupon shows in the issuing tab with its count of 50, and its details show the
        // partial range with the picked item.
        View created = row("发放中", "满100元可用");
        assertTrue(UserKit.hasText(created, "共 50张"));
        AppDriver.click(created);
        Activity details = AppDriver.next();
        assertEquals("店铺部分商品", UserKit.text(details, R.id.tv_use_range));
        assertTrue(UserKit.shows(details, "深度保洁（按平米）"));
    }
}
