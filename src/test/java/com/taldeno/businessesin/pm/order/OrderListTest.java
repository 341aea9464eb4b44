/*
 * Exercises the order tab of the main screen against the server that setUp starts, using OrderKit
 * for every step: each test logs in, picks a bottom tab, asks OrderKit for one order tab page's
 * list, waits for rows, and then checks row texts, tab labels or the intent the app started last.
 * The order of helper calls matters: a page's list exists only once its tab is selected, and rows
 * arrive asynchronously, so waitRows or idleUntil comes before any assertion on rows. started()
 * drains every start recorded so far and returns only the newest intent.
 */
package com.taldeno.businessesin.pm.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pm.order.activity.CustomerServiceDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.taldeno.businessesin.pm.order.OrderKit.rows;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The orders tab: its tabs and counts, the lists of each tab, paging, the after-sale switch, the row's ways out. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Takes the first visible non-empty text of each row, in view order, which is the order number
     * line; the rows come from OrderKit.rows, so every row is laid out and bound first.
     */
    private static List<String> numbers(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (View row : rows(list)) {
            out.add(texts(row).get(0));
        }
        return out;
    }

    @Test
    public void shopTabsCountAndFilterByStatusAndRowOpensDetails() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        RecyclerView all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 9);
        // Waiting for the rows alone is not enough: the tab counts can change after the list has
        // filled, so the test also waits for the "all" tab to show 9.
        AppDriver.idleUntil(() -> OrderKit.tabs(main).contains("全订单 9"), 10000);
        assertEquals(Arrays.asList("全订单 9", "待确认 1", "待处理 2", "已完成 3", "找售后 1"), OrderKit.tabs(main));
        assertEquals(9, rows(all).size());
        // The after-sale switch stays hidden on the "all" page; the next test shows it becomes
        // visible once tab 4 is selected.
        assertEquals(View.GONE, main.findViewById(R.id.switchmultibutton).getVisibility());

        // Each status page is made only when its tab is selected, so every orderList call here
        // also selects that tab; the expected numbers show each status page lists its own subset
        // of the nine orders.
        RecyclerView waiting = OrderKit.orderList(main, 1);
        OrderKit.waitRows(waiting, 1);
        assertEquals(Arrays.asList("编号：SO20240001"), numbers(waiting));
        RecyclerView working = OrderKit.orderList(main, 2);
        OrderKit.waitRows(working, 2);
        assertEquals(Arrays.asList("编号：SO20240002", "编号：SO20240003"), numbers(working));
        RecyclerView done = OrderKit.orderList(main, 3);
        OrderKit.waitRows(done, 3);
        assertEquals(Arrays.asList("编号：SO20240005", "编号：SO20240004", "编号：SO20240006"), numbers(done));

        // The click starts OrderDetailsActivity, and the intent carries the order's id, 5003 for
        // SO20240003, under Contans.OID.
        AppDriver.click(OrderKit.row(working, "编号：SO20240003"));
        Intent open = OrderKit.started();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5003", open.getStringExtra(Contans.OID));
    }

    @Test
    public void afterSaleTabFollowsTheSwitchAndRowOpensItsDetails() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        // Selecting the after-sale tab (position 4) is what makes the switcher visible; its first
        // view lists one pending request with both a refuse button and an agree button.
        RecyclerView after = OrderKit.orderList(main, 4);
        View switcher = main.findViewById(R.id.switchmultibutton);
        assertEquals(View.VISIBLE, switcher.getVisibility());
        OrderKit.waitRows(after, 1);
        assertEquals(1, rows(after).size());
        assertTrue(texts(rows(after).get(0)).containsAll(Arrays.asList("编码：AS20240001", "售后申请中", "拒绝售后", "同意售后")));

        // press finds the label inside the switcher and climbs to its nearest ancestor that has a
        // click listener, because the label itself is not clickable.
        OrderKit.press(switcher, "已完成");
        // Switching reloads the list asynchronously, so the test waits until the finished view has
        // its two rows before reading texts.
        AppDriver.idleUntil(() -> rows(after).size() == 2, 5000);
        List<String> shown = texts(after);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("编码：AS20240002", "售后被拒绝", "编码：AS20240003", "售后已完成")));
        // The agree button belongs only to a pending request, so neither finished row shows it.
        assertFalse(shown.contains("同意售后"));

        AppDriver.click(OrderKit.row(after, "编码：AS20240003"));
        Intent open = OrderKit.started();
        assertEquals(CustomerServiceDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5004", open.getStringExtra(Contans.OID));
    }

    @Test
    public void staffTabsTakeTheirCountsFromTheList() {
        // No bottom tab is picked before the order list is fetched for this login.
        Activity main = AppDriver.loginAs(OrderKit.STAFF, true);
        RecyclerView all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 4);
        AppDriver.idleUntil(() -> OrderKit.tabs(main).contains("全订单 4"), 10000);
        assertEquals(Arrays.asList("编号：SO20240002", "编号：SO20240003", "编号：SO20240005", "编号：SO20240006"), numbers(all));
        // The staff account gets four tabs with no after-sale tab, and the third label differs
        // from the shop's; each count matches the rows of the list checked just above.
        assertEquals(Arrays.asList("全订单 4", "待确认 0", "处理中 2", "已完成 2"), OrderKit.tabs(main));
    }

    @Test
    public void loadMoreStopsAtTheEndAndRefreshStartsOver() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        RecyclerView all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 9);
        // A pull up starts at the list's end and asks for more; the count stays 9, so no further
        // page arrives.
        OrderKit.pull(all, true);
        assertEquals(9, rows(all).size());
        // A pull down refreshes from the first page, so the same nine rows come back with
        // SO20240001 first.
        OrderKit.pull(all, false);
        assertEquals(9, rows(all).size());
        assertEquals("编号：SO20240001", texts(rows(all).get(0)).get(0));
    }

    @Test
    public void rowCallAsksTheServerForAVirtualNumberAndDialsIt() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        RecyclerView all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 9);
        // Only the phone area of the row is clicked; it opens a confirm dialog, and pressing the
        // dialog's call button starts a dial intent.
        AppDriver.click(OrderKit.row(all, "编号：SO20240002").findViewById(R.id.order_item_ll_phone));
        OrderKit.press(OrderKit.dialog("拨打电话"), "拨打电话");
        Intent dial = OrderKit.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The regex requires "tel:" followed by 170 and exactly eight more digits, eleven digits
        // in all.
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:170\\d{8}"));
    }

    @Test
    public void guideShowsOnceAndHeaderIconCallsCustomerService() {
        // This test launches the app itself instead of using loginAs, so that the guide overlay
        // shows on the first visit to the order tab.
        AppDriver.launch();
        AppDriver.idleFor(3500);
        Activity main = AppDriver.login(AppDriver.next(), OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        View decor = main.getWindow().getDecorView();
        assertTrue(texts(decor).contains("在这里查看和处理您的订单，点击对应按钮即可接单、上门和完工"));
        // The guide takes two taps on its next button, each followed by 700 ms of idle time; after
        // the second tap the button is gone from the view tree.
        AppDriver.click(decor.findViewById(R.id.iv_next));
        AppDriver.idleFor(700);
        AppDriver.click(decor.findViewById(R.id.iv_next));
        AppDriver.idleFor(700);
        assertNull(decor.findViewById(R.id.iv_next));

        // The first icon in the order screen's header list opens a dialog showing service hours;
        // its phone button dials that fixed number.
        RecyclerView icons = OrderKit.fragment(main, com.taldeno.businessesin.pm.order.fragment.OrderFragment.class).getView()
                .findViewById(R.id.ritht_recycler);
        AppDriver.click(rows(icons).get(0));
        OrderKit.press(OrderKit.dialog("客户服务时间：09:00-21:00"), "电话客服");
        assertEquals("tel:400-800-1234", OrderKit.started().getDataString());

        // A second login reaches the same tab without the guide's next button, so the guide
        // appears only once.
        Activity again = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(again, 2);
        assertNull(again.getWindow().getDecorView().findViewById(R.id.iv_next));
    }
}
