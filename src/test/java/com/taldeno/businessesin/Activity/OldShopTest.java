/*
 * Checks the older shop screens: profile fields, opening hours, business status, busy slots and
 * both passwords. Each test starts from a fresh login and a reset store. Persistence is shown by
 * opening a new instance of the same screen and reading what the server now returns. Input dialogs
 * are filled through OldScreens.input. Pickers are worked through pick, and picked results are
 * returned with returnTo.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's shop jobs: shop profile and hours, business status, busy slots, passwords. */
@RunWith(RobolectricTestRunner.class)
public class OldShopTest {

    @Before
    public void setUp() {
        OldScreens.login();
    }

    private static String text(Activity a, int id) {
        // EditTexts are TextViews too, so this reads both input fields and labels.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pick(GridView grid, int position) {
        // Builds the item view from the adapter (no recycled view) and clicks it. The position
        // doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppDriver.idle();
    }

    @Test
    public void shopProfileEditsAndOpeningHoursAreSaved() {
        Activity setting = OldScreens.open(DianPuSettingActivity.class);
        // Values loaded from the server must show before anything is edited.
        OldScreens.expect(setting, "0371", "66668888", "金水区花园路88号", "08:00-20:00");
        assertEquals("老王家政服务", text(setting, R.id.et_shop_name));
        AppDriver.click(setting.findViewById(R.id.rl_xiangxidizhi));
        // Clicking a profile row opens an input dialog; input types the text and presses OK.
        OldScreens.input("金水区花园路99号");
        AppDriver.click(setting.findViewById(R.id.rl_gudingquhao));
        OldScreens.input("0372");
        // The area code shows at once, before anything is saved.
        assertEquals("0372", text(setting, R.id.tv_gudingquhao));

        AppDriver.click(setting.findViewById(R.id.rl_fuwushijian));
        Activity hours = AppDriver.next();
        pick(hours.findViewById(R.id.gridView), 1);
        AppDriver.click(hours.findViewById(R.id.tv_finish));
        // Finishing with only an opening time picked is refused with a toast, and the hours screen
        // stays open.
        assertTrue(OldScreens.toast("请重新选择打烊时间"));
        pick(hours.findViewById(R.id.gridView_over), 8);
        AppDriver.click(hours.findViewById(R.id.tv_finish));
        OldScreens.returnTo(setting, hours);
        // Opening position 1 and closing position 8 give the text 9:00 - 18:00 that is checked
        // here.
        assertEquals("9:00 - 18:00", text(setting, R.id.tv_fuwushijian));

        AppDriver.click(setting.findViewById(R.id.tv_finish_edite));
        assertTrue(OldScreens.toast("保存成功"));
        assertTrue(setting.isFinishing());
        Activity again = OldScreens.open(DianPuSettingActivity.class);
        // A new screen reads the profile back from the server, which shows that the save reached
        // it.
        OldScreens.expect(again, "0372", "金水区花园路99号", "9:00 - 18:00");
    }

    @Test
    public void shopProfileRefusesWrongPhonesAndEmptyFields() {
        Activity setting = OldScreens.open(DianPuSettingActivity.class);
        OldScreens.expect(setting, "0371");
        AppDriver.click(setting.findViewById(R.id.rl_shoujihaoma));
        OldScreens.input("138-0000");
        // A malformed phone shows the error text, and the field keeps the old number.
        OldScreens.expect(setting, "江湖工匠\n请输入正确格式手机号码");
        assertEquals("13800000001", text(setting, R.id.tv_shoujihaoma));
        ((EditText) setting.findViewById(R.id.et_intro)).setText("");
        // Saving with an empty intro is refused with a toast, and the screen does not finish.
        AppDriver.click(setting.findViewById(R.id.tv_finish_edite));
        assertTrue(OldScreens.toast("请输入店铺简介，不能为空"));
        assertFalse(setting.isFinishing());
    }

