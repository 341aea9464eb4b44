/*
 * Checks the shop's bill list with its type, date and search filters, bill details, a staff's own
 * bills, the pre-collection list and dialogs opened without their screens. Bills are reached
 * through WalletTest.wallet, which logs in and opens the wallet. Every list check goes through
 * titles, which hands OrderKit.reloaded a snapshot of the adapter data taken before the change, so
 * a test takes that snapshot with OrderKit.data just before its final confirm. TITLES and HOURS
 * describe the stub's seeded bills in the same order, and the date test derives its expectation
 * from them.
 */
package com.taldeno.businessesin.pm.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pm.bill.activity.FinanceDetailsActivity;
import com.taldeno.businessesin.pm.order.OrderKit;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.PayPwdEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.taldeno.businessesin.pm.order.OrderKit.press;
import static com.taldeno.businessesin.pm.order.OrderKit.rows;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bill list with its date and type filters, bill search and details, the pre-collected orders. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /** The shop's seeded bills, newest first: title and hours after today's 00:00. */
    private static final String[] TITLES = {"其它", "同意用户售后退款", "订单已完工结算", "订单已完工结算", "账户余额提现", "账户余额充值", "保证金充值"};
    /**
     * Parallel to TITLES: entry i is that bill's time in hours from today's 00:00, e.g. -30 is
     * 18:00 two days ago.
     */
    private static final int[] HOURS = {-30, -50, -60, -98, -200, -300, -400};

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Taps the bill flow row on the wallet and returns the screen it started.
     */
    private static Activity bills(Activity wallet) {
        AppDriver.click(wallet.findViewById(R.id.rl_bill_flow));
        return AppDriver.next();
    }

    /** The title of each row, once the list was loaded again. */
    private static List<String> titles(RecyclerView list, List<Object> before) {
        // The snapshot tells reloaded what the list held before; an empty list stands for the
        // first load.
        OrderKit.reloaded(list, before);
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            List<String> shown = texts(row);
            // Takes the second text when a row shows more than one, else its only text; a row with
            // no text would throw.
            out.add(shown.size() > 1 ? shown.get(1) : shown.get(0));
        }
        return out;
    }

    @Test
    public void billListShowsEveryBillNewestFirstAndOpensItsDetails() {
        Activity bills = bills(WalletTest.wallet(OrderKit.SHOP));
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        // All seven seeded bills, in TITLES order.
        assertEquals(Arrays.asList(TITLES), titles(list, new ArrayList<>()));
        assertTrue(texts(rows(list).get(1)).containsAll(Arrays.asList("-40.00", "已完成")));
        assertTrue(texts(rows(list).get(4)).containsAll(Arrays.asList("-500.00", "提现成功")));
        // Row 2 is the first of the two settlement bills; its details show +160.00 and number
        // B20240005.
        AppDriver.click(rows(list).get(2));
        Activity details = AppDriver.next();
        assertTrue(details instanceof FinanceDetailsActivity);
        // The details load from the server, so this waits up to 10 s for the bill number.
        AppDriver.idleUntil(() -> AppDriver.texts(details).contains("B20240005"), 10000);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("+160.00", "订单已完工结算", "已完成", "B20240005")));
    }

    @Test
    public void typeFilterKeepsTheChosenTypes() {
        Activity bills = bills(WalletTest.wallet(OrderKit.SHOP));
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        List<Object> before = new ArrayList<>();
        // Loads the list once; the snapshot for this filter is taken later, after the types are
        // chosen.
        titles(list, before);
        AppDriver.click(bills.findViewById(R.id.ll_bill_type));
        View popup = OrderKit.dialog("保证金");
        press(popup, "保证金");
        press(popup, "其他");
        // Snapshot just before confirm, so reloaded can tell the filtered list from the full one.
        before = OrderKit.data(list);
        press(popup, "确定");
        // Only bills of the two chosen types remain, in their original order.
        assertEquals(Arrays.asList("其它", "保证金充值"), titles(list, before));
    }

    @Test
    public void dateFilterKeepsTheBillsFromTheStartDay() {
        Activity bills = bills(WalletTest.wallet(OrderKit.SHOP));
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        titles(list, new ArrayList<>());
        AppDriver.click(bills.findViewById(R.id.ll_bill_filter));
        View popup = OrderKit.dialog("开始时间");
        press(popup, "开始时间");
        View picker = OrderKit.dialog("选择时间");
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, wheels);
        Calendar start = Calendar.getInstance();
        // Three days back; the wheels hold year, month counted from 1 (hence +1) and day.
        start.add(Calendar.DAY_OF_MONTH, -3);
        wheels.get(0).setValue(start.get(Calendar.YEAR));
        wheels.get(1).setValue(start.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(start.get(Calendar.DAY_OF_MONTH));
        // Rebuilds start from what the wheels hold, at 00:00:00, so the expectation matches what
        // the picker will send.
        start.set(wheels.get(0).getValue(), wheels.get(1).getValue() - 1, wheels.get(2).getValue(), 0, 0, 0);
        press(picker, "确定");
        List<Object> before = OrderKit.data(list);
        press(popup, "确定");

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < HOURS.length; i++) {
            // Keeps a bill when midnight plus its hours, in seconds, is at or after the start;
            // e.g. a start of 3 days ago is -72 h, so -30, -50 and -60 stay and -98 onward drop.
            if (midnight.getTimeInMillis() / 1000 + HOURS[i] * 3600L >= start.getTimeInMillis() / 1000) expected.add(TITLES[i]);
        }
        assertEquals(expected, titles(list, before));
    }

    /**
     * Depth-first walk that adds every NumberPicker in child order; the date test reads them as
     * year, month, day in that order.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void searchFindsBillsByNumberOrDetail() {
        Activity bills = bills(WalletTest.wallet(OrderKit.SHOP));
        AppDriver.click(bills.findViewById(R.id.ll_bill_search));
        Activity search = AppDriver.next();
        RecyclerView list = search.findViewById(R.id.bill_recyclerview);
        EditText keyword = search.findViewById(R.id.et_search);
        AppDriver.click(search.findViewById(R.id.tv_search));
        // An empty keyword is refused with a toast.
        assertTrue(OrderKit.toast("请输入搜索内容"));
        // A bill number matches exactly one bill.
        keyword.setText("B20240004");
        AppDriver.click(search.findViewById(R.id.tv_search));
        assertEquals(Arrays.asList("订单已完工结算"), titles(list, new ArrayList<>()));
        List<Object> before = OrderKit.data(list);
        // A fresh snapshot lets reloaded see the second search; this keyword matches two bills.
        keyword.setText("5004");
        AppDriver.click(search.findViewById(R.id.tv_search));
        assertEquals(Arrays.asList("订单已完工结算", "同意用户售后退款"), titles(list, before));
        AppDriver.click(rows(list).get(1));
        // OrderKit.started reports the launched intent, so the details screen is not waited for.
        assertEquals(FinanceDetailsActivity.class.getName(), OrderKit.started().getComponent().getClassName());
    }

    @Test
    public void staffSeeTheirOwnBillsWithoutSearch() {
        Activity main = AppDriver.loginAs(OrderKit.STAFF, true);
        // A staff login has four tabs, so index 3 is the user tab, where a shop uses index 4.
        OrderKit.tab(main, 3);
        AppDriver.click(OrderKit.fragment(main, UserFragment.class).getView().findViewById(R.id.ll_staff_balance));
        Activity wallet = AppDriver.next();
        assertEquals("420.00", WalletTest.balance(wallet));
        Activity bills = bills(wallet);
        // Staff bill screens hide the search entry.
        assertEquals(View.GONE, bills.findViewById(R.id.ll_bill_search).getVisibility());
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        assertEquals(Arrays.asList("账户余额提现", "订单已完工结算"), titles(list, new ArrayList<>()));
        assertTrue(texts(rows(list).get(0)).containsAll(Arrays.asList("-100.00", "处理中")));
    }

    @Test
    public void preCollectionListsFinishedOrdersNotYetSettled() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(main, 4);
        AppDriver.click(OrderKit.fragment(main, UserFragment.class).getView().findViewById(R.id.ll_user_pre_collection));
        Activity pre = AppDriver.next();
        RecyclerView list = pre.findViewById(R.id.pre_collection_recyclerview);
        // Waits for the row to load, then asserts there is exactly one.
        OrderKit.waitRows(list, 1);
        assertEquals(1, rows(list).size());
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("日常保洁3小时", "120.00", "地址：郑州市金水区农业路56号7楼",
                "总价：120.00元", "服务费：6.00元")));
        AppDriver.click(rows(list).get(0));
        Intent open = OrderKit.started();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The order id goes to OrderDetailsActivity in the Contans.OID extra.
        assertEquals("5005", open.getStringExtra(Contans.OID));
    }

    @Test
    public void entriesNothingOpensStillWork() {
        Activity main = AppDriver.loginAs(OrderKit.SHOP, false);
        UIHelper.showBillDetailsActivity(main);
        assertTrue(AppDriver.texts(AppDriver.next()).contains("账单详情"));

        final String[] typed = new String[1];
        // Shows the pay-password dialog on its own; the callback keeps the text it is given.
        com.taldeno.businessesin.pm.bill.LZDialogHelper.getInstance().payPasswordDialog(main,
                (MaterialDialog dialog, PayPwdEditText edit, String text) -> typed[0] = text);
        View sheet = OrderKit.dialog("确定");
        EditText pass = AppDriver.find(AppDriver.find(sheet, PayPwdEditText.class), EditText.class);
        // Four digits are refused with a toast; the callback receives the six-digit entry.
        pass.setText("1234");
        press(sheet, "确定");
        assertTrue(OrderKit.toast("请输入支付密码"));
        pass.setText("123456");
        press(sheet, "确定");
        assertEquals("123456", typed[0]);

        final int[] picked = {-1};
        // The callback gets the index of the chosen way: 支付宝 gives 1.
        DialogHelper.getSelectPayDialog(main, 0, position -> picked[0] = position);
        press(OrderKit.dialog("支付宝"), "支付宝");
        assertEquals(1, picked[0]);
    }
}
