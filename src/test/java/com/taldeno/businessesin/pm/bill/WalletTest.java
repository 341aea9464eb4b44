/*
 * Checks the shop wallet: its balance and bound accounts, unbinding WeChat, recharge, withdrawal
 * with its amount, password and daily-limit checks, and the SMS path for large withdrawals.
 * userTab, wallet, balance and withdraw are package helpers that BillTest and BondTest also use;
 * wallet goes through userTab, so every money screen opens only after the user tab has loaded.
 * Amounts are checked as the screens format them: two decimals on the balance labels and one
 * decimal, such as 3280.5元, on the form screens.
 */
package com.taldeno.businessesin.pm.bill;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.activity.FinanceSuccessActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountManagerActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.BillFlowActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.CashActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.RechargeActivity;
import com.taldeno.businessesin.pm.order.OrderKit;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.pm.user.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static com.taldeno.businessesin.pm.order.OrderKit.press;
import static com.taldeno.businessesin.pm.order.OrderKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet: balance and bindings, recharge (the pay stand-ins leave it unpaid), withdrawal and its rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /** Logs the shop in and opens the 我的 tab, once it shows the shop's money (the money screens read what it keeps). */
    static Activity userTab(String phone) {
        Activity main = AppDriver.loginAs(phone, false);
        // Index 4 is the user tab for a shop login.
        OrderKit.tab(main, 4);
        View shown = OrderKit.fragment(main, UserFragment.class).getView().findViewById(R.id.tv_account_blance);
        // Waits up to 10 s for both the label text and the stored business info.
        AppDriver.idleUntil(() -> ((TextView) shown).getText().length() > 0
                && UserUtil.getBusinessInfo(main) != null, 10000);
        return main;
    }

    /** Logs the shop in and opens its wallet from the 我的 tab. */
    static Activity wallet(String phone) {
        Activity main = userTab(phone);
        AppDriver.click(OrderKit.fragment(main, UserFragment.class).getView().findViewById(R.id.ll_user_blance));
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof AccountManagerActivity);
        return screen;
    }

    static String balance(Activity wallet) {
        return ((TextView) wallet.findViewById(R.id.tv_blance_money)).getText().toString();
    }

    /** Withdraws the amount to WeChat with the pay password; returns the success screen. */
    static Activity withdraw(Activity wallet, String amount) {
        AppDriver.click(wallet.findViewById(R.id.btn_cash));
        Activity cash = AppDriver.next();
        ((EditText) cash.findViewById(R.id.edit_money)).setText(amount);
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        // 123456 is the pay password the stub accepts.
        OrderKit.type(OrderKit.dialog("请输入支付密码"), "123456");
        AppDriver.idleUntil(cash::isFinishing, 10000);
        return AppDriver.next();
    }

    @Test
    public void walletShowsBalanceAndBindingsAndLeadsOn() {
        Activity wallet = wallet(OrderKit.SHOP);
        assertEquals("3280.50", balance(wallet));
        assertTrue(AppDriver.texts(wallet).containsAll(Arrays.asList("余额管理", "（已绑定）", "（未绑定）")));
        AppDriver.click(wallet.findViewById(R.id.btn_charge));
        // OrderKit.started reports the launched intent, so each button is checked without waiting
        // for its screen.
        assertEquals(RechargeActivity.class.getName(), OrderKit.started().getComponent().getClassName());
        AppDriver.click(wallet.findViewById(R.id.btn_cash));
        assertEquals(CashActivity.class.getName(), OrderKit.started().getComponent().getClassName());
        AppDriver.click(wallet.findViewById(R.id.rl_bill_flow));
        assertEquals(BillFlowActivity.class.getName(), OrderKit.started().getComponent().getClassName());
    }

    @Test
    public void unbindingWechatWithThePayPasswordShowsItUnbound() {
        Activity wallet = wallet(OrderKit.SHOP);
        AppDriver.click(wallet.findViewById(R.id.rl_wechat_authorize));
        // Unbinding needs the confirm button first, then the pay password.
        press(OrderKit.dialog("解绑微信"), "确定解绑");
        OrderKit.type(OrderKit.dialog("请输入支付密码"), "123456");
        assertTrue(OrderKit.toast("绑定取消成功"));
        // The bind label on the wallet turns to unbound after the toast.
        assertEquals("（未绑定）", ((TextView) wallet.findViewById(R.id.tv_wechat_bind)).getText().toString());
    }

    @Test
    public void rechargeNeedsAnAmountAndStaysUnpaidWithWechatOrAlipay() {
        Activity wallet = wallet(OrderKit.SHOP);
        AppDriver.click(wallet.findViewById(R.id.btn_charge));
        Activity recharge = AppDriver.next();
        RecyclerView ways = recharge.findViewById(R.id.rv_pay);
        OrderKit.waitRows(ways, 2);
        assertTrue(AppDriver.texts(recharge).toString(), AppDriver.texts(recharge).containsAll(Arrays.asList("余额充值", "3280.5元", "充值金额", "微信", "支付宝", "立即充值")));

        AppDriver.click(recharge.findViewById(R.id.btn_commit));
        // A blank amount is refused with a toast.
        assertTrue(OrderKit.toast("请输入充值金额"));
        ((EditText) recharge.findViewById(R.id.edit_money)).setText("100");
        // This commit goes with the way selected by default, then 支付宝 is tried; both stay unpaid.
        AppDriver.click(recharge.findViewById(R.id.btn_commit));
        press(ways, "支付宝");
        AppDriver.click(recharge.findViewById(R.id.btn_commit));
        // The failed payment keeps the form open, starts no screen and leaves the balance as it
        // was.
        assertTrue(OrderKit.toast("支付失败"));
        assertFalse(recharge.isFinishing());
        assertNull(OrderKit.started());
        assertEquals("3280.50", balance(wallet));

        AppDriver.click(wallet.findViewById(R.id.rl_bill_flow));
        Activity bills = AppDriver.next();
        RecyclerView list = bills.findViewById(R.id.bill_recyclerview);
        // Seven seeded bills plus the two attempts give 9 rows.
        OrderKit.waitRows(list, 9);
        // Both attempts sit at the top as pending +100.00 recharges.
        for (int i = 0; i < 2; i++) {
            assertTrue(texts(OrderKit.rows(list).get(i)).toString(),
                    texts(OrderKit.rows(list).get(i)).containsAll(Arrays.asList("账户余额充值", "+100.00", "等待支付")));
        }
    }

    @Test
    public void withdrawalChecksTheAmountAndThePasswordThenShowsSuccess() {
        Activity wallet = wallet(OrderKit.SHOP);
        AppDriver.click(wallet.findViewById(R.id.btn_cash));
        Activity cash = AppDriver.next();
        RecyclerView ways = cash.findViewById(R.id.rv_pay);
        OrderKit.waitRows(ways, 2);
        assertTrue(AppDriver.texts(cash).toString(), AppDriver.texts(cash).containsAll(Arrays.asList("申请提现", "3280.5元", "提现金额", "立即提现")));
        // The 支付宝 row is disabled for withdrawals.
        assertFalse(OrderKit.row(ways, "支付宝").isEnabled());
        EditText money = cash.findViewById(R.id.edit_money);
        // 0.5 is under the 1元 minimum.
        money.setText("0.5");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        assertTrue(OrderKit.toast("提现最小金额为1元"));
        AppDriver.click(cash.findViewById(R.id.tv_cash_all));
        // Withdraw-all fills 3280.5, the whole balance.
        assertEquals("3280.5", money.getText().toString());
        // 3300 is more than 3280.50, so it is refused with a toast.
        money.setText("3300");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        assertTrue(OrderKit.toast("当前余额不足"));

        money.setText("100");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        View sheet = OrderKit.dialog("请输入支付密码");
        OrderKit.type(sheet, "111111");
        AppDriver.idleUntil(() -> texts(sheet).contains("支付密码错误，您还可以输入4次"), 10000);
        assertTrue(texts(sheet).contains("支付密码错误，您还可以输入4次"));
        OrderKit.type(sheet, "123456");
        AppDriver.idleUntil(cash::isFinishing, 10000);
        Activity done = AppDriver.next();
        assertTrue(done instanceof FinanceSuccessActivity);
        assertTrue(AppDriver.texts(done).containsAll(Arrays.asList("提现成功", "提现详情")));
        // The first withdrawal of the day shows no limit notice.
        assertEquals(View.GONE, done.findViewById(R.id.ll_success_notice).getVisibility());
        // 3280.50 minus 100 gives 3180.50.
        assertEquals("3180.50", balance(wallet));

        AppDriver.click(done.findViewById(R.id.bt_operation_details));
        Activity details = AppDriver.next();
        AppDriver.idleUntil(() -> AppDriver.texts(details).contains("账户余额提现"), 10000);
        assertTrue(AppDriver.texts(details).containsAll(Arrays.asList("账单详情", "-100.00", "账户余额提现", "处理中")));
    }

    @Test
    public void theDailyWithdrawalLimitCountsDownThenOnlyWarns() {
        Activity wallet = wallet(OrderKit.SHOP);
        // The first withdrawal shows no notice, the second does, and the third still goes through.
        assertEquals(View.GONE, withdraw(wallet, "10").findViewById(R.id.ll_success_notice).getVisibility());
        assertEquals(View.VISIBLE, withdraw(wallet, "10").findViewById(R.id.ll_success_notice).getVisibility());
        withdraw(wallet, "10");
        // 3280.50 minus three times 10 gives 3250.50.
        assertEquals("3250.50", balance(wallet));

        AppDriver.click(wallet.findViewById(R.id.btn_cash));
        Activity cash = AppDriver.next();
        ((EditText) cash.findViewById(R.id.edit_money)).setText("10");
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        // A fourth try that day is stopped by a warning dialog.
        View notice = OrderKit.dialog("平台安全提醒");
        // The limit text is the dialog's second text.
        assertTrue(texts(notice).toString(), texts(notice).get(1).contains("每天只能进行3次提现操作"));
    }

    @Test
    public void aLargeWithdrawalTakesTheSmsCodeInsteadOfThePassword() {
        // A shop account holding 8000.00, enough for a large withdrawal.
        Activity wallet = wallet("13800000003");
        assertEquals("8000.00", balance(wallet));
        AppDriver.click(wallet.findViewById(R.id.btn_cash));
        Activity cash = AppDriver.next();
        ((EditText) cash.findViewById(R.id.edit_money)).setText("6000");
        // 6000 brings up the SMS sheet in place of the password sheet.
        AppDriver.click(cash.findViewById(R.id.btn_commit));
        View sheet = OrderKit.dialog("提现金额较大，请输入短信验证码");
        press(sheet, "获取验证码");
        assertTrue(OrderKit.toast("验证码已发送"));
        String code = StubServer.smsCode("13800000003");
        // A code sure to differ from the one issued, as in the account tests.
        OrderKit.type(sheet, code.equals("000000") ? "111111" : "000000");
        AppDriver.idleUntil(() -> texts(sheet).contains("验证码错误"), 10000);
        assertTrue(texts(sheet).contains("验证码错误"));
        // Clears the toasts recorded so far before the second try.
        ShadowToast.reset();
        OrderKit.type(sheet, code);
        AppDriver.idleUntil(cash::isFinishing, 10000);
        assertTrue(AppDriver.texts(AppDriver.next()).contains("提现成功"));
        // 8000.00 minus 6000 gives 2000.00.
        assertEquals("2000.00", balance(wallet));
    }
}
