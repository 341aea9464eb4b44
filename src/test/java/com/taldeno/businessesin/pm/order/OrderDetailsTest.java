/*
 * Checks the order details screen for orders in several states, and what opens from it: invoice,
 * links, map route, tracking, after-sale details and history, search and added services. setUp
 * starts the server and logs in the shop. details then opens OrderDetailsActivity for an order id
 * and waits until the order number shows. Activities the test reads are taken with AppDriver.next.
 * Starts that are only inspected are read as intents through OrderKit.started, which gives null
 * when nothing was started.
 */
package com.taldeno.businessesin.pm.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pm.order.activity.OrderAddServiceActivity;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.taldeno.businessesin.pm.order.OrderKit.press;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order details screen and what opens from it, the after-sale details, the invoice, search and added services. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private Activity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = AppDriver.loginAs(OrderKit.SHOP, false);
    }

    /**
     * Only the oid is set on the bean, and sn is merely the text awaited. The wait is not
     * asserted.
     */
    private Activity details(String oid, String sn) {
        UIHelper.showOrderDetailsActivity(main, new OrderDataBean(oid));
        Activity screen = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(screen).contains(sn), 10000);
        return screen;
    }

    @Test
    public void detailsShowTheOrderItsButtonsAndAMaskedPhoneWhileWaiting() {
        // The accepted order shows the phone in full and no media section. The waiting order masks
        // the middle digits, shows its media and hides the extra-charge button.
        Activity accepted = details("5002", "SO20240002");
        assertTrue(AppDriver.texts(accepted).containsAll(Arrays.asList("订单待处理", "吴先生", "13700000002",
                "郑州市金水区农业路56号7楼", "老王家政服务", "上门费", "20元", "满500减20", "-20元", "660.00", "企业发票", "订单编号：   SO20240002")));
        assertEquals(Arrays.asList("取消订单", "上门服务", "指派员工"), texts(accepted.findViewById(R.id.details_operation_recyclerview)));
        assertEquals(View.GONE, accepted.findViewById(R.id.ll_details_media).getVisibility());

        Activity waiting = details("5001", "SO20240001");
        assertTrue(AppDriver.texts(waiting).containsAll(Arrays.asList("订单待确认", "137****0001", "家里有猫，请注意关门", "不要发票")));
        assertEquals(Arrays.asList("拒绝接单", "确认接单"), texts(waiting.findViewById(R.id.details_operation_recyclerview)));
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_add_ercode).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ll_details_media).getVisibility());
        // For an order without an invoice, the invoice row starts nothing. The first media row
        // opens an external preview activity.
        AppDriver.click(waiting.findViewById(R.id.rl_invoice));
        assertEquals(null, OrderKit.started());
        AppDriver.click(OrderKit.rows(waiting.findViewById(R.id.recyclerview_media)).get(0));
        Intent preview = OrderKit.started();
        assertTrue(preview.getComponent().getClassName().endsWith("ExternalPreviewActivity"));

        Activity done = details("5005", "SO20240005");
        assertTrue(AppDriver.texts(done).containsAll(Arrays.asList("订单已完成", "(1)")));
        assertEquals(0, texts(done.findViewById(R.id.details_operation_recyclerview)).size());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_add_ercode).getVisibility());
        // Only the completed order shows the extra-charge button, and tapping it starts offline
        // collection with oid 5005.
        AppDriver.click(done.findViewById(R.id.tv_add_ercode));
        Intent collect = OrderKit.started();
        assertTrue(collect.getComponent().getClassName().endsWith("OfflineCollectionActivity"));
        assertEquals("5005", collect.getStringExtra("oid"));
    }

    @Test
    public void invoiceOpensWithItsTypeTitleAndTaxNumber() {
        Activity screen = details("5002", "SO20240002");
        AppDriver.click(screen.findViewById(R.id.rl_invoice));
        Activity invoice = AppDriver.next();
        List<String> shown = AppDriver.texts(invoice);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("发票详情", "订单编号", "SO20240002", "发票类型", "企业发票",
                "发票抬头", "郑州某科技有限公司", "纳税人识别号", "91410105MA45XY1234")));
    }

    @Test
    public void detailsLinksCopyNavigateTrackAndOpenPages() {
        Activity screen = details("5002", "SO20240002");
        // Copy puts the order number on the clipboard. On an accepted order the extra-charge
        // button only toasts that completion must come first.
        AppDriver.click(screen.findViewById(R.id.tv_copy));
        assertTrue(OrderKit.toast("内容已复制，长按输入框可粘贴"));
        assertEquals("SO20240002", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        AppDriver.click(screen.findViewById(R.id.tv_add_ercode));
        assertTrue(OrderKit.toast("确认完工后才能补差价"));

        // The shop name and the first goods row open web pages with call parameters: the shop id
        // for the shop, and the order id and goods id for the goods.
        AppDriver.click(screen.findViewById(R.id.tv_shop_name));
        Intent shop = OrderKit.started();
        assertEquals(ApiUrls.shopDetailsWeb, shop.getStringExtra("url"));
        assertEquals("101", shop.getStringArrayExtra("call_params")[0]);

        AppDriver.click(OrderKit.rows(screen.findViewById(R.id.details_goods_recyclerview)).get(0).findViewById(R.id.ll_goods_details));
        Intent goods = OrderKit.started();
        assertEquals(ApiUrls.goodsSnapshotWeb, goods.getStringExtra("url"));
        assertEquals(Arrays.asList("5002", "402"), Arrays.asList(goods.getStringArrayExtra("call_params")));

        // With no map app installed, the navigation icon starts nothing. Once the package is added
        // to the shadow package manager, a chooser dialog offers that app, and its route intent
        // carries the destination coordinates 34.79 and 113.67.
        AppDriver.click(screen.findViewById(R.id.img_details_sense));
        assertEquals(null, OrderKit.started());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        AppDriver.click(screen.findViewById(R.id.img_details_sense));
        press(OrderKit.dialog("高德地图"), "高德地图");
        Intent route = OrderKit.started();
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://route?")
                && route.getDataString().contains("dlat=34.79&dlon=113.67"));

        AppDriver.click(screen.findViewById(R.id.ll_order_tracking));
        Activity tracking = AppDriver.next();
        assertTrue(AppDriver.texts(tracking).containsAll(Arrays.asList("订单跟踪", "用户已下单并支付")));
    }

    @Test
    public void actionOnTheDetailsReloadsThemAndTrackingNamesTheAssignedStaff() {
        Activity screen = details("5002", "SO20240002");
        // The adapter object is saved before each action. The wait until it differs relies on the
        // screen setting a new adapter when the details load again.
        RecyclerView buttons = screen.findViewById(R.id.details_operation_recyclerview);
        press(buttons, "指派员工");
        View sheet = OrderKit.dialog("确认指派");
        press(sheet, "陈师傅");
        Object shown = buttons.getAdapter();
        press(sheet, "确认指派");
        assertTrue(OrderKit.toast("指派成功"));
        AppDriver.idleUntil(() -> buttons.getAdapter() != shown, 10000);

        Object accepted = buttons.getAdapter();
        press(buttons, "上门服务");
        press(OrderKit.dialog("您确认上门服务吗？"), "确认");
        AppDriver.idleUntil(() -> buttons.getAdapter() != accepted, 10000);
        assertTrue(AppDriver.texts(screen).contains("订单处理中"));
        // After go-to-service the order reads in progress, and the middle button becomes complete.
        assertEquals(Arrays.asList("取消订单", "确认完工", "指派员工"), texts(buttons));

        AppDriver.click(screen.findViewById(R.id.ll_order_tracking));
        Activity tracking = AppDriver.next();
        List<String> steps = texts(tracking.findViewById(R.id.order_tracking_recyclerview));
        assertTrue(steps.toString(), steps.containsAll(Arrays.asList("服务人员已上门，开始服务", "订单已指派给张师傅、陈师傅", "用户已下单并支付")));
        // The assignment step joins both names, each as its own clickable span. Clicking the
        // second span opens a card dialog titled with that name, showing a phone number and a
        // skill.
        TextView assigned = (TextView) OrderKit.withText(tracking.findViewById(R.id.order_tracking_recyclerview), "订单已指派给张师傅、陈师傅");
        ClickableSpan[] names = ((Spanned) assigned.getText()).getSpans(0, assigned.length(), ClickableSpan.class);
        assertEquals(2, names.length);
        names[1].onClick(assigned);
        View card = OrderKit.dialog("陈师傅");
        assertTrue(texts(card).containsAll(Arrays.asList("13900000005", "家电清洗")));
    }

    @Test
    public void afterSaleDetailsShowTheRequestAndLeadToOrderAndHistory() {
        // The after-sale screen is keyed by the order id 5005 and waits for its own after-sale
        // number. It shows the masked phone and the request details.
        UIHelper.showCustomerServiceDetailsActivity(main, "5005");
        Activity screen = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(screen).contains("售后编号：   AS20240001"), 10000);
        List<String> shown = AppDriver.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("售后详情", "售后待处理", "申请退款", "退款申请中", "60.00元",
                "保洁不彻底，卫生间未清洁", "吴先生", "137****0002", "河南省郑州市金水区农业路56号7楼", "(1条)")));

        AppDriver.click(screen.findViewById(R.id.tv_copy));
        assertEquals("AS20240001", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The order link starts OrderDetailsActivity with the id under Contans.OID. History opens
        // as an activity, and the test waits for its first entry.
        AppDriver.click(screen.findViewById(R.id.rl_order_details));
        Intent order = OrderKit.started();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5005", order.getStringExtra(Contans.OID));

        AppDriver.click(screen.findViewById(R.id.ll_service_details_history));
        Activity history = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(history).contains("保洁不彻底，卫生间未清洁"), 10000);
        assertTrue(AppDriver.texts(history).toString(), AppDriver.texts(history).containsAll(Arrays.asList("售后记录", "保洁不彻底，卫生间未清洁")));
    }

    @Test
    public void orderSearchFindsByNumberContactOrPhone() {
        UIHelper.showOrderSearchActivity(main);
        Activity search = AppDriver.next();
        RecyclerView list = search.findViewById(R.id.bill_recyclerview);
        EditText keyword = search.findViewById(R.id.et_search);
        // A contact name finds three orders, expected in this row order.
        keyword.setText("吴先生");
        AppDriver.click(search.findViewById(R.id.tv_search));
        OrderKit.waitRows(list, 1);
        List<String> found = new ArrayList<>();
        for (View row : OrderKit.rows(list)) found.add(texts(row).get(0));
        assertEquals(Arrays.asList("编号：SO20240002", "编号：SO20240008", "编号：SO20240005"), found);

        // The snapshot is taken before the second search, so reloaded can detect the new results.
        List<Object> before = OrderKit.data(list);
        keyword.setText("13700000003");
        AppDriver.click(search.findViewById(R.id.tv_search));
        OrderKit.reloaded(list, before);
        OrderKit.rows(list);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("编号：SO20240003", "编号：SO20240006", "编号：SO20240009")));

        // A number that matches nothing empties the data. The test waits on the empty data
        // directly, then checks that the old row is gone.
        keyword.setText("SO20249999");
        AppDriver.click(search.findViewById(R.id.tv_search));
        AppDriver.idleUntil(() -> OrderKit.data(list).isEmpty(), 10000);
        OrderKit.rows(list);
        assertFalse(texts(list).contains("编号：SO20240003"));
    }

    @Test
    public void addedServicesListEachServiceAndTheTotal() {
        // The 80.00 total on the details matches the two added services, 30.00 plus 50.00, listed
        // on OrderAddServiceActivity.
        Activity done = details("5006", "SO20240006");
        assertTrue(AppDriver.texts(done).contains("80.00元"));
        AppDriver.click(done.findViewById(R.id.ll_add_service));
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof OrderAddServiceActivity);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("增值服务", "高空作业费", "30.00", "夜间服务费", "50.00", "80.00元")));
    }
}
