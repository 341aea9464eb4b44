/*
 * Exercises the order and after-sale actions reached from list rows, detail-screen buttons and the
 * assign-staff sheet, against the test server's order fixtures. Most tests log in the shop through
 * openAll and wait for all nine rows. Each then presses an action, answers its dialog, checks the
 * toast, and uses rowAfterReload to read the row again after the list was replaced. The snapshot
 * from OrderKit.data is what reloaded compares against, so it has to be taken before the action is
 * pressed. A staff login and the after-sale details screen cover the remaining endpoints.
 */
package com.taldeno.businessesin.pm.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.taldeno.businessesin.pm.order.OrderKit.press;
import static com.taldeno.businessesin.pm.order.OrderKit.row;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order and after-sale actions behind the row buttons, each through its dialog and the server's rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    /**
     * openAll sets both fields, and the staff test sets them directly. main stays null until some
     * login, which openAfterSale checks.
     */
    private RecyclerView all;
    private Activity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private void openAll() {
        // Tab index 2 of the main screen, list 0 within it, is the full list; its nine rows match
        // the "all orders 9" count asserted later.
        main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 2);
        all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 9);
    }

    /** The row's texts from its status on, once the list was loaded again. */
    private List<String> rowAfterReload(List<Object> before, String sn, String status) {
        // Blocks until the list data differs from the snapshot. The row is then cut at its status
        // label, so a row reading number, status, customer, contact becomes status, customer,
        // contact. If the status is missing, indexOf gives -1 and subList throws, so the call also
        // checks the status.
        OrderKit.reloaded(all, before);
        List<String> shown = texts(row(all, sn));
        return shown.subList(shown.indexOf(status), shown.size());
    }

    /**
     * Action buttons sit in a RecyclerView nested in the row, so a row with no actions gives an
     * empty list.
     */
    private static List<String> buttons(View row) {
        RecyclerView list = row.findViewById(R.id.order_item_business_recyclerview);
        return texts(list);
    }

    @Test
    public void buttonsFollowTheOrderStatus() {
        openAll();
        assertEquals(Arrays.asList("拒绝接单", "确认接单"), buttons(row(all, "编号：SO20240001")));
        assertEquals(Arrays.asList("取消订单", "指派员工", "上门服务"), buttons(row(all, "编号：SO20240002")));
        assertEquals(Arrays.asList("取消订单", "指派员工", "确认完工"), buttons(row(all, "编号：SO20240003")));
        // Each finished row must show its final status and no buttons. The order number is passed
        // as the message, so a failure names the row.
        for (String[] done : new String[][]{{"编号：SO20240005", "已完成"}, {"编号：SO20240008", "已拒绝"},
                {"编号：SO20240007", "已取消"}, {"编号：SO20240009", "已关闭"}}) {
            View r = row(all, done[0]);
            assertTrue(texts(r).contains(done[1]));
            assertEquals(done[0], 0, buttons(r).size());
        }
        // Waiting and cancelled rows hide the assign area, while a completed row keeps it but
        // disabled.
        assertEquals(View.GONE, row(all, "编号：SO20240001").findViewById(R.id.ll_order_shop_appoint).getVisibility());
        assertEquals(View.GONE, row(all, "编号：SO20240007").findViewById(R.id.ll_order_shop_appoint).getVisibility());
        assertFalse(row(all, "编号：SO20240005").findViewById(R.id.ll_order_shop_appoint).isEnabled());
    }

    @Test
    public void acceptMovesAWaitingOrderOn() {
        openAll();
        List<Object> before = OrderKit.data(all);
        press(row(all, "编号：SO20240001"), "确认接单");
        press(OrderKit.dialog("您确认接单吗？"), "确认");
        assertTrue(OrderKit.toast("接单成功"));
        // After accepting, the row reads pending, customer, contact and gets the pending buttons.
        // The tab counts update separately, so the test waits for the waiting count to reach 0
        // before comparing all five labels.
        assertEquals(Arrays.asList("待处理", "周女士", "联系"), rowAfterReload(before, "编号：SO20240001", "待处理").subList(0, 3));
        assertEquals(Arrays.asList("取消订单", "指派员工", "上门服务"), buttons(row(all, "编号：SO20240001")));
        AppDriver.idleUntil(() -> OrderKit.tabs(main).contains("待确认 0"), 10000);
        assertEquals(Arrays.asList("全订单 9", "待确认 0", "待处理 3", "已完成 3", "找售后 1"), OrderKit.tabs(main));
    }

    @Test
    public void aStaleButtonIsRefusedWithTheServersMessage() {
        main = AppDriver.loginAs(OrderKit.SHOP, false);
        // The details screen for 5001 is loaded while the order is still waiting. dropSubscribers
        // is then called before the list accepts the order, and that screen is expected to keep
        // showing waiting with its refuse button.
        UIHelper.showOrderDetailsActivity(main, new com.taldeno.businessesin.pm.order.bean.OrderDataBean("5001"));
        Activity stale = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(stale).contains("SO20240001"), 10000);
        AppDriver.dropSubscribers();
        openAll();
        press(row(all, "编号：SO20240001"), "确认接单");
        press(OrderKit.dialog("您确认接单吗？"), "确认");
        assertTrue(OrderKit.toast("接单成功"));

        // The refusal is sent for an order the server has already accepted. The server's message
        // appears as a toast and the screen keeps its loaded status.
        press(stale.findViewById(R.id.details_operation_recyclerview), "拒绝接单");
        press(OrderKit.dialog("您确认拒绝接单吗？"), "确认");
        assertTrue(OrderKit.toast("订单状态已变更，无法操作"));
        assertTrue(AppDriver.texts(stale).contains("订单待确认"));
    }

    @Test
    public void refuseEndsAWaitingOrder() {
        openAll();
        List<Object> before = OrderKit.data(all);
        press(row(all, "编号：SO20240001"), "拒绝接单");
        press(OrderKit.dialog("您确认拒绝接单吗？"), "确认");
        assertTrue(OrderKit.toast("已拒绝接单"));
        rowAfterReload(before, "编号：SO20240001", "已拒绝");
        assertEquals(0, buttons(row(all, "编号：SO20240001")).size());
    }

    @Test
    public void goToServiceThenCompleteOnlyWithTheCustomersCode() {
        openAll();
        List<Object> before = OrderKit.data(all);
        press(row(all, "编号：SO20240002"), "上门服务");
        press(OrderKit.dialog("您确认上门服务吗？"), "确认");
        assertTrue(OrderKit.toast("上门服务成功"));
        rowAfterReload(before, "编号：SO20240002", "处理中");
        assertEquals(Arrays.asList("取消订单", "指派员工", "确认完工"), buttons(row(all, "编号：SO20240002")));

        before = OrderKit.data(all);
        press(row(all, "编号：SO20240002"), "确认完工");
        // The code is checked in three steps. Five digits get the enter-the-code prompt. Six wrong
        // digits get the server's error with the dialog still attached. The fixture's code closes
        // the dialog and completes the order.
        View dialog = OrderKit.dialog("请输入服务确认码");
        EditText code = AppDriver.find(dialog.findViewById(R.id.pay_edit_text), EditText.class);
        code.setText("24680");
        AppDriver.click(dialog.findViewById(R.id.order_server_submit));
        assertTrue(OrderKit.toast("请输入确认码"));
        code.setText("000000");
        AppDriver.click(dialog.findViewById(R.id.order_server_submit));
        assertTrue(OrderKit.toast("确认码错误"));
        assertTrue(dialog.isAttachedToWindow());
        code.setText("246801");
        AppDriver.click(dialog.findViewById(R.id.order_server_submit));
        assertTrue(OrderKit.toast("确认成功"));
        assertFalse(dialog.isAttachedToWindow());
        rowAfterReload(before, "编号：SO20240002", "已完成");
        assertEquals(0, buttons(row(all, "编号：SO20240002")).size());
    }

    @Test
    public void cancelAsksForThePenaltyOnceLateAndNeedsAReason() {
        openAll();
        // Order 0002 cancels without a penalty: the reason dialog opens directly and has no
        // confirm-cancel button. Dismissing it leaves the order pending, which is checked further
        // down.
        press(row(all, "编号：SO20240002"), "取消订单");
        View reasons = OrderKit.dialog("取消原因");
        assertFalse(texts(reasons).contains("确定取消"));
        press(reasons, "取消");
        assertFalse(reasons.isAttachedToWindow());

        List<Object> before = OrderKit.data(all);
        // Order 0003 first shows a penalty dialog of 24.00. The reason dialog that follows refuses
        // to submit until a reason is picked.
        press(row(all, "编号：SO20240003"), "取消订单");
        View breach = OrderKit.dialog("违约金24.00元");
        press(breach, "确定取消");
        reasons = OrderKit.dialog("取消原因");
        press(reasons, "确定");
        assertTrue(OrderKit.toast("请选择取消原因"));
        press(reasons, "未能成功联系上客户，不能服务");
        press(reasons, "确定");
        assertTrue(OrderKit.toast("订单取消成功"));
        rowAfterReload(before, "编号：SO20240003", "已取消");
        assertEquals(0, buttons(row(all, "编号：SO20240003")).size());
        assertTrue(texts(row(all, "编号：SO20240002")).contains("待处理"));

        // The penalty also appears as the first of eight bill-flow entries, as -24.00.
        UIHelper.showBillFlowActivity(main);
        RecyclerView bills = AppDriver.next().findViewById(R.id.bill_recyclerview);
        OrderKit.waitRows(bills, 8);
        assertTrue(texts(OrderKit.rows(bills).get(0)).containsAll(Arrays.asList("订单违约罚金", "-24.00")));
    }

    @Test
    public void assignStaffRefusesAResttingOneAndSavesThePick() {
        openAll();
        // names is taken from the row before assigning, so the check below reads the same view
        // after the sheet closes. The sheet marks one person as already assigned and leaves one
        // person out.
        View row = row(all, "编号：SO20240002");
        android.widget.TextView names = row.findViewById(R.id.tv_shop_appoint_name);
        AppDriver.click(row.findViewById(R.id.ll_order_shop_appoint));
        View sheet = OrderKit.dialog("确认指派");
        List<String> shown = texts(sheet);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张师傅", "已指派", "刘阿姨", "陈师傅")));
        assertFalse(shown.contains("赵强"));
        // Confirming a resting person is refused by the server, and the sheet stays open.
        press(sheet, "刘阿姨");
        press(sheet, "确认指派");
        assertTrue(OrderKit.toast("刘阿姨休息中，不能指派"));
        assertTrue(sheet.isAttachedToWindow());
        // Pressing the resting person again unselects them, so only the new pick is sent. The
        // names text puts a space before each name.
        press(sheet, "刘阿姨");
        press(sheet, "陈师傅");
        press(sheet, "确认指派");
        assertTrue(OrderKit.toast("指派成功"));
        assertEquals(" 张师傅 陈师傅", names.getText().toString());

        // A fresh login and list 2 of the tab show the pick from the server, not only the updated
        // row view.
        Activity again = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(again, 2);
        RecyclerView list = OrderKit.orderList(again, 2);
        OrderKit.waitRows(list, 2);
        assertEquals(" 张师傅 陈师傅", ((android.widget.TextView) row(list, "编号：SO20240002").findViewById(R.id.tv_shop_appoint_name)).getText().toString());
    }

    @Test
    public void staffCompleteAndAssignThroughTheirOwnEndpoints() {
        // The staff login (true) goes straight to an order list of four rows without a tab call.
        // Completion uses the staff's own fixture code.
        main = AppDriver.loginAs(OrderKit.STAFF, true);
        all = OrderKit.orderList(main, 0);
        OrderKit.waitRows(all, 4);
        List<Object> before = OrderKit.data(all);
        press(row(all, "编号：SO20240003"), "确认完工");
        View dialog = OrderKit.dialog("请输入服务确认码");
        AppDriver.find(dialog.findViewById(R.id.pay_edit_text), EditText.class).setText("112233");
        AppDriver.click(dialog.findViewById(R.id.order_server_submit));
        assertTrue(OrderKit.toast("确认成功"));
        rowAfterReload(before, "编号：SO20240003", "已完成");

        press(row(all, "编号：SO20240002"), "指派员工");
        View sheet = OrderKit.dialog("确认指派");
        press(sheet, "陈师傅");
        // The snapshot is taken after picking and just before confirming, so reloaded detects the
        // reload that the assignment causes.
        before = OrderKit.data(all);
        press(sheet, "确认指派");
        assertTrue(OrderKit.toast("指派成功"));
        OrderKit.reloaded(all, before);
        assertEquals(" 张师傅 陈师傅", ((android.widget.TextView) row(all, "编号：SO20240002").findViewById(R.id.tv_shop_appoint_name)).getText().toString());
    }

    @Test
    public void afterSaleRefusalNeedsAReasonAndIsShown() {
        // This test never calls openAll, so openAfterSale performs the login itself.
        Activity screen = openAfterSale("5005");
        assertTrue(texts(screen.findViewById(R.id.details_operation_recyclerview)).containsAll(Arrays.asList("拒绝售后", "同意售后")));
        press(screen.findViewById(R.id.details_operation_recyclerview), "拒绝售后");
        View reasons = OrderKit.dialog("拒绝原因");
        // Confirming with no reason gives a prompt. Text in the other-reason field is enough to
        // submit, and that text then shows on the refreshed screen together with the refused
        // status and no buttons.
        press(reasons, "确认拒绝");
        assertTrue(OrderKit.toast("请选择拒绝原因"));
        ((EditText) reasons.findViewById(R.id.cancel_edit_other)).setText("已上门返工处理");
        press(reasons, "确认拒绝");
        assertTrue(OrderKit.toast("已拒绝售后"));
        AppDriver.idleUntil(() -> AppDriver.texts(screen).contains("已上门返工处理"), 10000);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("售后已拒绝", "拒绝退款", "已上门返工处理")));
        assertEquals(0, texts(screen.findViewById(R.id.details_operation_recyclerview)).size());
    }

    @Test
    public void afterSaleAllowRefundsAndLeavesTheApplyingList() {
        // Agreeing on the after-sale row empties list 4, which then shows its empty placeholder.
        // The details then read processed, with the 60.00 refund accepted.
        openAll();
        RecyclerView after = OrderKit.orderList(main, 4);
        OrderKit.waitRows(after, 1);
        press(row(after, "编码：AS20240001"), "同意售后");
        press(OrderKit.dialog("您确认同意售后吗？"), "确认");
        assertTrue(OrderKit.toast("已同意售后"));
        AppDriver.idleUntil(() -> texts(after).contains("暂无订单"), 10000);
        assertTrue(texts(after).contains("暂无订单"));
        Activity screen = openAfterSale("5005");
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("售后已处理", "接受退款", "60.00元")));
    }

    /**
     * Opens the after-sale details for an order id, logging in only if no test has done so yet. It
     * waits up to 10 seconds for the after-sale number; the wait's result is not asserted, so a
     * screen that never loads shows up in the caller's later assertions.
     */
    private Activity openAfterSale(String oid) {
        if (main == null) {
            main = AppDriver.loginAs(OrderKit.SHOP, false);
        }
        UIHelper.showCustomerServiceDetailsActivity(main, oid);
        Activity screen = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(screen).contains("售后编号：   AS20240001"), 10000);
        return screen;
    }
}
