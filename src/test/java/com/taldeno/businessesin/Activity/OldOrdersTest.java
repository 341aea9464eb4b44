/*
 * Checks the older order screens against a server whose store is reset before each test, so orders
 * accepted, refused or moved in one test start over in the next. Each test opens a screen with the
 * extras its caller passes and reaches a tab's fragment through the pager. It then works the rows
 * through OldScreens and waits on toasts and list contents. Result screens are finished and their
 * result is handed back with returnTo, so that the list reloads before its contents are asserted.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's order jobs: the order tabs, the details with accept / refuse / visit, the after-sale reason, search. */
@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest {

    @Before
    public void setUp() {
        // Runs before each test so that every one starts from a fresh login and a reset store.
        OldScreens.login();
    }

    private static View tab(Activity orders, int index) {
        // Setting the pager page and then idling lets the fragment for that page create its view
        // and load its list. The index is used both for the pager and for OrderActivity.fragments,
        // so it must be valid for both (0 to 4 here).
        ViewPager pager = orders.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        AppDriver.idle();
        return ((OrderActivity) orders).fragments.get(index).getView();
    }

    @Test
    public void orderTabsListTheShopsOrdersByStatus() {
        // The tab indexes run 0 pending, 1 in service, 2 done, 3 after-sale and 4 all, as the
        // assertions below show.
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "0");
        View pending = tab(orders, 0);
        OldScreens.expect(pending, "SO20240001", "SO20240002", "立即接单", "确定上门");
        // Order SO20240003 belongs to the in-service tab, so the pending tab must not list it.
        assertFalse(OldScreens.texts(pending).contains("SO20240003"));
        OldScreens.expect(tab(orders, 1), "SO20240003", "服务进行中");
        View done = tab(orders, 2);
        // The done tab has no orders, so only its empty placeholder can appear. It is polled
        // because the answer arrives after the tab is shown.
        assertTrue(AppDriver.idleUntil(() -> done.findViewById(R.id.ll_all_empty).isShown(), 5000));
        OldScreens.expect(tab(orders, 3), "SO20240004", "SO20240005", "SO20240006", "同意售后", "已完成售后", "已拒绝售后");
        View all = tab(orders, 4);
        OldScreens.expect(all, "SO20240001", "SO20240007", "SO20240009", "已取消");
        assertFalse(OldScreens.texts(all).contains("SO20240010"));
    }

    /** Opens the details of the order from the tab's card, as the list does. */
    private static Activity details(View tab, String sn) {
        // Clicks the row's jump area and then starts whichever activity the app asked for last.
        // The expect call waits until the details show the same order number.
        OldScreens.press(tab.findViewById(R.id.recylerView), sn, R.id.ll_jump_details);
        Activity details = AppDriver.next();
        OldScreens.expect(details, sn);
        return details;
    }

    @Test
    public void acceptingAnOrderMovesItToVisitAndTheListShowsOnlyItsNewButton() {
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "0");
        View pending = tab(orders, 0);
        OldScreens.expect(pending, "SO20240001");
        Activity details = details(pending, "SO20240001");
        assertTrue(details.findViewById(R.id.tv_immediate_order).isShown());
        AppDriver.click(details.findViewById(R.id.tv_immediate_order));
        // Accepting asks for confirmation first; confirm presses the positive button of the newest
        // dialog.
        OldScreens.confirm();
        assertTrue(OldScreens.toast("接单成功"));
        assertTrue(details.isFinishing());
        // Without handing the finished screen's result back, the list would not reload and would
        // still show the old buttons.
        OldScreens.returnTo(orders, details);
        RecyclerView list = pending.findViewById(R.id.recylerView);
        // The row is looked up again on each poll, because rebinding may replace the view that
        // shows the order.
        assertTrue(AppDriver.idleUntil(() -> OldScreens.row(list, "SO20240001").findViewById(R.id.tv_confirm_door).isShown(), 5000));
        View row = OldScreens.row(list, "SO20240001");
        assertFalse(row.findViewById(R.id.tv_immediate_order).isShown());
        assertFalse(row.findViewById(R.id.tv_refuse_order).isShown());
    }

    @Test
    public void refusingAnOrderCancelsIt() {
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "0");
        View pending = tab(orders, 0);
        OldScreens.expect(pending, "SO20240001");
        Activity details = details(pending, "SO20240001");
        AppDriver.click(details.findViewById(R.id.tv_refuse_order));
        OldScreens.confirm();
        assertTrue(OldScreens.toast("订单已取消"));
        OldScreens.returnTo(orders, details);
        // The refused order must first leave the pending tab. It must then show its cancelled mark
        // in the all tab.
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(pending).contains("SO20240001"), 5000));
        View all = tab(orders, 4);
        assertTrue(AppDriver.idleUntil(() -> OldScreens.row(all.findViewById(R.id.recylerView), "SO20240001")
                .findViewById(R.id.tv_have_cancle).isShown(), 5000));
    }

    @Test
    public void confirmingTheVisitPutsTheOrderInService() {
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "0");
        View pending = tab(orders, 0);
        OldScreens.expect(pending, "SO20240002");
        Activity details = details(pending, "SO20240002");
        AppDriver.click(details.findViewById(R.id.tv_confirm_door));
        OldScreens.confirm();
        assertTrue(OldScreens.toast("已确认上门"));
        OldScreens.returnTo(orders, details);
        // After the visit is confirmed the order leaves the pending list. It then joins SO20240003
        // on the in-service tab.
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(pending).contains("SO20240002"), 5000));
        View working = tab(orders, 1);
        OldScreens.expect(working, "SO20240002", "SO20240003");
    }

    @Test
    public void afterSaleReasonShowsTheCustomersClaim() {
        // The extra is "3" here, so the screen is opened at the after-sale tab that is read next.
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "3");
        View after = tab(orders, 3);
        OldScreens.expect(after, "SO20240005");
        OldScreens.press(after.findViewById(R.id.recylerView), "SO20240005", R.id.tv_reason_aftersale);
        Activity reason = AppDriver.next();
        OldScreens.expect(reason, "SO20240005", "吴先生", "退款理由：保洁不彻底，卫生间未清洁", "退款金额：60.00元", "未使用优惠券");
    }

    @Test
    public void searchFindsTheOrdersOfAContactAndAsksForAKeyword() {
        Activity search = OldScreens.open(SearchOrderActivity.class);
        // Searching with the keyword field empty is refused with a prompt toast, and no request is
        // made.
        AppDriver.click(search.findViewById(R.id.tv_search));
        assertTrue(OldScreens.toast("请输入订单号、联系人或手机号"));
        ((android.widget.EditText) search.findViewById(R.id.et_keywords)).setText("13700000002");
        AppDriver.click(search.findViewById(R.id.tv_search));
        View result = search.findViewById(R.id.fl_result);
        OldScreens.expect(result, "SO20240002", "SO20240005", "SO20240008");
        List<String> seen = OldScreens.texts(result);
        assertFalse(seen.contains("SO20240001"));
        assertFalse(seen.contains("SO20240003"));
    }

    @Test
    public void pullingUpPastTheLastOrderSaysThereAreNoMore() {
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "4");
        View all = tab(orders, 4);
        OldScreens.expect(all, "SO20240009");
        // Drags the list upward past its last row, which asks for the next page.
        OldScreens.pullUp(all.findViewById(R.id.refreshLayouts));
        assertTrue(OldScreens.toast("没有更多可查看的订单了！"));
        // The count staying at 9 shows that no rows were added by the empty page.
        assertEquals(9, ((RecyclerView) all.findViewById(R.id.recylerView)).getAdapter().getItemCount());
    }

    @Test
    public void expiredLoginShowsTheServersMessageInTheLists() throws Exception {
        // Logs the current token out on the server. The list request then gets the expired-login
        // answer.
        OldScreens.post("index/login/sellerloginout", "token", OldScreens.token());
        Activity orders = OldScreens.open(OrderActivity.class, "state_order_number", "1");
        View working = tab(orders, 1);
        assertTrue(OldScreens.toast("登录已过期，请重新登录"));
        // No text may start with the order-number prefix, so no order rows were bound.
        assertTrue(OldScreens.texts(working).stream().noneMatch(t -> t.startsWith("SO2024")));
    }
}
