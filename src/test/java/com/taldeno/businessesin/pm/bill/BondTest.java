/*
 * Exercises the bond screen reached from the shop's user tab: its balance and rules link, recharge
 * paid from the wallet balance, and withdrawal into the wallet. Both money paths open a
 * pay-password sheet; a wrong password keeps the sheet with an error, and the right one closes the
 * form and opens a result screen whose details link shows the new bill. The bond screen stays open
 * underneath, so its amount is read again after each operation.
 */
package com.taldeno.businessesin.pm.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.bill.activity.bond.BondManagerActivity;
import com.taldeno.businessesin.pm.order.OrderKit;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.taldeno.businessesin.pm.order.OrderKit.press;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bond: its balance and rules, recharge from the wallet balance, withdrawal into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BondTest {
    /**
     * Main screen of the current test, set by bond().
     */
    private Activity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private Activity bond() {
        // userTab waits until the shop's money has loaded before the bond row is tapped.
        main = WalletTest.userTab(OrderKit.SHOP);
        AppDriver.click(OrderKit.fragment(main, UserFragment.class).getView().findViewById(R.id.ll_user_bond));
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof BondManagerActivity);
        return screen;
    }

    private static String amount(Activity bond) {
        return ((TextView) bond.findViewById(R.id.tv_blance_money)).getText().toString();
    }

    @Test
    public void bondShowsItsBalanceAndRules() {
        Activity bond = bond();
        assertTrue(AppDriver.texts(bond).containsAll(Arrays.asList("保证金余额", "保证金余额（元）")));
        assertEquals("1000.00", amount(bond));
        AppDriver.click(bond.findViewById(R.id.rl_right));
        Intent rules = OrderKit.started();
        // The rules button starts a web screen with the rules address and title as extras.
        assertEquals(ApiUrls.bondExplain, rules.getStringExtra("url"));
        assertEquals("保证金规则", rules.getStringExtra("title"));
    }

    @Test
    public void rechargeFromTheWalletTakesThePayPassword() {
        Activity bond = bond();
        AppDriver.click(bond.findViewById(R.id.btn_charge));
        Activity recharge = AppDriver.next();
        RecyclerView ways = recharge.findViewById(R.id.rv_pay);
        OrderKit.waitRows(ways, 3);
        assertTrue(AppDriver.texts(recharge).toString(), AppDriver.texts(recharge).containsAll(
                Arrays.asList("保证金充值", "当前保证金余额", "1000.0元", "微信", "支付宝", "账户余额")));
        // Chooses the wallet balance as the way to pay, which leads to the pay-password sheet.
        press(ways, "账户余额");
        ((EditText) recharge.findViewById(R.id.edit_money)).setText("200");
        AppDriver.click(recharge.findViewById(R.id.btn_commit));
        View sheet = OrderKit.dialog("请输入支付密码");
        OrderKit.type(sheet, "111111");
        assertTrue(OrderKit.toast("支付密码错误"));
        // A wrong password leaves the sheet attached, so the next password goes into the same
        // sheet.
        assertTrue(sheet.isAttachedToWindow());
        OrderKit.type(sheet, "123456");
        AppDriver.idleUntil(recharge::isFinishing, 10000);
        Activity done = AppDriver.next();
        assertTrue(AppDriver.texts(done).containsAll(Arrays.asList("充值成功", "充值详情")));
        // 1000.00 plus 200 gives 1200.00 on the bond screen below.
        assertEquals("1200.00", amount(bond));

        AppDriver.click(done.findViewById(R.id.bt_operation_details));
        Activity details = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(details).contains("保证金充值"), 10000);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("+200.00", "保证金充值", "充值成功")));
    }

    @Test
    public void withdrawalGoesToTheWalletAfterItsChecks() {
        Activity bond = bond();
        AppDriver.click(bond.findViewById(R.id.btn_cash));
        Activity cash = AppDriver.next();
        assertTrue(AppDriver.texts(cash).containsAll(Arrays.asList("保证金提现", "当前保证金余额", "1000.0元", "账户余额", "申请提现")));
        EditText money = cash.findViewById(R.id.edit_money);
        AppDriver.click(cash.findViewById(R.id.tv_cash_all));
        // Withdraw-all fills the whole balance with one decimal, 1000.0, unlike the two-decimal
        // balance label.
        assertEquals("1000.0", money.getText().toString());
        // One cent over the balance is refused with a toast.
        money.setText("1000.01");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        assertTrue(OrderKit.toast("当前余额不足"));
        money.setText("300");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        View sheet = OrderKit.dialog("请输入支付密码");
        OrderKit.type(sheet, "111111");
        // The wrong password shows the tries left inside the sheet.
        AppDriver.idleUntil(() -> texts(sheet).contains("支付密码错误，您还可以输入4次"), 10000);
        assertTrue(texts(sheet).contains("支付密码错误，您还可以输入4次"));
        OrderKit.type(sheet, "123456");
        AppDriver.idleUntil(cash::isFinishing, 10000);
        Activity done = AppDriver.next();
        assertTrue(AppDriver.texts(done).containsAll(Arrays.asList("提交成功", "返回主页", "查看详情")));
        // 1000.00 minus 300 gives 700.00.
        assertEquals("700.00", amount(bond));

        AppDriver.click(done.findViewById(R.id.bt_blance_info));
        Activity details = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(details).contains("保证金提现"), 10000);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("-300.00", "保证金提现", "提现成功")));

        // A new login reads the wallet: its 3280.50 plus the 300 withdrawn gives 3580.50.
        Activity again = AppDriver.loginAs(OrderKit.SHOP, false);
        OrderKit.tab(again, 4);
        TextView wallet = OrderKit.fragment(again, UserFragment.class).getView().findViewById(R.id.tv_account_blance);
        AppDriver.idleUntil(() -> "3580.50".equals(wallet.getText().toString()), 10000);
        assertEquals("3580.50", wallet.getText().toString());
    }
}
