/*
 * Robolectric tests for goods management that log in and open the goods screen with its two-tab
 * pager. They move goods between the on-sale and off-shelf tabs, check goods details, and page
 * through the on-sale list after adding goods through OldScreens.post. They also publish a new
 * service through its category, picture, price and option screens. Each list change is checked by
 * polling with idleUntil, because the lists reload after the confirmation and toast.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's goods jobs: on sale / off the shelf, goods details, paging, publishing a service. */
@RunWith(RobolectricTestRunner.class)
public class OldGoodsTest {

    @Before
    public void setUp() {
        OldScreens.login();
    }

    /**
     * Switches the pager to the tab and idles so its fragment is created, then returns that
     * fragment's root view from the activity's fragments list.
     */
    private static View tab(Activity goods, int index) {
        ((ViewPager) goods.findViewById(R.id.viewPager)).setCurrentItem(index);
        AppDriver.idle();
        return ((ServiceManagementActivity) goods).fragments.get(index).getView();
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recylerView);
    }

    @Test
    public void takingGoodsOffAndPuttingThemBackMovesThemBetweenTheTabs() {
        Activity goods = OldScreens.open(ServiceManagementActivity.class, "state_order_number", "0");
        View onSale = tab(goods, 0);
        OldScreens.expect(onSale, "日常保洁3小时", "深度保洁（按平米）", "现价¥120.00");
        // Presses the off-shelf button inside the matching row, then confirms the dialog.
        OldScreens.press(list(onSale), "日常保洁3小时", R.id.tv_off_shelf);
        OldScreens.confirm();
        assertTrue(OldScreens.toast("下架成功"));
        // The row leaves the on-sale list only once the list reloads, hence the poll.
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(onSale).contains("日常保洁3小时"), 5000));
        View off = tab(goods, 1);
        // The off-shelf tab now holds the item just taken off plus the two that were already
        // there.
        OldScreens.expect(off, "日常保洁3小时", "挂式空调清洗", "油烟机深度清洗");
        OldScreens.press(list(off), "挂式空调清洗", R.id.tv_on_shelf);
        OldScreens.confirm();
        assertTrue(OldScreens.toast("上架成功"));
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(off).contains("挂式空调清洗"), 5000));
        // Once put back, the item shows again on the on-sale tab.
        OldScreens.expect(tab(goods, 0), "挂式空调清洗");
    }

    @Test
    public void goodsNotYetApprovedStayOffTheShelfWithTheServersReason() {
        Activity goods = OldScreens.open(ServiceManagementActivity.class, "state_order_number", "1");
        View off = tab(goods, 1);
        OldScreens.expect(off, "油烟机深度清洗");
        OldScreens.press(list(off), "油烟机深度清洗", R.id.tv_on_shelf);
        OldScreens.confirm();
        // Unapproved goods are refused, and the screen shows the server's reason as the toast.
        assertTrue(OldScreens.toast("商品未通过审核，不能上架"));
        // The row stays on the off-shelf tab after the refusal.
        OldScreens.expect(off, "油烟机深度清洗");
    }

    @Test
    public void goodsDetailsShowTheServiceAndTakeItOffTheShelf() {
        Activity goods = OldScreens.open(ServiceManagementActivity.class, "state_order_number", "0");
        View onSale = tab(goods, 0);
        OldScreens.expect(onSale, "日常保洁3小时");
        AppDriver.click(OldScreens.row(list(onSale), "日常保洁3小时"));
        Activity details = AppDriver.next();
        // Details show both prices, the category path, stock, the attributes with their trailing
        // comma, and the description.
        OldScreens.expect(details, "日常保洁3小时", "现价¥120.00", "原价¥150.00", "服务类别：家政服务>>保洁", "库存：999", "商品属性：上门服务,自带工具,",
                "商品描述：家庭日常清洁，含厨房卫生间");
        assertTrue(details.findViewById(R.id.tv_off_shelf).isShown());
        AppDriver.click(details.findViewById(R.id.tv_off_shelf));
        OldScreens.confirm();
        assertTrue(OldScreens.toast("下架成功"));
        // Taking goods off from the details screen closes that screen.
        assertTrue(details.isFinishing());
        OldScreens.returnTo(goods, details);
        assertTrue(AppDriver.idleUntil(() -> !OldScreens.texts(onSale).contains("日常保洁3小时"), 5000));
    }

    @Test
    public void pullingUpLoadsTheNextPageAgainAfterTheListReloads() throws Exception {
        // Adds ten extra on-sale goods so the list needs more than one page.
        for (int i = 1; i <= 10; i++) {
            String body = OldScreens.post("index/shop_goods/addgoods", "token", OldScreens.token(), "category_two", "11", "name", "保洁套餐" + i,
                    "images", "data:image/png;base64,iVBORw0KGgo=", "current_price", "50", "original_price", "60", "unit", "次");
            // Each add must answer with code 1 in the JSON body; the body doubles as the failure
            // message.
            assertTrue(body, body.contains("\"code\":\"1\""));
        }
        Activity goods = OldScreens.open(ServiceManagementActivity.class, "state_order_number", "0");
        View onSale = tab(goods, 0);
        OldScreens.expect(onSale, "保洁套餐1");
        // The first page holds 10 rows.
        assertEquals(10, list(onSale).getAdapter().getItemCount());
        OldScreens.pullUp(onSale.findViewById(R.id.refreshLayouts));
        // Pull-up loads the second page: the 10 added goods plus the 2 existing ones give 12.
        assertTrue(AppDriver.idleUntil(() -> list(onSale).getAdapter().getItemCount() == 12, 5000));
        OldScreens.expect(onSale, "保洁套餐10", "日常保洁3小时", "深度保洁（按平米）");

        OldScreens.press(list(onSale), "保洁套餐1", R.id.tv_off_shelf);
        OldScreens.confirm();
        assertTrue(OldScreens.toast("下架成功"));
        // Taking one off reloads from the first page: 11 goods remain and 10 are shown.
        assertTrue(AppDriver.idleUntil(() -> list(onSale).getAdapter().getItemCount() == 10, 5000));
        OldScreens.pullUp(onSale.findViewById(R.id.refreshLayouts));
        // After the reload, the next pull-up still fetches page two and adds the 1 remaining row,
        // for 11.
        assertTrue(AppDriver.idleUntil(() -> list(onSale).getAdapter().getItemCount() == 11, 5000));
        OldScreens.pullUp(onSale.findViewById(R.id.refreshLayouts));
        // A third pull-up finds nothing more and shows the no-more toast.
        assertTrue(OldScreens.toast("没有更多上架的商品了！"));
    }

    /** Answers the system picture picker the screen opened with one picture. */
    private static void pickPicture(Activity screen) throws Exception {
        // The screen must have started a GET_CONTENT picker, whose intent is answered here
        // directly.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = new File(screen.getCacheDir(), "service.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 40 PNG to the cache so the returned file Uri points at a real image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file Uri as the picker's result, then idles so the screen handles it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.idle();
    }

    private static Activity sub(Activity caller, int rowId) {
        AppDriver.click(caller.findViewById(rowId));
        return AppDriver.next();
    }

    private static void itemClick(AdapterView<?> grid, int position) {
        // Builds the cell through the adapter instead of using a laid-out child, and passes the
        // position as the id as well.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppDriver.idle();
    }

    @Test
    public void publishingAServiceFromTheCategoryGridPutsItOnSale() throws Exception {
        Activity add = OldScreens.open(AddServiceActivity.class);
        OldScreens.expect(add, "家政服务", "维修服务");
        itemClick(add.findViewById(R.id.gridView), 0);
        // Waits for the subcategory adapter to be set, which happens once the chosen category's
        // items load.
        AppDriver.idleUntil(() -> ((AddServiceActivity) add).itemadapter != null, 5000);
        assertEquals("保洁", ((AddServiceActivity) add).itemnameList.get(0));
        // Choosing the first subcategory opens the publish screen with the category path filled
        // in.
        itemClick(OldScreens.onScreen(R.id.item_gridView), 0);
        Activity publish = AppDriver.next();
        assertEquals("家政服务>>保洁", ((TextView) publish.findViewById(R.id.tv_select_service)).getText().toString());

        // Validation checks the title first and the pictures next, so each missing field gets its
        // own toast in that order.
        AppDriver.click(publish.findViewById(R.id.tv_fabu));
        assertTrue(OldScreens.toast("请输入标题"));
        ((EditText) publish.findViewById(R.id.et_title)).setText("开荒保洁");
        AppDriver.click(publish.findViewById(R.id.tv_fabu));
        assertTrue(OldScreens.toast("请上传1-5张图片"));

        AdapterView<?> pictures = publish.findViewById(R.id.gridView);
        // The last picture cell opens the picker; clicking it twice, with a pick after each click,
        // adds two pictures.
        pictures.performItemClick(pictures.getChildAt(pictures.getChildCount() - 1), pictures.getChildCount() - 1, 0);
        pickPicture(publish);
        pictures.performItemClick(pictures.getChildAt(pictures.getChildCount() - 1), pictures.getChildCount() - 1, 0);
        pickPicture(publish);
        // The count of 3 covers the two picked pictures plus the last cell the test clicks to add
        // more.
        assertEquals(3, pictures.getAdapter().getCount());

        Activity edit = sub(publish, R.id.rl_fuwumiaoshu);
        ((EditText) edit.findViewById(R.id.et_edite)).setText("新房开荒，全屋除尘");
        AppDriver.click(edit.findViewById(R.id.tv_finish));
        OldScreens.returnTo(publish, edit);
        // Reopening the description editor shows the saved text, so the first edit was kept.
        edit = sub(publish, R.id.rl_fuwumiaoshu);
        assertEquals("新房开荒，全屋除尘", ((EditText) edit.findViewById(R.id.et_edite)).getText().toString());
        AppDriver.click(edit.findViewById(R.id.tv_finish));
        OldScreens.returnTo(publish, edit);

        Activity price = sub(publish, R.id.rl_fuwujiage);
        Activity unit = sub(price, R.id.tv_select_unit);
        OldScreens.expect(unit, "平方米");
        // Picks the third unit in the grid; the price summary below shows it after each price.
        itemClick(unit.findViewById(R.id.gridView), 2);
        OldScreens.returnTo(price, unit);
        ((EditText) price.findViewById(R.id.et_xian_prince)).setText("6");
        ((EditText) price.findViewById(R.id.et_yuan_prince)).setText("8");
        AppDriver.click(price.findViewById(R.id.tv_finish));
        OldScreens.returnTo(publish, price);
        // The summary is built from original price 8 and current price 6, each followed by the
        // chosen unit.
        assertEquals("原价：8平方米 — 现价：6平方米", ((TextView) publish.findViewById(R.id.tv_fuwujiage)).getText().toString());

        Activity screening = sub(publish, R.id.rl_shaixuan);
        OldScreens.expect(screening, "保洁", "日常保洁", "深度保洁");
        AppDriver.click(screening.findViewById(R.id.tv_finish));
        // Finishing the screening screen closes it.
        assertTrue(screening.isFinishing());
        OldScreens.returnTo(publish, screening);

        AppDriver.click(publish.findViewById(R.id.rl_shangpinpx));
        // Each option row opens an input dialog that OldScreens.input fills and confirms.
        OldScreens.input("5");
        AppDriver.click(publish.findViewById(R.id.rl_shangmenfwf));
        OldScreens.input("20");
        AppDriver.click(publish.findViewById(R.id.rl_guanjianci));
        OldScreens.input("开荒");
        AppDriver.click(publish.findViewById(R.id.rl_kucun));
        OldScreens.input("100");

        Activity fastest = sub(publish, R.id.rl_zuikuaismsj);
        // Picks the fourth duration tag, which the publish screen then shows as 2.0 hours.
        AppDriver.click(((FlowTagLayout) fastest.findViewById(R.id.size_flow_layout)).getChildAt(3));
        AppDriver.click(fastest.findViewById(R.id.tv_finish));
        OldScreens.returnTo(publish, fastest);
        assertEquals("2.0小时", ((TextView) publish.findViewById(R.id.tv_zuikuaismsj)).getText().toString());

        Activity defaults = sub(publish, R.id.rl_moren);
        // Toggles one default option and saves it before publishing.
        AppDriver.click(defaults.findViewById(R.id.ll_foucuxiao));
        AppDriver.click(defaults.findViewById(R.id.rl_baocun));
        OldScreens.returnTo(publish, defaults);

        AppDriver.click(publish.findViewById(R.id.tv_fabu));
        assertTrue(OldScreens.toast("发布成功"));
        Activity goods = OldScreens.open(ServiceManagementActivity.class, "state_order_number", "0");
        // The published service appears on the on-sale tab with its current price of 6.
        OldScreens.expect(tab(goods, 0), "开荒保洁", "现价¥6.00");
        AppDriver.click(OldScreens.row(list(tab(goods, 0)), "开荒保洁"));
        Activity details = AppDriver.next();
        // Waits for the details screen to load its images, then expects the two pictures that were
        // picked.
        assertTrue(AppDriver.idleUntil(() -> ((CommodityDetailsActivity) details).itemimagesList != null, 5000));
        assertEquals(2, ((CommodityDetailsActivity) details).itemimagesList.size());
    }
}
