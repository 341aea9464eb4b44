/*
 * Robolectric tests for the balance, withdrawal, account-binding, top-up and money-record screens,
 * each run after a login. Pay passwords go into the latest dialog through payPassword, and amounts
 * go straight into the screen's EditText. Outcomes are read from toasts, finishing state and shown
 * text. Where an answer comes later, AppDriver.idleUntil is given the condition with 5000 as its
 * limit.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.hhl.library.FlowTagLayout;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's money jobs: balance, withdrawing, topping up, the money records. */
@RunWith(RobolectricTestRunner.class)
public class OldMoneyTest {

    @Before
    public void setUp() {
        OldScreens.login();
    }

    private static void amount(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the pay password into the password dialog on top. */
    private static void payPassword(String password) {
        // Takes the latest dialog Robolectric has recorded, so this must follow right after the
        // click that opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        // Idles after setting the text, so whatever the entry sets off has run before the next
        // assertion.
        AppDriver.idle();
    }

    @Test
    public void withdrawingToWeChatLowersTheBalance() {
        Activity balance = OldScreens.open(AllMoneyNumActivity.class);
        OldScreens.expect(balance, "3280.50");
        AppDriver.click(balance.findViewById(R.id.tv_tixian));
        Activity withdraw = AppDriver.next();
        OldScreens.expect(withdraw, "可提现金额为3280.50元(最高提现金额为10000元)");
        AppDriver.click(withdraw.findViewById(R.id.rl_wechat));
        // The way is chosen before the amount is typed. 75.25 is within the 3280.50 on hand.
        amount(withdraw, R.id.et_tixianjine, "75.25");
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        payPassword("123456");
        assertTrue(OldScreens.toast("提现申请已提交,提现75.25元"));
        assertTrue(withdraw.isFinishing());
        // Control goes back to the balance screen so it can show the new figure.
        OldScreens.returnTo(balance, withdraw);
        // Example: 3280.50 less the 75.25 withdrawn gives the 3205.25 expected here.
        OldScreens.expect(balance, "3205.25");
    }

    @Test
    public void withdrawingMoreThanTheWithdrawableAmountIsRefused() {
        // The withdrawable amount comes in through the tx_jine extra. 100.90 exceeds 100.50, so
        // the request is refused after the password and the screen stays open.
        Activity withdraw = OldScreens.open(TiXianActivity.class, "tx_jine", "100.50");
        AppDriver.click(withdraw.findViewById(R.id.rl_wechat));
        amount(withdraw, R.id.et_tixianjine, "100.90");
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        payPassword("123456");
        assertTrue(OldScreens.toast("提现金额不足"));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void withdrawingAsksForAnAmountRetriesAWrongPasswordAndSendsToBindAlipay() {
        Activity withdraw = OldScreens.open(TiXianActivity.class, "tx_jine", "3280.50");
        // With no amount entered, confirming is refused before any password is asked. The rl_qbtx
        // row then fills in the whole withdrawable amount.
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        assertTrue(OldScreens.toast("请输入提现金额"));
        AppDriver.click(withdraw.findViewById(R.id.rl_qbtx));
        assertEquals("3280.50", ((EditText) withdraw.findViewById(R.id.et_tixianjine)).getText().toString());

        AppDriver.click(withdraw.findViewById(R.id.rl_wechat));
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        payPassword("111111");
        // The wrong-password dialog may come after a server answer, hence the wait before checking
        // its text and retry choice.
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        assertTrue(OldScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码不正确", "重试"));

        // With this way chosen and no account bound, confirming sends the user to the accounts
        // screen with type "1".
        AppDriver.click(withdraw.findViewById(R.id.rl_alipay));
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        OldScreens.confirm();
        Activity accounts = AppDriver.next();
        assertTrue(accounts instanceof TXzhanghuActivity);
        assertEquals("1", accounts.getIntent().getStringExtra("type"));
        OldScreens.expect(accounts, "未绑定", "已经绑定");
    }

    @Test
    public void bindingAlipayNeedsTheAuthorisationAndThenWithdrawsThere() {
        Activity accounts = OldScreens.open(TXzhanghuActivity.class, "type", "1");
        OldScreens.expect(accounts, "未绑定");
        AppDriver.click(accounts.findViewById(R.id.rl_bangding_alipay));
        payPassword("123456");
        // Without a prepared authorisation, binding fails even with the right password.
        assertTrue(OldScreens.toast("绑定失败"));

        // A successful authorisation is readied before each further attempt. With one ready, a
        // wrong password still leaves the account unbound.
        AuthTask.succeedNextAuth("2088000000000001");
        AppDriver.click(accounts.findViewById(R.id.rl_bangding_alipay));
        payPassword("111111");
        assertTrue(OldScreens.toast("支付密码不正确"));
        assertEquals("未绑定", ((TextView) accounts.findViewById(R.id.tv_alipay)).getText().toString());

        AuthTask.succeedNextAuth("2088000000000001");
        AppDriver.click(accounts.findViewById(R.id.rl_bangding_alipay));
        payPassword("123456");
        assertTrue(OldScreens.toast("操作成功"));
        // The label changes only after the bind answer arrives, so it is waited for rather than
        // read at once.
        assertTrue(AppDriver.idleUntil(() -> "已经绑定".equals(((TextView) accounts.findViewById(R.id.tv_alipay)).getText().toString()), 5000));

        Activity withdraw = OldScreens.open(TiXianActivity.class, "tx_jine", "3280.50");
        // No way is clicked here, so the account just bound must be enough for the withdrawal to
        // go through.
        amount(withdraw, R.id.et_tixianjine, "50");
        AppDriver.click(withdraw.findViewById(R.id.tv_queding_tixian));
        payPassword("123456");
        assertTrue(OldScreens.toast("提现申请已提交,提现50元"));
    }

    @Test
    public void topUpNeedsAnAmountAndAWayAndStaysUnpaidWithoutThePayApps() {
        Activity topUp = OldScreens.open(ChongZhiActivity.class);
        // The checks come in order: amount first, then way. Without the pay apps, each way fails
        // and the screen stays open.
        AppDriver.click(topUp.findViewById(R.id.tv_queding_zhongzhi));
        assertTrue(OldScreens.toast("请输入充值金额"));
        amount(topUp, R.id.et_chongzhijine, "50");
        AppDriver.click(topUp.findViewById(R.id.tv_queding_zhongzhi));
        assertTrue(OldScreens.toast("请选择充值方式"));
        AppDriver.click(topUp.findViewById(R.id.rl_wechat));
        AppDriver.click(topUp.findViewById(R.id.tv_queding_zhongzhi));
        assertTrue(OldScreens.toast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本"));
        AppDriver.click(topUp.findViewById(R.id.rl_alipay));
        AppDriver.click(topUp.findViewById(R.id.tv_queding_zhongzhi));
        assertTrue(OldScreens.toast("支付失败"));
        assertFalse(topUp.isFinishing());
    }

    private static RecyclerView records(Activity bills) {
        // Looked up afresh on each call, because the reads happen inside idleUntil conditions and
        // after scrolling.
        return bills.findViewById(R.id.recylerView);
    }

    @Test
    public void moneyRecordsShowTheirKindFilterByKindAndOpenTheirDetails() {
        Activity bills = OldScreens.open(CurrentBillActivity.class);
        OldScreens.expect(bills, "余额充值 - 微信", "余额提现 - 微信", "订单收入 - 余额", "订单退款 - 余额", "交保证金 - 余额");
        // A top-up row carries a plus sign.
        assertEquals("+", ((android.widget.TextView) OldScreens.row(records(bills), "余额充值 - 微信").findViewById(R.id.tv_jiajian)).getText().toString());

        AppDriver.click(bills.findViewById(R.id.ll_shaixuan));
        FlowTagLayout kinds = OldScreens.onScreen(R.id.size_flow_layout);
        // The fourth filter tag is clicked. Only two records then remain, and they include order
        // income but no top-up.
        AppDriver.click(kinds.getChildAt(3));
        assertTrue(AppDriver.idleUntil(() -> records(bills).getAdapter().getItemCount() == 2, 5000));
        List<String> seen = OldScreens.texts(records(bills));
        assertTrue(seen.contains("订单收入 - 余额"));
        assertFalse(seen.contains("余额充值 - 微信"));

        // The 500.00 row opens a detail page with the record's kind, number and status.
        AppDriver.click(OldScreens.row(records(bills), "500.00"));
        Activity detail = AppDriver.next();
        OldScreens.expect(detail, "订单收入", "B20240004", "成功");
    }

    @Test
    public void theNextPageOfRecordsIsAppendedAndItsRowsOpenTheirOwnDetails() throws Exception {
        for (int i = 0; i < 4; i++) {
            // Four more top-ups are posted first, priced 10, 11, 12 and 13, so the records run
            // past one page: 10 rows at first, 11 after pulling up.
            OldScreens.post("index/recharge/sellerrecharge", "token", OldScreens.token(), "price", String.valueOf(10 + i), "pay_type", "1");
        }
        Activity bills = OldScreens.open(CurrentBillActivity.class);
        OldScreens.expect(bills, "余额充值 - 微信");
        assertEquals(10, records(bills).getAdapter().getItemCount());
        OldScreens.pullUp(bills.findViewById(R.id.refreshLayouts));
        assertTrue(AppDriver.idleUntil(() -> records(bills).getAdapter().getItemCount() == 11, 5000));
        // rows reused while scrolling show their own kind's sign
        for (int i = 0; i < 11; i++) {
            records(bills).scrollToPosition(i);
            AppDriver.idle();
            for (int c = 0; c < records(bills).getChildCount(); c++) {
                android.view.View row = records(bills).getChildAt(c);
                String kind = ((TextView) row.findViewById(R.id.tv_payType)).getText().toString();
                // The sign expected for each kind is plus for top-ups, minus for withdrawals and
                // empty for everything else. It is checked on every attached row at each scroll
                // step.
                assertEquals(kind, kind.startsWith("余额充值") ? "+" : kind.startsWith("余额提现") ? "-" : "",
                        ((TextView) row.findViewById(R.id.tv_jiajian)).getText().toString());
            }
        }
        records(bills).scrollToPosition(0);
        AppDriver.idle();
        // Back at the top, the deposit record must open its own detail, with its own number.
        AppDriver.click(OldScreens.row(records(bills), "交保证金 - 余额"));
        OldScreens.expect(AppDriver.next(), "交保证金", "B20240003");
    }
}
