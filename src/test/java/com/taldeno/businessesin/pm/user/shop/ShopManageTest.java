/*
 * Robolectric tests for the shop management hub and the screens its rows open, each run against a
 * stub server restarted in setUp. The hub helper opens ShopManagerActivity from the user fragment
 * and waits for its data. Each test then changes something on a sub-screen and checks it in two
 * places: on the hub already open, and on a second hub opened fresh with the same fragment. This
 * shows both that the change is handed back in memory and that it was stored. Profile edits split
 * two ways: an intro change applies at once, while a name or logo change goes to a review that
 * blocks further edits until it is cancelled.
 */
package com.taldeno.businessesin.pm.user.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.activity.AdressLinkageActivity;
import com.taldeno.businessesin.pm.user.activity.BusinessDoSetActivity;
import com.taldeno.businessesin.pm.user.activity.BusinessManageActivity;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.pm.user.shop.activity.NewShopInformationActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ShopInformationActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ShopManagerActivity;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop management (jobs 9-17): the hub, open/closed, hours, range, profile and its review, the older profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopManageTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Every test reaches the hub through this helper.
     */
    private static ShopManagerActivity hub(UserFragment mine) {
        ShopManagerActivity hub = (ShopManagerActivity) UserKit.tap(mine, R.id.rl_shop_info);
        // The address row only gets its count prefix once the shop data has loaded. That makes it
        // the readiness signal, and the assertion fails after 5000 ms if it never appears.
        assertTrue(AppDriver.idleUntil(() -> UserKit.text(hub, R.id.tv_shop_addr).startsWith("已添加"), 5000));
        return hub;
    }

    @Test
    public void hubShowsTheShopAndOpensEachRow() {
        ShopManagerActivity hub = hub(UserKit.mine("13800000001", false));
        assertTrue(AppDriver.texts(hub).containsAll(Arrays.asList("老王家政服务", "正常营业中", "已认证", "5公里", "已添加2个门店",
                "08:00-20:00", "（周一、周二、周三、周四、周五、周六）")));
        // The rows and screens arrays are parallel: tapping rows[i] must open the screen whose
        // simple class name is screens[i]. Adding a row means adding its screen at the same index.
        int[] rows = {R.id.rl_shop_info, R.id.rl_shop_status, R.id.rl_shop_manager, R.id.rl_service_scope, R.id.ll_shop_server_time,
                R.id.rl_my_authentication};
        String[] screens = {"ShopInformationActivity", "BusinessManageActivity", "AddressActivity", "ServiceScopeActivity",
                "BusinessDoSetActivity", "WebViewActivity"};
        for (int i = 0; i < rows.length; i++) {
            AppDriver.click(hub.findViewById(rows[i]));
            assertEquals(screens[i], UserKit.opened());
        }
    }

    @Test
    public void unverifiedShopIsAskedToVerifyBeforeSettingItsStatus() {
        // This account's shop is unverified, so both the status and verification rows show prompts
        // instead of values.
        ShopManagerActivity hub = hub(UserKit.mine("13800000002", false));
        assertEquals("去设置", UserKit.text(hub, R.id.tv_business_status));
        assertEquals("去认证", UserKit.text(hub, R.id.tv_my_authentication));
        // For an unverified shop the status row shows a dialog rather than BusinessManageActivity.
        // Its commit button closes the dialog and opens the web screen at ApiUrls.myAuthen.
        AppDriver.click(hub.findViewById(R.id.rl_shop_status));
        Dialog d = UserKit.dialog(null);
        AppDriver.click(d.findViewById(R.id.tv_commit));
        assertFalse(d.isShowing());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApiUrls.myAuthen, web.getStringExtra("url"));
    }

    @Test
    public void shopClosesAndReopens() {
        UserFragment mine = UserKit.mine("13800000001", false);
        ShopManagerActivity hub = hub(mine);
        AppDriver.click(hub.findViewById(R.id.rl_shop_status));
        Activity status = AppDriver.next();
        assertTrue(status instanceof BusinessManageActivity);
        assertEquals("正常营业中", UserKit.text(status, R.id.tv_business_manage_status));
        AppDriver.click(status.findViewById(R.id.btn_business_manage));
        // The status changes asynchronously, so the test polls for the label before checking the
        // button text.
        assertTrue(AppDriver.idleUntil(() -> "已停止营业".equals(UserKit.text(status, R.id.tv_business_manage_status)), 5000));
        assertEquals("恢复营业", UserKit.text(status, R.id.btn_business_manage));
        // The hub behind the status screen updates without being reopened, and so does the
        // fragment's own banner.
        assertEquals("已停止营业", UserKit.text(hub, R.id.tv_business_status));
        assertTrue(UserKit.shows(mine.getActivity(), "暂停营业"));
        AppDriver.click(status.findViewById(R.id.btn_business_manage));
        assertTrue(AppDriver.idleUntil(() -> "正常营业中".equals(UserKit.text(status, R.id.tv_business_manage_status)), 5000));
        assertTrue(UserKit.shows(mine.getActivity(), "营业中"));
    }

    @Test
    public void businessHoursAreSavedOvernightAndReadBack() {
        UserFragment mine = UserKit.mine("13800000001", false);
        ShopManagerActivity hub = hub(mine);
        AppDriver.click(hub.findViewById(R.id.ll_shop_server_time));
        BusinessDoSetActivity hours = (BusinessDoSetActivity) AppDriver.next();
        // The week list must have its seven day rows bound before single rows are tapped.
        RecyclerView week = UserKit.list(hours.getWindow().getDecorView(), R.id.week_recyclerview, 7);
        assertEquals("上午", UserKit.text(hours, R.id.tv_start_title));
        assertEquals("晚上", UserKit.text(hours, R.id.tv_end_title));
        assertEquals("20:00", UserKit.text(hours, R.id.tv_end_time));
        // Rows toggle. From the seeded Monday-to-Saturday, tapping row 0 drops Monday and tapping
        // row 6 adds Sunday, giving the Tuesday-to-Sunday text read back later.
        AppDriver.click(UserKit.row(week, 0));
        AppDriver.click(UserKit.row(week, 6));
        AppDriver.click(hours.findViewById(R.id.ll_start_time));
        // In pick, the second argument chooses the minute entry: 0 gave ":00" here and 1 gives
        // ":30" below. A 22:00 start moves the start label to the evening one.
        UserKit.pick(22, 0);
        assertEquals("22:00", UserKit.text(hours, R.id.tv_start_time));
        assertEquals("晚上", UserKit.text(hours, R.id.tv_start_title));
        AppDriver.click(hours.findViewById(R.id.ll_end_time));
        UserKit.pick(6, 1);
        assertEquals("06:30", UserKit.text(hours, R.id.tv_end_time));
        // An end earlier than the start is shown with the next-day label, so 22:00-06:30 is one
        // overnight span.
        assertEquals("次日", UserKit.text(hours, R.id.tv_end_title));
        AppDriver.click(hours.findViewById(R.id.btn_save));
        UserKit.toast("保存成功");
        assertTrue(hours.isFinishing());
        assertEquals("22:00-06:30", UserKit.text(hub, R.id.tv_service_time));

        // A freshly opened hub must load the saved days and hours from the server.
        Activity again = hub(mine);
        assertEquals("（周二、周三、周四、周五、周六、周日）", UserKit.text(again, R.id.tv_service_week));
        AppDriver.click(again.findViewById(R.id.ll_shop_server_time));
        BusinessDoSetActivity reread = (BusinessDoSetActivity) AppDriver.next();
        assertTrue(AppDriver.idleUntil(() -> "22:00".equals(UserKit.text(reread, R.id.tv_start_time)), 5000));
        assertEquals("06:30", UserKit.text(reread, R.id.tv_end_time));
        // no day left: the server refuses and the screen stays
        RecyclerView days = UserKit.list(reread.getWindow().getDecorView(), R.id.week_recyclerview, 7);
        // Days on after the save are rows 1 to 6, since row 0 was turned off. Tapping each of them
        // leaves no day selected.
        for (int i = 1; i < 7; i++) {
            AppDriver.click(UserKit.row(days, i));
        }
        AppDriver.click(reread.findViewById(R.id.btn_save));
        UserKit.toast("请选择营业日");
        assertFalse(reread.isFinishing());
    }

    @Test
    public void serviceRangeIsCheckedAndHandedBackToTheHub() {
        UserFragment mine = UserKit.mine("13800000001", false);
        ShopManagerActivity hub = hub(mine);
        AppDriver.click(hub.findViewById(R.id.rl_service_scope));
        Activity scope = AppDriver.next();
        assertEquals("5", UserKit.text(scope, R.id.et_service_scope));
        // Range checks run in order: empty text is refused first, then 60 is outside the allowed
        // span, and 8 is accepted.
        UserKit.type(scope, R.id.et_service_scope, "");
        AppDriver.click(scope.findViewById(R.id.tv_save));
        UserKit.toast("请设置服务范围公里数");
        UserKit.type(scope, R.id.et_service_scope, "60");
        AppDriver.click(scope.findViewById(R.id.tv_save));
        UserKit.toast("服务范围为1-50公里");
        UserKit.type(scope, R.id.et_service_scope, "8");
        AppDriver.click(scope.findViewById(R.id.tv_save));
        UserKit.toast("保存成功");
        // The hub learns the new range through the returned result, not by reloading.
        UserKit.returnResult(hub, scope);
        assertEquals("8公里", UserKit.text(hub, R.id.tv_kilometers));
        Activity again = hub(mine);
        assertEquals("8公里", UserKit.text(again, R.id.tv_kilometers));
    }

    @Test
    public void profileEditAppliesAtOnceButANewNameGoesToReview() {
        ShopManagerActivity hub = hub(UserKit.mine("13800000001", false));
        AppDriver.click(hub.findViewById(R.id.rl_shop_info));
        ShopInformationActivity info = (ShopInformationActivity) AppDriver.next();
        assertEquals("老王家政服务", UserKit.text(info, R.id.et_shop_name));
        // The counter shows the length of the seeded name: six characters give "6".
        assertEquals("6", UserKit.text(info, R.id.tv_shopname_num));
        UserKit.type(info, R.id.et_introduce, "");
        // An empty intro is refused before anything is sent.
        AppDriver.click(info.findViewById(R.id.tv_commit));
        UserKit.toast("请填写店铺简介");
        UserKit.type(info, R.id.et_introduce, "家电清洗专家");
        AppDriver.click(info.findViewById(R.id.tv_commit));
        // An intro-only change takes effect at once: a dialog confirms it, and its button closes
        // the screen.
        Dialog done = UserKit.dialog(null);
        assertTrue(UserKit.hasText(UserKit.root(done), "恭喜您的店铺资料修改成功，并已立即生效。"));
        AppDriver.click(done.findViewById(R.id.tv_confirm));
        assertTrue(info.isFinishing());

        AppDriver.click(hub.findViewById(R.id.rl_shop_info));
        ShopInformationActivity edit = (ShopInformationActivity) AppDriver.next();
        assertEquals("家电清洗专家", UserKit.text(edit, R.id.et_introduce));
        // A new name is not applied directly. It opens the review screen, and the hub keeps the
        // old name.
        UserKit.type(edit, R.id.et_shop_name, "老王家政旗舰店");
        AppDriver.click(edit.findViewById(R.id.tv_commit));
        UserKit.toast("提交成功");
        Activity review = AppDriver.next();
        assertTrue(review instanceof NewShopInformationActivity);
        assertTrue(AppDriver.texts(review).containsAll(Arrays.asList("资料审核中", "老王家政旗舰店", "取消审核")));
        assertEquals("老王家政服务", UserKit.text(hub, R.id.tv_shop_name));

        AppDriver.click(hub.findViewById(R.id.rl_shop_info));
        ShopInformationActivity pending = (ShopInformationActivity) AppDriver.next();
        // While the review is pending, the profile screen shows the pending title and locks the
        // name field.
        assertEquals("审核中", UserKit.text(pending, R.id.tv_verify_title));
        assertFalse(((EditText) pending.findViewById(R.id.et_shop_name)).isEnabled());
        AppDriver.click(pending.findViewById(R.id.rl_verify));
        Activity review2 = AppDriver.next();
        AppDriver.click(review2.findViewById(R.id.tv_commit_again));
        UserKit.toast("已取消审核");
        assertTrue(review2.isFinishing());
        // Cancelling the review on the second screen re-enables the field and restores the old
        // name on the profile screen still open beneath it.
        assertTrue(((EditText) pending.findViewById(R.id.et_shop_name)).isEnabled());
        assertEquals("老王家政服务", UserKit.text(pending, R.id.et_shop_name));
    }

    @Test
    public void olderProfileScreenSavesTheLinkedAddress() {
        UserFragment mine = UserKit.mine("13800000001", false);
        ShopManagerActivity hub = hub(mine);
        // The older profile screen has no row on the hub, so it is opened through UIHelper.
        UIHelper.showShopInfoActivity(hub);
        Activity info = AppDriver.next();
        assertTrue(AppDriver.texts(info).containsAll(Arrays.asList("老王家政服务", "公司", "王建国", "13800000001", "郑州市")));
        AppDriver.click(info.findViewById(R.id.ll_address_linkage));
        AdressLinkageActivity linkage = (AdressLinkageActivity) AppDriver.next();
        String[] picks = {"河南省", "洛阳市", "老城区"};
        // Each level of the linkage list loads in turn, so every name is waited for up to 5000 ms.
        // The click then goes to the text view's parent, the tappable row. The third pick closes
        // the linkage screen and joins the three names with spaces.
        for (String p : picks) {
            assertTrue(p, AppDriver.idleUntil(() -> UserKit.withText(linkage.getWindow().getDecorView(), p) != null, 5000));
            AppDriver.click((android.view.View) UserKit.withText(linkage.getWindow().getDecorView(), p).getParent());
        }
        assertTrue(linkage.isFinishing());
        assertEquals("河南省 洛阳市 老城区", UserKit.text(info, R.id.tv_address_city));
        UserKit.type(info, R.id.et_mp_address, "99号");
        AppDriver.click(info.findViewById(R.id.btn_commit));
        UserKit.toast("保存成功");
        assertTrue(info.isFinishing());

        ShopManagerActivity hub2 = hub(mine);
        UIHelper.showShopInfoActivity(hub2);
        Activity again = AppDriver.next();
        // the saved profile's answer shows the city alone
        assertTrue(AppDriver.idleUntil(() -> "洛阳市".equals(UserKit.text(again, R.id.tv_address_city)), 5000));
        // The detail line typed before saving comes back unchanged.
        assertEquals("99号", UserKit.text(again, R.id.et_mp_address));
    }
    @Test
    public void aNewLogoIsUploadedAndGoesToReview() throws Exception {
        ShopManagerActivity hub = hub(UserKit.mine("13800000001", false));
        AppDriver.click(hub.findViewById(R.id.rl_shop_info));
        ShopInformationActivity info = (ShopInformationActivity) AppDriver.next();
        AppDriver.click(info.findViewById(R.id.rl_shop_logo));
        // Choosing the album option sends a GET_CONTENT request. UserKit.asked returns that
        // request so the result can be delivered against it.
        AppDriver.click(UserKit.popup().findViewById(R.id.rl_album));
        Intent picker = UserKit.asked();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // the system picker answers with a picture of the phone
        java.io.File png = new java.io.File(info.getCacheDir(), "logo.png");
        // The try-with-resources closes the stream before the result arrives, so the screen reads
        // a fully written 80x80 PNG.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(80, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the file Uri as the picker's result makes the screen upload it straight away.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        UserKit.toast("上传成功");
        AppDriver.click(info.findViewById(R.id.tv_commit));
        UserKit.toast("提交成功");
        Activity review = AppDriver.next();
        assertTrue(review instanceof NewShopInformationActivity);
        assertTrue(UserKit.shows(review, "资料审核中"));
        // one review at a time
        AppDriver.click(hub.findViewById(R.id.rl_shop_info));
        Activity pending = AppDriver.next();
        assertEquals("审核中", UserKit.text(pending, R.id.tv_verify_title));
        // A second profile screen opened during the review hides the commit button, so no other
        // change can be submitted.
        assertEquals(View.GONE, pending.findViewById(R.id.tv_commit).getVisibility());
    }
}
