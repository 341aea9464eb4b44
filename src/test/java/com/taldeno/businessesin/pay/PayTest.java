/*
 * Exercises PayUtils payment and binding for two signed-in accounts. The pay-password sheet is
 * driven by pressing its own keys, found by their labels, and server replies are followed through
 * toasts and UserUtil flags. PayUtils is a singleton, so setUp clears its bill number and tests
 * that change the finance type set it back.
 */
package com.taldeno.businessesin.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassDialog;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.toast;
import static com.taldeno.businessesin.utils.TestUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Paying and binding: the pay-password sheet, balance, Alipay and WeChat up to their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Keeps a bill number set by an earlier test from carrying over into this one.
        PayUtils.getInstance().setBillNo("");
    }

    /** Presses the digits on the sheet's own number pad. */
    private static void typeOnPad(Dialog sheet, String digits) {
        // Maps each clickable TextView's label to its view. A digit with no such key yields null,
        // which is what gets clicked.
        Map<String, View> keys = new HashMap<>();
        collectKeys(sheet.getWindow().getDecorView(), keys);
        for (char c : digits.toCharArray()) {
            AppDriver.click(keys.get(String.valueOf(c)));
        }
    }

    private static void collectKeys(View v, Map<String, View> keys) {
        // The walk is depth-first, and a later view with the same label replaces an earlier one in
        // the map.
        if (v instanceof TextView && v.hasOnClickListeners()) {
            keys.put(((TextView) v).getText().toString(), v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectKeys(((ViewGroup) v).getChildAt(i), keys);
        }
    }

    @Test
    public void unbindingWechatAsksThePayPasswordUntilItIsRight() {
        Activity main = AppDriver.loginAs("13800000001", false);
        assertTrue(UserUtil.getIsBindWechat(main));
        PayUtils.getInstance().toAuth(main, "wechat");
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        // A wrong password only shows an error toast and leaves the sheet open for another try.
        typeOnPad(sheet, "111111");
        assertTrue(waitToast("支付密码错误"));
        assertTrue(sheet.isShowing());
        typeOnPad(sheet, "123456");
        // The right password unbinds, closes the sheet and clears the local WeChat flag.
        assertTrue(waitToast("绑定取消成功"));
        assertFalse(sheet.isShowing());
        assertFalse(UserUtil.getIsBindWechat(main));
    }

    @Test
    public void bondPaidFromBalanceTakesThePayPassword() {
        Activity main = AppDriver.loginAs("13800000001", false);
        // setFinanceType returns the PayUtils instance, so the bond payment of "100" from the
        // balance is chained onto it.
        PayUtils.getInstance().setFinanceType("finance_bond").toPay(main, "blance", "100");
        Dialog sheet = dialog();
        typeOnPad(sheet, "123456");
        assertTrue(AppDriver.idleUntil(() -> !sheet.isShowing(), 5000));
        assertNotEquals("", PayUtils.getInstance().getOrderNo());
        // Restores the finance type on the shared singleton for later tests.
        PayUtils.getInstance().setFinanceType("finance_blance");
    }

    @Test
    public void alipayCancelledLeavesTheRechargeUnpaid() {
        Activity main = AppDriver.loginAs("13800000002", false);
        PayUtils.getInstance().setFinanceType("finance_blance").toPay(main, "alipay", "50");
        assertTrue(waitToast("支付失败"));
        // The failure toast comes after an order number has already been created for the recharge
        // of "50".
        assertNotEquals("", PayUtils.getInstance().getOrderNo());
        PayUtils.getInstance().toAuth(main, "alipay");
        assertTrue(waitToast("授权取消"));
        assertFalse(UserUtil.getIsBindAli(main));
    }

    @Test
    public void wechatIsNotInstalledSoNothingIsPaidOrBound() {
        Activity main = AppDriver.loginAs("13800000002", false);
        PayUtils.getInstance().toAuth(main, "wechat");
        // The toast is read with no idle, so toAuth shows it before returning.
        assertEquals("您还未安装微信客户端", toast());
        PayUtils.getInstance().setFinanceType("finance_blance").toPay(main, "wechat", "50");
        // Even without the client, the payment still gets an order number within 5000 ms, while
        // the WeChat flag stays off.
        assertTrue(AppDriver.idleUntil(() -> !PayUtils.getInstance().getOrderNo().isEmpty(), 5000));
        assertFalse(UserUtil.getIsBindWechat(main));
    }

    @Test
    public void largeWithdrawalSheetSendsTheSmsCodeToTheSignedInPhone() {
        Activity main = AppDriver.loginAs("13800000001", false);
        // The sheet is built but never shown; setting PAY_TYPE_CODE makes its send button visible.
        PayPassDialog sheet = new PayPassDialog(main);
        PayPassView pad = sheet.getPayViewPass();
        pad.setPay_type(PayPassView.PAY_TYPE_CODE);
        View send = AppDriver.find(pad, android.widget.Button.class);
        assertEquals(View.VISIBLE, send.getVisibility());
        AppDriver.click(send);
        assertTrue(waitToast("验证码已发送"));
        // StubServer must hold a code for the signed-in number, which shows the request carried
        // that phone.
        assertTrue(StubServer.smsCode("13800000001") != null);
    }
}
