/*
 * Logs in to the main screen against the stub server and opens each order action's dialog through
 * OrderUtil or DialogHelper. The tests then tap rows and buttons and check the toasts, the shared
 * onDone counter and the started intents. Checks made before any request read the toast at once,
 * while replies from the server are awaited with waitToast. Order state on the stub server lasts
 * within a test, so an order cancelled once is refused the second time.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.widget.PayPwdEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.text;
import static com.taldeno.businessesin.utils.TestUi.toast;
import static com.taldeno.businessesin.utils.TestUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order dialogs of DialogHelper, each from the order action that opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;
    /**
     * Counts onSuccess calls. JUnit builds a new test object for each test method, so the count
     * starts at 0 every time.
     */
    private final int[] done = new int[1];
    private final OrderUtil.SuccessCall onDone = new OrderUtil.SuccessCall() {
        @Override
        public void onSuccess() {
            done[0]++;
        }
    };

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = AppDriver.loginAs("13800000001", false);
    }

    /**
     * Lays out the dialog's list by hand so the holder for the position is bound; otherwise the
     * holder is null.
     */
    private static View row(View root, int position) {
        RecyclerView list = AppDriver.find(root, RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cancellingAnOrderNeedsAReason() {
        OrderUtil.getCancelOrder(main, "5002", onDone);
        View sheet = dialog().getWindow().getDecorView();
        // Submitting with no reason picked stops at the toast.
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertEquals("请选择取消原因", toast());
        AppDriver.click(row(sheet, 1).findViewById(R.id.cncle_item_rl));
        AppDriver.click(row(sheet, 1).findViewById(R.id.cncle_item_rl)); // a second tap clears the choice
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertEquals("请选择取消原因", toast());
        // After a reason is picked, the cancel goes to the server, and its success raises done to
        // 1.
        AppDriver.click(row(sheet, 2).findViewById(R.id.cncle_item_rl));
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertTrue(waitToast("订单取消成功"));
        assertEquals(1, done[0]);
        // the order is now cancelled: the server refuses a second cancel
        OrderUtil.getCancelOrder(main, "5002", onDone);
        View again = dialog().getWindow().getDecorView();
        ((EditText) again.findViewById(R.id.cancel_edit_other)).setText("客户临时有事");
        AppDriver.click(again.findViewById(R.id.cancel_btn));
        assertTrue(waitToast("当前订单状态不能取消"));
        assertEquals(1, done[0]);
    }

    @Test
    public void lateCancellingWarnsOfThePenaltyFirst() {
        // Order 5003 first loads a penalty warning of 24.00. Confirming it closes the warning and
        // opens the reason sheet.
        DialogHelper.showContextBreakDialog(main, "5003", onDone);
        assertTrue(AppDriver.idleUntil(() -> dialog().findViewById(R.id.tv_title_breakmoeny) != null, 5000));
        View warn = dialog().getWindow().getDecorView();
        assertEquals("违约金24.00元", text(warn, R.id.tv_title_breakmoeny));
        Dialog warning = dialog();
        AppDriver.click(warn.findViewById(R.id.tv_ok));
        assertFalse(warning.isShowing());
        assertTrue(dialog().findViewById(R.id.cancle_recyclerview) != null);

        Dialog before = dialog();
        DialogHelper.showContextBreakDialog(main, "5002", onDone); // in time: no penalty, straight to the reasons
        // Waits for a new dialog holding the reason list, with no warning in between.
        assertTrue(AppDriver.idleUntil(() -> dialog() != before && dialog().findViewById(R.id.cancle_recyclerview) != null, 5000));
    }

    @Test
    public void callingTheCustomerUsesAVirtualNumber() {
        // Row 0 of the chooser fetches a virtual number and dials "tel:170" followed by eight
        // digits. Row 1 only shows a toast. The user "801" does not match order 5002, so the
        // server's refusal arrives as a toast.
        DialogHelper.getCallPhone(main, "802", "5002", "");
        MaterialDialog choose = (MaterialDialog) dialog();
        AppDriver.click(row(choose.getWindow().getDecorView(), 0));
        assertTrue(AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().matches("tel:170\\d{8}"));

        DialogHelper.getCallPhone(main, "802", "5002", "");
        AppDriver.click(row(dialog().getWindow().getDecorView(), 1));
        assertEquals("暂时不能通讯，请稍候", toast());
        DialogHelper.getCallPhone(main, "801", "5002", "");
        AppDriver.click(row(dialog().getWindow().getDecorView(), 0));
        assertTrue(waitToast("用户与订单不符"));
    }

    @Test
    public void routeChoiceListsOnlyInstalledMapApps() {
        Dialog before = dialog();
        // With no map app installed, no chooser appears. After com.autonavi.minimap is installed,
        // the chooser lists only that app. Picking it opens an androidamap route URI that carries
        // the destination latitude and longitude.
        DialogHelper.getPlantPath(main, 34.77, 113.68, "经三路12号");
        assertSame(before, dialog());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        DialogHelper.getPlantPath(main, 34.77, 113.68, "经三路12号");
        MaterialDialog choose = (MaterialDialog) dialog();
        assertNotSame(before, choose);
        assertEquals(1, choose.getItems().size());
        assertEquals("高德地图", choose.getItems().get(0).toString());
        AppDriver.click(row(choose.getWindow().getDecorView(), 0));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertTrue(open.getDataString().startsWith("androidamap://route?"));
        assertTrue(open.getDataString().contains("&dlat=34.77&dlon=113.68&"));
    }

    @Test
    public void assigningStaffKeepsTheAssignedLockedAndAddsTheChosen() {
        // the order's details record who is assigned already (张师傅)
        UIHelper.showOrderDetailsActivitys(main, "5002");
        // Takes the details screen just started and waits until the order number appears, so its
        // data has loaded before staff are assigned.
        Activity details = AppDriver.next();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(details).contains("SO20240002"), 5000));
        List<List<StaffListBean.DataBean>> result = new ArrayList<>();
        // Each list the callback delivers is added to result, so its size counts successful
        // assignments.
        OrderUtil.appiontStaff(details, "5002", "301", result::add);
        assertTrue(AppDriver.idleUntil(() -> dialog().findViewById(R.id.btn_commit) != null && dialog().isShowing(), 5000));
        View sheet = dialog().getWindow().getDecorView();
        assertEquals("张师傅", text(row(sheet, 0), R.id.appiont_staff_item_name));
        assertEquals(View.VISIBLE, row(sheet, 0).findViewById(R.id.appiont_staff_item_mark).getVisibility());
        AppDriver.click(row(sheet, 0).findViewById(R.id.appiont_staff_item_layout)); // locked: stays chosen
        AppDriver.click(row(sheet, 1).findViewById(R.id.appiont_staff_item_layout)); // 刘阿姨 rests today
        AppDriver.click(sheet.findViewById(R.id.btn_commit));
        // The commit is refused while a resting worker is chosen, and the callback is not called.
        assertTrue(waitToast("刘阿姨休息中，不能指派"));
        assertTrue(result.isEmpty());
        // A second tap on row 1 deselects that worker, and row 2 is chosen in her place.
        AppDriver.click(row(sheet, 1).findViewById(R.id.appiont_staff_item_layout));
        AppDriver.click(row(sheet, 2).findViewById(R.id.appiont_staff_item_layout));
        AppDriver.click(sheet.findViewById(R.id.btn_commit));
        // toast() is the assertion message, so a failure shows the last toast actually raised.
        assertTrue(toast(), waitToast("指派成功"));
        assertEquals(1, result.size());
        List<String> assigned = new ArrayList<>();
        // Collects the names that are both appointed and locked. After success these are exactly
        // the earlier assignee and the newly chosen worker, in list order.
        for (StaffListBean.DataBean b : result.get(0)) {
            if (b.isAppointed() && b.isUnEdit()) assigned.add(b.getName());
        }
        assertEquals(Arrays.asList("张师傅", "陈师傅"), assigned);
    }

    @Test
    public void refusingAnAfterSaleNeedsAReason() {
        String[] reason = new String[1];
        DialogHelper.getReasonDialog(main, (dialog, r) -> reason[0] = r);
        View sheet = dialog().getWindow().getDecorView();
        assertEquals("拒绝原因", text(sheet, R.id.cancle_tv_title));
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertEquals("请选择拒绝原因", toast());
        // Row 3 holds a fixed reason, which is passed on word for word.
        AppDriver.click(row(sheet, 3).findViewById(R.id.cncle_item_rl));
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertEquals("已经过了售后时间了，拒绝售后", reason[0]);
        ((EditText) sheet.findViewById(R.id.cancel_edit_other)).setText("已上门复查，无质量问题");
        AppDriver.click(sheet.findViewById(R.id.cancel_btn));
        assertEquals("已上门复查，无质量问题", reason[0]);
    }

    @Test
    public void finishingServiceNeedsTheCustomersCode() {
        OrderUtil.confirmOrder(main, "5003", onDone);
        View box = dialog().getWindow().getDecorView();
        EditText code = ((PayPwdEditText) AppDriver.find(box, PayPwdEditText.class)).getEditText();
        // Four digits are rejected before any request. "112234" reaches the server and is refused.
        // Only "112233" succeeds and raises done to 1.
        code.setText("1122");
        AppDriver.click(box.findViewById(R.id.order_server_submit));
        assertEquals("请输入确认码", toast());
        code.setText("112234");
        AppDriver.click(box.findViewById(R.id.order_server_submit));
        assertTrue(waitToast("确认码错误"));
        code.setText("112233");
        AppDriver.click(box.findViewById(R.id.order_server_submit));
        assertTrue(waitToast("确认成功"));
        assertEquals(1, done[0]);
    }

    @Test
    public void goingToServeAsksForConfirmation() {
        OrderUtil.goOrderServer(main, "5002", onDone);
        MaterialDialog confirm = (MaterialDialog) dialog();
        assertEquals("您确认上门服务吗？", confirm.getContentView().getText().toString());
        // The positive button sends the request. The success toast and one onDone call follow.
        AppDriver.click(confirm.getActionButton(DialogAction.POSITIVE));
        assertTrue(waitToast("上门服务成功"));
        assertEquals(1, done[0]);
    }
}
