/*
 * Drives the offline-collection, collection-reason and add-on-service screens from the user page
 * under Robolectric, against the test server. Each test fills a form one field at a time and
 * checks each validation toast in turn. The last step creates a charge, which ends on a pay-code
 * screen that must stay unpaid. pickOrder and staysUnpaid are steps shared by the tests: the first
 * works the order dialog, and the second checks the pay screen that opened last. AddServiceHelper
 * is reached through getInstance, so setUp calls its onDestory before each test.
 */
package com.taldeno.businessesin.pm.user.addservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.addservice.activity.AddCollectionActivity;
import com.taldeno.businessesin.pm.user.addservice.activity.AddServiceActivity;
import com.taldeno.businessesin.pm.user.addservice.newActivity.CollectionReasonActivity;
import com.taldeno.businessesin.pm.user.addservice.newActivity.OfflineCollectionActivity;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Add-on services and offline collection (jobs 47-51): reasons, the order picker, the pay code that stays unpaid, add-on items. */
@RunWith(RobolectricTestRunner.class)
public class AddServiceTest {
    /**
     * User page of the test account; each test opens its screens from here.
     */
    private UserFragment mine;

    @Before
    public void setUp() {
        AppDriver.startServer();
        AddServiceHelper.getInstance().onDestory();
        mine = UserKit.mine("13800000001", false);
    }

    /**
     * Tests call this repeatedly, fixing one field between calls, to step through the validation
     * order.
     */
    private static void confirm(Activity a, String toast) {
        AppDriver.click(a.findViewById(R.id.btn_confirm));
        UserKit.toast(toast);
    }

    /** In the order picker: taps the first order (if asked), then 确定. */
    private static void pickOrder(boolean first) {
        Dialog orders = UserKit.dialog(null);
        RecyclerView list = orders.findViewById(R.id.recycler_add_service_order);
        // The order list fills in after loading, so this waits for row 0 to show a title before
        // any tap.
        assertTrue(AppDriver.idleUntil(() -> UserKit.row(list, 0).findViewById(R.id.tv_title) != null, 5000));
        // With first false nothing is selected, so confirming leaves no order chosen; the caller
        // then checks that no screen opened.
        if (first) {
            AppDriver.click(UserKit.row(list, 0));
        }
        AppDriver.click(orders.findViewById(R.id.btn_confirm));
    }

    /** The pay-code screen opened last: it shows the amount and a code, and stays unpaid while polling. */
    private static void staysUnpaid(String amount) {
        Activity pay = AppDriver.next();
        assertTrue(pay instanceof AddCollectionActivity);
        // The amount is compared as text, so callers pass the exact form the screen shows, "30" in
        // one test and "30.0" in another.
        assertEquals(amount, UserKit.text(pay, R.id.tv_pay_money));
        // The code image is null until it loads, so this polls for up to 5000 ms.
        assertTrue(AppDriver.idleUntil(() -> ((ImageView) pay.findViewById(R.id.iv_pay_code)).getDrawable() != null, 5000));
        // Switching to WeChat changes the title; idling for 11000 ms lets any payment polling run,
        // after which the screen must neither finish nor open another.
        AppDriver.click(pay.findViewById(R.id.ll_pay_wechat));
        assertEquals("微信扫码", UserKit.text(pay, R.id.tv_pay_title));
        AppDriver.idleFor(11000);
        assertFalse(pay.isFinishing());
        assertEquals(null, AppDriver.next());
    }

    @Test
    public void offlineCollectionNeedsAmountReasonAndOrder() {
        Activity offline = UserKit.tap(mine, R.id.ll_payment_ewm);
        assertTrue(offline instanceof OfflineCollectionActivity);
        // Validation runs in order: empty amount, then a zero amount, then a missing reason.
        confirm(offline, "请输入收费金额");
        UserKit.type(offline, R.id.et_money, "0");
        confirm(offline, "收费金额需大于零");
        UserKit.type(offline, R.id.et_money, "30");
        confirm(offline, "请选择收款原因");
        // Tapping a reason tag copies its text into the note field.
        UserKit.clickText(offline.findViewById(R.id.note_tagflow), "高空作业费");
        assertEquals("高空作业费", UserKit.text(offline, R.id.edit_note));
        // With amount and reason set, confirm opens the order picker instead of creating the
        // charge at once.
        AppDriver.click(offline.findViewById(R.id.btn_confirm));
        pickOrder(false);
        assertEquals(null, AppDriver.next());
        AppDriver.click(offline.findViewById(R.id.btn_confirm));
        // The second try picks row 0, so the charge is created and the pay screen for 30 opens.
        pickOrder(true);
        UserKit.toast("创建成功");
        staysUnpaid("30");

        // from a finished order's own screen (补差价) the order is known
        Activity fromOrder = AppDriver.start(new Intent(offline, OfflineCollectionActivity.class).putExtra("oid", "5005"));
        UserKit.type(fromOrder, R.id.et_money, "15");
        UserKit.type(fromOrder, R.id.edit_note, "清洁剂耗材");
        confirm(fromOrder, "创建成功");
        // The pay screen is checked by its simple class name, polled for up to 5000 ms.
        assertTrue(AppDriver.idleUntil(() -> "AddCollectionActivity".equals(UserKit.opened()), 5000));
    }

