/*
 * Drives the goods manager list and the goods, fee and gallery editors under Robolectric, against
 * the test server, with different phone numbers selecting differently stocked shops. open() signs
 * in and opens the manager, and the helpers rows, cell, at, tab and rowButton all read or tap its
 * list through the manager field. The list reloads after most actions, so the helpers poll with
 * idleUntil instead of reading once, and tab waits for GoodsManagerActivity.isCanClick before
 * tapping. Rows are looked up by goods name wherever sorting, tabs or edits can move them. The
 * editor tests step through each required field in the order the form checks them.
 */
package com.taldeno.businessesin.pm.user.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsEditPithyActivity;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsFeeActivity;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsManagerActivity;
import com.taldeno.businessesin.pm.user.goods.activity.PhotoGellaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods (jobs 24-29, 31): the managed list, its tabs and sort, shelf actions, the editor with categories, units, fee and gallery. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Set by open(); every helper reads it, so open must run first in each test.
     */
    private GoodsManagerActivity manager;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private void open(String phone, int rows) {
        UserKit.menu(UserKit.mine(phone, false), "商品管理");
        manager = (GoodsManagerActivity) AppDriver.next();
        rows(rows);
    }

    /**
     * Waits until the list shows count rows and returns it; an empty tab counts 1, because its
     * empty-state text is a row.
     */
    private RecyclerView rows(int count) {
        return UserKit.list(manager.getWindow().getDecorView(), R.id.recyclerview_goods, count);
    }

    /**
     * Returns "" when the row has no such view, as on an empty-state row, so callers can compare
     * text without a null check.
     */
    private String cell(int position, int id) {
        TextView t = UserKit.row(manager.findViewById(R.id.recyclerview_goods), position).findViewById(id);
        return t == null ? "" : t.getText().toString();
    }

    /** The list position of the goods with this name, once the list shows it. */
    private int at(String name) {
        // A one-element array holds the index because the lambda cannot assign a local; it stays
        // -1 only if the wait fails, and then the assert ends the test first.
        int[] pos = {-1};
        assertTrue("no goods " + name, AppDriver.idleUntil(() -> {
            RecyclerView list = manager.findViewById(R.id.recyclerview_goods);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = UserKit.row(list, i);
                // Rows without a name view are skipped, and the first row with a matching name
                // wins.
                if (row.findViewById(R.id.tv_goods_name) != null && name.equals(cell(i, R.id.tv_goods_name))) {
                    pos[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000));
        return pos[0];
    }

    private void tab(int id) {
        // taps are ignored while the list loads
        assertTrue(AppDriver.idleUntil(() -> GoodsManagerActivity.isCanClick, 5000));
        AppDriver.click(manager.findViewById(id));
    }

    private void rowButton(int position, int id) {
        AppDriver.click(UserKit.row(manager.findViewById(R.id.recyclerview_goods), position).findViewById(id));
    }

    @Test
    public void listShowsCountsTabsAndSorts() {
        open("13800000001", 2);
        // The shop starts with 5 goods: 2 on sale, 2 off sale and 1 in review, and the default tab
        // shows the 2 on sale.
        assertTrue(AppDriver.texts(manager).containsAll(Arrays.asList("商品管理（5）", "已上架（2）", "已下架（2）", "审核中（1）")));
        int daily = at("日常保洁3小时");
        assertEquals("120", cell(daily, R.id.tv_goods_price));
        assertEquals("销量：356", cell(daily, R.id.tv_goods_sales));
        // Goods on sale have no edit button.
        assertEquals(View.GONE, UserKit.row(manager.findViewById(R.id.recyclerview_goods), daily).findViewById(R.id.btn_goods_edit).getVisibility());
        // The first price tap sorts ascending and the second descending; each is checked by the
        // label and by the new first row.
        tab(R.id.tv_sort_price);
        assertEquals("价格↑", UserKit.text(manager, R.id.tv_sort_price));
        assertTrue(AppDriver.idleUntil(() -> "深度保洁（按平米）".equals(cell(0, R.id.tv_goods_name)), 5000));
        tab(R.id.tv_sort_price);
        assertEquals("价格↓", UserKit.text(manager, R.id.tv_sort_price));
        assertTrue(AppDriver.idleUntil(() -> "日常保洁3小时".equals(cell(0, R.id.tv_goods_name)), 5000));

        tab(R.id.tv_goods_down);
        int electric = at("家庭电路检修");
        // The off-sale tab has 2 rows; the one that failed review can be edited but not put back
        // on sale.
        rows(2);
        assertEquals("审核失败", cell(electric, R.id.tv_verify_status));
        View failed = UserKit.row(manager.findViewById(R.id.recyclerview_goods), electric);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_goods_edit).getVisibility());
        assertTrue(failed.findViewById(R.id.btn_goods_up).getVisibility() != View.VISIBLE);
        tab(R.id.tv_goods_verify);
        assertTrue(AppDriver.idleUntil(() -> "油烟机深度清洗".equals(cell(0, R.id.tv_goods_name)), 5000));
        rows(1);
        assertEquals("审核中", cell(0, R.id.tv_verify_status));

        // Tapping a goods row starts the web detail page, with the details URL and a one-element
        // call_params array, "404".
        AppDriver.click(UserKit.row(manager.findViewById(R.id.recyclerview_goods), 0));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApiUrls.goodsDetailsWeb, page.getStringExtra("url"));
        assertArrayEquals(new String[]{"404"}, page.getStringArrayExtra("call_params"));
    }

    @Test
    public void goodsGoOffAndOnSaleAndAreDeleted() {
        open("13800000001", 2);
        rowButton(at("日常保洁3小时"), R.id.btn_goods_down);
        UserKit.positive();
        UserKit.toast("下架成功");
        // Taking goods off sale moves one from the on-sale count to the off-sale count, 2 to 1 and
        // 2 to 3, and leaves one row in the on-sale tab.
        assertTrue(AppDriver.idleUntil(() -> UserKit.shows(manager, "已上架（1）") && UserKit.shows(manager, "已下架（3）"), 5000));
        rows(1);
        tab(R.id.tv_goods_down);
        rows(3);
        // Putting the goods back on sale returns the off-sale tab to 2 rows.
        rowButton(at("日常保洁3小时"), R.id.btn_goods_up);
        UserKit.positive();
        UserKit.toast("上架成功");
        rows(2);
        tab(R.id.tv_goods_verify);
        // Deleting the only goods in review brings its count to 0, leaves the empty text as the
        // tab's one row, and drops the total to 4.
        rowButton(at("油烟机深度清洗"), R.id.btn_goods_delete);
        UserKit.positive();
        UserKit.toast("删除成功");
        assertTrue(AppDriver.idleUntil(() -> UserKit.shows(manager, "审核中（0）"), 5000));
        rows(1);
        assertTrue(UserKit.shows(manager, "暂无审核商品"));
        assertTrue(UserKit.shows(manager, "商品管理（4）"));
    }

    @Test
    public void shopWithoutGoodsIsOfferedTheUpload() {
        // This shop has nothing on sale; the empty row offers the upload link, which opens the
        // editor.
        open("13800000003", 1);
        assertTrue(UserKit.shows(manager, "暂无上架商品"));
        UserKit.clickText(manager.getWindow().getDecorView(), "去上传商品");
        assertEquals("GoodsEditPithyActivity", UserKit.opened());
    }

    @Test
    public void newGoodsAskForEachFieldThenArePublished() {
        open("13800000001", 2);
        AppDriver.click(manager.findViewById(R.id.btn_up_goods));
        GoodsEditPithyActivity edit = (GoodsEditPithyActivity) AppDriver.next();
        // The service scope and the timely-delivery section both appear only after loading, hence
        // the waits.
        assertTrue(AppDriver.idleUntil(() -> "已选2个门店地址".equals(UserKit.text(edit, R.id.tv_service_scope)), 5000));
        // a shop qualified for timely delivery may publish there too
        assertTrue(AppDriver.idleUntil(() -> edit.findViewById(R.id.ll_layout_fast_timely).getVisibility() == View.VISIBLE, 5000));
        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("请选择商品图片");

        // the platform gallery needs a category first
        AppDriver.click(UserKit.row(edit.findViewById(R.id.recyclerview_goods), 0).findViewById(R.id.fiv));
        AppDriver.click(UserKit.popup().findViewById(R.id.ll_photo_gallery));
        Dialog first = UserKit.dialog(null);
        assertEquals("注意：请先选择商品分类，才可选择图片库", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        first.dismiss();

        // Choosing a leaf category fills the type field with all three levels joined by hyphens.
        AppDriver.click(edit.findViewById(R.id.ll_goods_type));
        Dialog types = UserKit.dialog(first);
        UserKit.clickText(UserKit.root(types), "深度保洁");
        AppDriver.click(types.findViewById(R.id.btn_save));
        assertEquals("家政服务-保洁-深度保洁", UserKit.text(edit, R.id.tv_goods_type));

        AppDriver.click(UserKit.row(edit.findViewById(R.id.recyclerview_goods), 0).findViewById(R.id.fiv));
        AppDriver.click(UserKit.popup().findViewById(R.id.ll_photo_gallery));
        PhotoGellaryActivity gallery = (PhotoGellaryActivity) AppDriver.next();
        // The gallery shows one photo; finishing with none picked is refused, and after one pick
        // the button's counter reads 1/6.
        RecyclerView photos = UserKit.list(gallery.getWindow().getDecorView(), R.id.recycler_gellary, 1);
        UserKit.clickText(gallery.getWindow().getDecorView(), "完成（0/6）");
        UserKit.toast("请选择图片");
        AppDriver.click(UserKit.row(photos, 0).findViewById(R.id.ll_select));
        UserKit.clickText(gallery.getWindow().getDecorView(), "完成（1/6）");
        // Hands the gallery's result to the editor so the picked photo counts as the goods image.
        UserKit.returnResult(edit, gallery);

        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("请输入商品名称");
        UserKit.type(edit, R.id.et_goods_name, "日常保洁3小时");
        // Focusing and then clearing focus on the name field runs the duplicate-name check, which
        // rejects an existing goods name.
        edit.findViewById(R.id.et_goods_name).requestFocus();
        edit.findViewById(R.id.et_goods_name).clearFocus();
        UserKit.toast("商品名称已存在");
        UserKit.type(edit, R.id.et_goods_name, "深度除螨保洁");

        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("请编辑商品收费");
        AppDriver.click(edit.findViewById(R.id.ll_goods_fee));
        GoodsFeeActivity fee = (GoodsFeeActivity) AppDriver.next();
        View feeRoot = fee.getWindow().getDecorView();
        UserKit.waitText(feeRoot, "平方米");
        // Each step gives current price, original price and the expected toast; the unit is picked
        // from step 1 on, and the minimum count is 0 only in the last step, so the checks run
        // unit, current price, original price, then minimum count.
        String[][] steps = {{"", "", "请选择单位"}, {"", "", "请输入商品现价"}, {"12", "", "请输入商品原价"}, {"12", "15", "最小购买量至少为1"}};
        for (int i = 0; i < steps.length; i++) {
            if (i == 1) UserKit.clickText(feeRoot, "平方米");
            UserKit.type(fee, R.id.et_current_price, steps[i][0]);
            UserKit.type(fee, R.id.et_cost_price, steps[i][1]);
            UserKit.type(fee, R.id.et_min_num, i == 3 ? "0" : "1");
            AppDriver.click(fee.findViewById(R.id.btn_commit));
            UserKit.toast(steps[i][2]);
        }
        // With a minimum of 2 and the door switch on, a missing door fee is refused; a fee of 20
        // and the fixed-price option at row 1 complete the form.
        UserKit.type(fee, R.id.et_min_num, "2");
        AppDriver.click(fee.findViewById(R.id.switch_door));
        AppDriver.click(fee.findViewById(R.id.btn_commit));
        UserKit.toast("请输入上门费");
        UserKit.type(fee, R.id.et_door_price, "20");
        View fixed = UserKit.row(fee.findViewById(R.id.fee_recyclerview), 1);
        assertEquals("一口价", ((TextView) fixed.findViewById(R.id.tv_name)).getText().toString());
        AppDriver.click(fixed);
        AppDriver.click(fee.findViewById(R.id.btn_commit));
        // The fee result fills the editor's price, unit and fee way, and shows the door marker.
        UserKit.returnResult(edit, fee);
        assertEquals("12", UserKit.text(edit, R.id.tv_current_price));
        assertEquals("平方米", UserKit.text(edit, R.id.tv_goods_unit));
        assertEquals("一口价", UserKit.text(edit, R.id.tv_fee_way));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_is_door).getVisibility());

        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("请选择最快上门时间");
        AppDriver.click(edit.findViewById(R.id.ll_door_time));
        // Picking "2 小时" puts the number 2 in the door-time field.
        Dialog door = UserKit.dialog(types);
        UserKit.clickText(UserKit.root(door), "2 小时");
        AppDriver.click(door.findViewById(R.id.btn_save));
        assertEquals("2", UserKit.text(edit, R.id.tv_door_time));

        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("请填写图文详情");
        AppDriver.click(edit.findViewById(R.id.ll_goods_tw_details));
        // The rich-text page is answered with HTML under "receive", after which the editor marks
        // the details as filled.
        Intent web = UserKit.asked();
        assertEquals(ApiUrls.tuWenDetails, web.getStringExtra("url"));
        shadowOf(edit).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("receive", "<p>上门除螨</p>"));
        assertEquals("已填写", UserKit.text(edit, R.id.tv_tw_content));

        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("保存成功");
        assertTrue(edit.isFinishing());
        // Saving finishes the editor; the on-sale count rises to 3 and the new row shows the price
        // and unit set in the fee editor.
        assertTrue(AppDriver.idleUntil(() -> UserKit.shows(manager, "已上架（3）"), 5000));
        rows(3);
        int added = at("深度除螨保洁");
        assertEquals("12", cell(added, R.id.tv_goods_price));
        assertEquals("平方米", cell(added, R.id.tv_goods_unit));
    }

    @Test
    public void editingLoadsTheGoodsAndSavesTheChange() {
        open("13800000001", 2);
        tab(R.id.tv_goods_down);
        rowButton(at("家庭电路检修"), R.id.btn_goods_edit);
        GoodsEditPithyActivity failed = (GoodsEditPithyActivity) AppDriver.next();
        // The goods that failed review open with the review section visible and the certificate
        // note shown.
        assertTrue(AppDriver.idleUntil(() -> "家庭电路检修".equals(UserKit.text(failed, R.id.et_goods_name)), 5000));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_goods_verify).getVisibility());
        assertEquals("该类目需上传电工证后再提交", UserKit.text(failed, R.id.tv_verify_note));

        rowButton(at("挂式空调清洗"), R.id.btn_goods_edit);
        GoodsEditPithyActivity edit = (GoodsEditPithyActivity) AppDriver.next();
        // An existing goods opens in edit mode with its fields loaded: category path, a price of
        // "80.00", and the details marked as filled.
        assertTrue(AppDriver.idleUntil(() -> "挂式空调清洗".equals(UserKit.text(edit, R.id.et_goods_name)), 5000));
        assertEquals("编辑商品", UserKit.text(edit, R.id.tv_title));
        assertEquals("家政服务-家电清洗-空调清洗", UserKit.text(edit, R.id.tv_goods_type));
        assertEquals("80.00", UserKit.text(edit, R.id.tv_current_price));
        assertEquals("已填写", UserKit.text(edit, R.id.tv_tw_content));
        UserKit.type(edit, R.id.et_goods_name, "挂式空调深度清洗");
        AppDriver.click(edit.findViewById(R.id.btn_commit));
        UserKit.toast("保存成功");
        // saved with the editor's 上架 switch on: it is now on sale
        tab(R.id.tv_goods_up);
        // at() fails the test unless the renamed goods shows in the on-sale tab within 5000 ms.
        at("挂式空调深度清洗");
    }

    @Test
    public void categoryNeedingACertificateCannotBeSaved() {
        // This shop's on-sale list holds a single row.
        open("13800000002", 1);
        AppDriver.click(manager.findViewById(R.id.btn_up_goods));
        GoodsEditPithyActivity edit = (GoodsEditPithyActivity) AppDriver.next();
        // without a category the fee editor can't open
        AppDriver.click(edit.findViewById(R.id.ll_goods_fee));
        // The fee row shows a dialog and opens no screen.
        Dialog ask = UserKit.dialog(null);
        assertEquals(null, UserKit.opened());
        ask.dismiss();
        AppDriver.click(edit.findViewById(R.id.ll_goods_type));
        Dialog types = UserKit.dialog(ask);
        UserKit.clickText(UserKit.root(types), "维修服务");
        UserKit.clickText(UserKit.root(types), "电路维修");
        // A category that needs a certificate shows its note and disables save; choosing one that
        // needs none enables save again.
        assertTrue(AppDriver.idleUntil(() -> "电路维修需上传电工证".equals(((TextView) types.findViewById(R.id.tv_cert_info)).getText().toString()), 5000));
        assertTrue(!types.findViewById(R.id.btn_save).isEnabled());
        UserKit.clickText(UserKit.root(types), "水管维修");
        assertTrue(AppDriver.idleUntil(() -> types.findViewById(R.id.btn_save).isEnabled(), 5000));
        AppDriver.click(types.findViewById(R.id.btn_save));
        assertEquals("维修服务-水电维修-水管维修", UserKit.text(edit, R.id.tv_goods_type));
        // For this category the timely-delivery section is hidden, and with a category set the fee
        // editor now opens.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_layout_fast_timely).getVisibility());
        AppDriver.click(edit.findViewById(R.id.ll_goods_fee));
        assertEquals("GoodsFeeActivity", UserKit.opened());
    }
}