    @Test
    public void businessStatusStopsAndResumesAndTheNextReadShowsIt() {
        Activity state = OldScreens.open(YingYeStateActivity.class);
        OldScreens.expect(state, "正常营业中", "店铺正常营业，客户可以正常下单");
        assertTrue(state.findViewById(R.id.tv_button_stop_business).isShown());
        AppDriver.click(state.findViewById(R.id.tv_button_stop_business));
        OldScreens.expect(state, "已停止营业");
        assertTrue(state.findViewById(R.id.tv_button_start_business).isShown());
        // A second instance reads the status from the server, so the stop must have been stored
        // there.
        Activity again = OldScreens.open(YingYeStateActivity.class);
        OldScreens.expect(again, "已停止营业", "恢复营业");
        AppDriver.click(again.findViewById(R.id.tv_button_start_business));
        OldScreens.expect(again, "正常营业中");
        assertTrue(again.findViewById(R.id.tv_button_stop_business).isShown());
    }

    @Test
    public void busySlotsShowPerDayAndKeepTheirHoursAfterSwipingAway() {
        Activity busy = OldScreens.open(MangShiSettingActivity.class);
        // The pages are built only after the server answers, so the test waits for all seven
        // fragments.
        assertTrue(AppDriver.idleUntil(() -> ((MangShiSettingActivity) busy).fragments.size() == 7, 5000));
        ViewPager pager = busy.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        AppDriver.idle();
        GridView tomorrow = ((MangShiSettingActivity) busy).fragments.get(1).getView().findViewById(R.id.gridView);
        // Page 1 offers 13 slots, with slot 0 shown as 08:00.
        assertEquals(13, tomorrow.getAdapter().getCount());
        TextView eight = tomorrow.getAdapter().getView(0, null, tomorrow).findViewById(R.id.tv_select_name);
        TextView ten = tomorrow.getAdapter().getView(2, null, tomorrow).findViewById(R.id.tv_select_name);
        assertEquals("08:00", eight.getText().toString());
        // Slot 0 and slot 2 use different text colours, which sets apart the two slot states
        // seeded for that day.
        assertEquals(Color.parseColor("#ffffff"), eight.getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ten.getCurrentTextColor());
        // Swiping to the last page and back must leave page 0 with its 13 slots still bound.
        pager.setCurrentItem(6);
        AppDriver.idle();
        pager.setCurrentItem(0);
        AppDriver.idle();
        GridView today = ((MangShiSettingActivity) busy).fragments.get(0).getView().findViewById(R.id.gridView);
        assertEquals(13, today.getAdapter().getCount());
    }

    private static void passwords(Activity screen, String old, String first, String again) {
        ((EditText) screen.findViewById(R.id.et_oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newpassword)).setText(first);
        ((EditText) screen.findViewById(R.id.et_again_newpassword)).setText(again);
        // Fills the old password, the new one and its repeat before pressing modify.
        AppDriver.click(screen.findViewById(R.id.tv_modification));
    }

    @Test
    public void loginPasswordChangedFromTheMorePageTakesEffect() {
        Activity more = OldScreens.open(MoreActivity.class);
        AppDriver.click(more.findViewById(R.id.rl_xiugaimima));
        Activity change = AppDriver.next();
        assertTrue(change instanceof ModificationPasswordActivity);
        passwords(change, "123456", "654321", "654322");
        // Different new passwords are refused inline, before any request is made.
        OldScreens.expect(change, "提示：输入的两次新密码不一致，请重新输入");
        passwords(change, "123456", "654321", "654321");
        assertTrue(OldScreens.toast("修改完成"));
        assertTrue(change.isFinishing());
        Activity again = OldScreens.open(ModificationPasswordActivity.class);
        passwords(again, "123456", "111111", "111111");
        // The old password 123456 is now refused, which proves the change took effect.
        OldScreens.expect(again, "提示：原密码错误");
    }

    @Test
    public void payPasswordNeedsTheLoginPasswordAndSixDigits() {
        Activity change = OldScreens.open(ModificationPayPasswordActivity.class);
        passwords(change, "000000", "888888", "888888");
        // The current login password is checked first, so a wrong one fails before the new value
        // is looked at.
        OldScreens.expect(change, "提示：登录密码错误");
        passwords(change, "123456", "88888a", "88888a");
        // A non-digit character breaks the six-digit rule even though the length is six.
        OldScreens.expect(change, "提示：支付密码为6位数字");
        passwords(change, "123456", "888888", "888888");
        assertTrue(OldScreens.toast("支付密码修改完成"));
    }
}