    @Test
    public void collectionReasonsAreAddedAndDeleted() {
        Activity offline = UserKit.tap(mine, R.id.ll_payment_ewm);
        // The reason tags load first; the reason list itself starts with 3 rows.
        UserKit.waitText(offline.findViewById(R.id.note_tagflow), "夜间服务费");
        AppDriver.click(offline.findViewById(R.id.ll_add_collection_reason));
        Activity reasons = AppDriver.next();
        assertTrue(reasons instanceof CollectionReasonActivity);
        RecyclerView list = UserKit.list(reasons.getWindow().getDecorView(), R.id.recycler_reason, 3);
        // Empty input is refused. After a successful add the list grows to 4, the input is
        // cleared, and the collection screen underneath shows the new tag too.
        AppDriver.click(reasons.findViewById(R.id.btn_add_reason));
        UserKit.toast("请输入内容");
        UserKit.type(reasons, R.id.et_reason, "搬运费");
        AppDriver.click(reasons.findViewById(R.id.btn_add_reason));
        UserKit.toast("添加成功");
        UserKit.list(reasons.getWindow().getDecorView(), R.id.recycler_reason, 4);
        assertEquals("", UserKit.text(reasons, R.id.et_reason));
        UserKit.waitText(offline.findViewById(R.id.note_tagflow), "搬运费");

        // Deleting a reason asks first; after confirming, the list drops back to 3 and the tag
        // leaves the collection screen, which is polled because it updates later.
        AppDriver.click(UserKit.rowWith(list, "高空作业费").findViewById(R.id.iv_item_colse));
        UserKit.confirm();
        UserKit.toast("删除成功");
        UserKit.list(reasons.getWindow().getDecorView(), R.id.recycler_reason, 3);
        assertTrue(AppDriver.idleUntil(() -> UserKit.withText(offline.findViewById(R.id.note_tagflow), "高空作业费") == null, 5000));
    }

    @Test
    public void addOnOrderIsBuiltFromItems() {
        // Opened with a null bundle, so no order is preset and the first toast asks for one.
        UIHelper.showCommonBundleActivity(mine.getActivity(), null, AddServiceActivity.class);
        AddServiceActivity add = (AddServiceActivity) AppDriver.next();
        RecyclerView items = UserKit.list(add.getWindow().getDecorView(), R.id.recycler_add_service, 3);
        confirm(add, "请选择服务订单");
        AppDriver.click(add.findViewById(R.id.ll_select_order));
        pickOrder(true);
        assertTrue(UserKit.text(add, R.id.tv_order).length() > 0);
        // Once an order is chosen, an empty amount fails as not above zero, and a typed amount
        // with no item still fails.
        confirm(add, "金额须大于零");
        UserKit.type(add, R.id.et_money, "30");
        confirm(add, "请选择增值商品");
        // The amount is cleared before adding items, so the field then shows only the item total:
        // two taps on a 30 item give "60.00", and one minus gives "30.00".
        UserKit.type(add, R.id.et_money, "");
        View high = UserKit.rowWith(items, "高空作业费");
        AppDriver.click(high.findViewById(R.id.iv_add));
        AppDriver.click(high.findViewById(R.id.iv_add));
        assertEquals("60.00", UserKit.text(add, R.id.et_money));
        AppDriver.click(high.findViewById(R.id.iv_subtract));
        assertEquals("30.00", UserKit.text(add, R.id.et_money));
        confirm(add, "创建成功");
        // The pay screen shows the same amount as "30.0", not as the field's "30.00".
        staysUnpaid("30.0");

        // header: add an item, then delete it again
        AppDriver.click(UserKit.row(add.mRightRecyclerView, 1));
        Dialog item = UserKit.dialog(null);
        AppDriver.click(item.findViewById(R.id.btn_confirm));
        UserKit.toast("请输入商品名称");
        ((android.widget.EditText) item.findViewById(R.id.et_goods_name)).setText("搬运费");
        ((android.widget.EditText) item.findViewById(R.id.et_goods_price)).setText("20");
        AppDriver.click(item.findViewById(R.id.btn_confirm));
        UserKit.list(add.getWindow().getDecorView(), R.id.recycler_add_service, 4);
        // Header position 0 opens the delete screen listing all 4 items; choosing one and
        // confirming finishes that screen and leaves the add screen with 3.
        AppDriver.click(UserKit.row(add.mRightRecyclerView, 0));
        Activity delete = AppDriver.next();
        RecyclerView rows = UserKit.list(delete.getWindow().getDecorView(), R.id.recycler_del_service, 4);
        AppDriver.click(UserKit.rowWith(rows, "搬运费"));
        AppDriver.click(delete.findViewById(R.id.btn_delete));
        UserKit.positive();
        UserKit.toast("删除成功");
        assertTrue(delete.isFinishing());
        assertNotNull(UserKit.list(add.getWindow().getDecorView(), R.id.recycler_add_service, 3));
    }
}
