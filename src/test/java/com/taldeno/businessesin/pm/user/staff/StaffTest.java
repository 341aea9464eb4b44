/*
 * Robolectric tests for staff management against a stub server restarted in setUp. open() reaches
 * StaffManageActivity through the user menu and keeps it in the staff field. row() and setStatus()
 * then work on that activity, so open() must run first in every test. Lists are split into pager
 * tabs by status and filtered by the store chosen in the title popup. Adding a staff member needs
 * the SMS code the stub server issued. The last test logs in as a staff member rather than the
 * owner.
 */
package com.taldeno.businessesin.pm.user.staff;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.UserKit;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.pm.user.staff.activity.StaffManageActivity;
import com.taldeno.businessesin.pm.user.utils.StaffUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Staff (jobs 40-46): lists by store and status, the status dialog and its rules, add with SMS code, edit, the staff's own profile. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    /**
     * Set only by open(). It is null until then.
     */
    private StaffManageActivity staff;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private void open(String phone) {
        UserKit.menu(UserKit.mine(phone, false), "员工管理");
        staff = (StaffManageActivity) AppDriver.next();
    }

    /**
     * Returns the row with the given text in the given tab's list, so calling it also checks that
     * the row is there.
     */
    private View row(String tab, String name) {
        return UserKit.pagerRow(staff, tab, R.id.staff_manage_recyclerview, name);
    }

    /** Flips the switches of these rows in the status dialog of the staff row, then presses 确定. */
    private static void setStatus(View row, int... switches) {
        AppDriver.click(row);
        Dialog d = UserKit.dialog(null);
        RecyclerView rows = AppDriver.find(UserKit.root(d), RecyclerView.class);
        // Indices are positions in the dialog's list, and their switches are clicked in the order
        // given.
        for (int i : switches) {
            AppDriver.click(UserKit.row(rows, i).findViewById(R.id.switch_button));
        }
        UserKit.clickText(UserKit.root(d), "确定");
    }

    @Test
    public void staffAreListedByStoreAndStatus() {
        open("13800000001");
        assertTrue(AppDriver.idleUntil(() -> "郑州市金水区花园路".equals(staff.mTitle.getText().toString()), 5000));
        View zhang = row("在职员工", "张师傅");
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.tv_staff_isdefult).getVisibility());
        row("休息员工", "刘阿姨");
        row("离职员工", "赵强");
        AppDriver.click(staff.findViewById(R.id.rl_title));
        UserKit.clickText(UserKit.popup(), "郑州市中原区建设路");
        assertEquals("郑州市中原区建设路", staff.mTitle.getText().toString());
        row("在职员工", "陈师傅");
    }

    @Test
    public void aStaffWhoLeftCannotStayDefaultAndLeavesTheActiveList() {
        open("13800000001");
        // Flipping switch 2 alone on the default staff member is refused. Flipping 0 as well lets
        // the same change through and moves him to the departed tab.
        setStatus(row("在职员工", "张师傅"), 2);
        UserKit.toast("离职员工不能设为默认");
        setStatus(row("在职员工", "张师傅"), 0, 2);
        UserKit.toast("设置成功");
        row("离职员工", "张师傅");
        // With him gone, the active tab shows its empty-state row.
        row("在职员工", "暂无员工");
        // the older action list brings him back
        StaffUtil.moreOperation(staff, "1", false, staff.mTitle, "201");
        UserKit.clickText(UserKit.root(UserKit.dialog(null)), "复职员工");
        UserKit.positive();
        row("在职员工", "张师傅");
    }

    @Test
    public void staffIsAddedWithTheSmsCodeThenEdited() {
        open("13800000001");
        row("在职员工", "张师傅");
        // The first item of the right-hand header list opens the add screen.
        AppDriver.click(UserKit.row(staff.mRightRecyclerView, 0));
        Activity add = AppDriver.next();
        // Each row holds name, phone, code and the expected toast. Each pass fills one more field,
        // so the checks must fail in this order.
        String[][] steps = {{"", "", "", "请输入员工姓名"}, {"小周", "", "", "请输入员工手机号"}, {"小周", "13900000009", "", "请输入短信验证码"},
                {"小周", "13900000009", "111111", "请输入员工简介"}};
        for (String[] s : steps) {
            UserKit.type(add, R.id.edit_staff_name, s[0]);
            UserKit.type(add, R.id.edit_staff_phone, s[1]);
            UserKit.type(add, R.id.et_validate_code, s[2]);
            AppDriver.click(add.findViewById(R.id.btn_staff_save));
            UserKit.toast(s[3]);
        }
        UserKit.type(add, R.id.edit_staff_description, "空调清洗学徒");
        AppDriver.click(add.findViewById(R.id.btn_getvalidate));
        UserKit.toast("验证码已发送");
        // Chooses a code sure to differ from the one sent: "222222" if the stub sent "111111",
        // otherwise "111111".
        UserKit.type(add, R.id.et_validate_code, stubserver.StubServer.smsCode("13900000009").equals("111111") ? "222222" : "111111");
        AppDriver.click(add.findViewById(R.id.btn_staff_save));
        UserKit.toast("验证码错误");
        assertTrue(!add.isFinishing());
        UserKit.type(add, R.id.et_validate_code, stubserver.StubServer.smsCode("13900000009"));
        AppDriver.click(add.findViewById(R.id.btn_staff_save));
        UserKit.toast("保存成功");
        assertTrue(add.isFinishing());

        AppDriver.click(row("在职员工", "小周").findViewById(R.id.tv_edit));
        Activity edit = AppDriver.next();
        assertTrue(AppDriver.idleUntil(() -> "空调清洗学徒".equals(UserKit.text(edit, R.id.edit_staff_description)), 5000));
        // When editing, the SMS block is hidden. The phone number is fixed: changing it is refused
        // until the original is restored.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_add_staff_vilidate).getVisibility());
        UserKit.type(edit, R.id.edit_staff_phone, "13900000010");
        AppDriver.click(edit.findViewById(R.id.btn_staff_save));
        UserKit.toast("员工手机号不能修改");
        UserKit.type(edit, R.id.edit_staff_phone, "13900000009");
        UserKit.type(edit, R.id.edit_staff_name, "周师傅");
        AppDriver.click(edit.findViewById(R.id.btn_staff_save));
        UserKit.toast("保存成功");
        row("在职员工", "周师傅");
    }

    @Test
    public void shopWithoutStoresIsSentToAddOne() {
        // This account has no stores, so the screen asks first. Accepting closes it and opens the
        // address screen.
        open("13800000003");
        Dialog ask = UserKit.dialog(null);
        AppDriver.click(ask.findViewById(R.id.tv_commit));
        assertTrue(staff.isFinishing());
        assertEquals("AddressActivity", UserKit.opened());
    }

    @Test
    public void staffSeesOwnProfile() {
        // The true flag signs in as a staff member, so the fragment shows that person's own
        // profile row.
        UserFragment mine = UserKit.mine("13900000001", true);
        Activity info = UserKit.tap(mine, R.id.rl_staff_info);
        assertEquals("张师傅", UserKit.text(info, R.id.tv_name));
        assertEquals("老王家政服务", UserKit.text(info, R.id.tv_shop_name));
        assertEquals("保洁组长，五年经验", UserKit.text(info, R.id.et_staff_description));
        AppDriver.click(info.findViewById(R.id.rl_pay_password));
        assertEquals("PayPasswordActivity", UserKit.opened());
    }
}
