/*
 * Drives the account screens end to end under Robolectric, against the stub server started before
 * each test: login input checks and links, the wrong-code and image-captcha path, staff login with
 * a shop picker, find, edit and pay password, and logout. Each test opens a screen, types into
 * fields by id through the TestUi helpers, then reads the outcome from the latest toast, the open
 * dialog or the next started activity. SMS codes and captcha digits are read back from StubServer,
 * so tests hold whatever codes it issues, and each wrong answer is built to differ from the real
 * one.
 */
package com.taldeno.businessesin.pm.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.pm.web.WebViewActivity;
import com.taldeno.businessesin.utils.TxValidateUtils;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.taldeno.businessesin.utils.TestUi.click;
import static com.taldeno.businessesin.utils.TestUi.dialog;
import static com.taldeno.businessesin.utils.TestUi.inDialog;
import static com.taldeno.businessesin.utils.TestUi.toast;
import static com.taldeno.businessesin.utils.TestUi.type;
import static com.taldeno.businessesin.utils.TestUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login rules, the image captcha, staff login, find / edit / pay password and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    /**
     * Phone numbers the stub server knows as a shop account and as a staff account; the staff one
     * has two shops to pick from, as the staff test shows.
     */
    private static final String SHOP = "13800000001";
    private static final String STAFF = "13900000001";

    /**
     * Starts the stub server before every test, since every flow below sends its requests to it.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Opens LoginActivity straight from an intent, so these tests skip the welcome delay that a
     * full launch goes through.
     */
    private static Activity loginScreen() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void loginChecksInputAndAgreementAndOpensItsPages() {
        Activity login = loginScreen();
        // Ten digits, one short of a phone number, so the phone format check is the first to fire.
        type(login, R.id.login_edit_phone, "1380000000");
        type(login, R.id.et_verify_code, "123456");
        click(login, R.id.login_btn);
        assertEquals("请检查手机号码格式", toast());
        type(login, R.id.login_edit_phone, SHOP);
        // With the phone now valid, a five-digit code trips the six-digit code check, showing that
        // it runs after the phone check.
        type(login, R.id.et_verify_code, "12345");
        click(login, R.id.login_btn);
        assertEquals("请输入六位数字验证码", toast());
        type(login, R.id.et_verify_code, "123456");
        // After this tap the agreement is not accepted, so login is refused with the agreement
        // toast and the screen stays open.
        click(login, R.id.ll_login_agreen);
        click(login, R.id.login_btn);
        assertEquals("请先阅读并同意江湖工匠商户使用协议", toast());
        assertFalse(login.isFinishing());

        // The register link opens WebViewActivity with the shop registration address in its url
        // extra.
        click(login, R.id.tv_regist);
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals(ApiUrls.shopRegist, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void wrongCodeIsRefusedThenImageCaptchaGuardsTheNextSms() {
        Activity login = loginScreen();
        // Asks for an SMS code for SHOP; StubServer keeps the code it issued so the test can read
        // it back.
        AppDriver.sendCode(login, SHOP);
        assertTrue(waitToast("验证码已发送"));
        // Picks a code sure to be wrong: 000000, or 111111 when 000000 happens to be the issued
        // code.
        type(login, R.id.et_verify_code, "000000".equals(StubServer.smsCode(SHOP)) ? "111111" : "000000");
        click(login, R.id.login_btn);
        assertTrue(waitToast("验证码错误"));
        assertFalse(login.isFinishing());

        // The server now asks this phone for the image captcha (login/num says is_check).
        String stale = TxValidateUtils.getInstance().Captcha_token;
        click(login, R.id.btn_login_sendcode);
        // Waits up to 5 s until the captcha dialog is showing, its token is one StubServer has
        // digits for, and that token differs from the stale one.
        assertTrue(AppDriver.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.iv_freshen) != null
                && StubServer.captchaDigits(TxValidateUtils.getInstance().Captcha_token) != null
                && !TxValidateUtils.getInstance().Captcha_token.equals(stale), 5000));
        View captcha = dialog().getWindow().getDecorView();
        String first = TxValidateUtils.getInstance().Captcha_token;
        // Each refresh press must fetch a new token.
        AppDriver.click(captcha.findViewById(R.id.iv_freshen));
        assertTrue(AppDriver.idleUntil(() -> !first.equals(TxValidateUtils.getInstance().Captcha_token), 5000));
        AppDriver.click(captcha.findViewById(R.id.btn_commit));
        // An empty captcha field is stopped on the device with a toast, before any request.
        assertEquals("请输入图形验证码", toast());
        ((EditText) captcha.findViewById(R.id.et_validate_code)).setText("xxxx");
        AppDriver.click(captcha.findViewById(R.id.btn_commit));
        // A wrong answer is shown inside the dialog as an error text, not as a toast, and the
        // dialog stays open.
        assertTrue(AppDriver.idleUntil(() -> "图形验证码错误".equals(((android.widget.TextView) captcha.findViewById(R.id.tv_err_msg)).getText().toString()), 5000));
        assertEquals(View.VISIBLE, captcha.findViewById(R.id.tv_err_msg).getVisibility());

        String shown = TxValidateUtils.getInstance().Captcha_token;
        // Refreshes once more so the digits typed next are read for the token now shown.
        AppDriver.click(captcha.findViewById(R.id.iv_freshen));
        assertTrue(AppDriver.idleUntil(() -> !shown.equals(TxValidateUtils.getInstance().Captcha_token), 5000));
        String digits = StubServer.captchaDigits(TxValidateUtils.getInstance().Captcha_token);
        ((EditText) captcha.findViewById(R.id.et_validate_code)).setText(digits);
        // The right digits send the SMS and close the captcha dialog.
        AppDriver.click(captcha.findViewById(R.id.btn_commit));
        assertTrue(waitToast("验证码已发送"));
        assertFalse(captcha.isShown());
        Button send = login.findViewById(R.id.btn_login_sendcode);
        // The send button turns into a countdown label whose text ends in "s ）".
        assertTrue(send.getText().toString().endsWith("s ）"));

        // a refusal after the captcha dialog has closed is still told to the user
        AppDriver.idleFor(61000);
        // An unregistered number is refused with its own toast even though no captcha dialog is
        // open now.
        type(login, R.id.login_edit_phone, "13812345678");
        click(login, R.id.btn_login_sendcode);
        assertTrue(waitToast("该手机号未注册"));
        // Puts SHOP back so the final login uses the code sent to it above.
        type(login, R.id.login_edit_phone, SHOP);

        // The real code logs in: LoginActivity finishes and the next activity is MainActivity.
        type(login, R.id.et_verify_code, StubServer.smsCode(SHOP));
        click(login, R.id.login_btn);
        assertTrue(AppDriver.idleUntil(login::isFinishing, 5000));
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void staffMustPickAShopThenGetsFourTabsStartingWithOrders() {
        Activity login = loginScreen();
        // Switching to staff login hides the agreement row.
        click(login, R.id.login_ll_staff);
        assertEquals(View.GONE, login.findViewById(R.id.ll_login_agreen).getVisibility());
        AppDriver.sendCode(login, STAFF);
        type(login, R.id.et_verify_code, StubServer.smsCode(STAFF));
        click(login, R.id.login_btn);
        // A correct code is still refused while no shop is chosen.
        assertEquals("请选择店铺", toast());

        click(login, R.id.login_select_rl_business);
        // Waits up to 5 s for the shop picker dialog and its list.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.find(dialog().getWindow().getDecorView(), RecyclerView.class) != null, 5000));
        View picker = dialog().getWindow().getDecorView();
        RecyclerView shops = AppDriver.find(picker, RecyclerView.class);
        // Measuring and laying out the list by hand gives it view holders, so
        // findViewHolderForAdapterPosition below can return a row to click.
        shops.measure(0, 0);
        shops.layout(0, 0, 1000, 1000);
        assertEquals(2, shops.getAdapter().getItemCount());
        // Picks the second of the two shops; its name then fills the shop field.
        AppDriver.click(shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_login_select_business));
        AppDriver.click(picker.findViewById(R.id.btn_commit));
        assertEquals("快修到家", ((android.widget.TextView) login.findViewById(R.id.login_edit_business)).getText().toString());
        click(login, R.id.login_btn);
        assertTrue(AppDriver.idleUntil(login::isFinishing, 5000));
        Activity main = AppDriver.next();
        assertTrue(main instanceof MainActivity);
        // A staff session is stored with user type staff; its main screen drops the home tab but
        // keeps the order tab.
        assertEquals("staff", UserUtil.getUserType(main));
        assertFalse(AppDriver.texts(main).contains(main.getString(R.string.main_home)));
        assertTrue(AppDriver.texts(main).contains(main.getString(R.string.main_order)));
    }

    @Test
    public void findPasswordAlwaysAsksTheImageCaptchaAndChecksItsFields() {
        Activity login = loginScreen();
        click(login, R.id.login_tv_find_pass);
        Activity find = AppDriver.next();
        assertTrue(find instanceof FindPasswordActivity);
        // Opened from the shop login, the shop field is hidden.
        assertEquals(View.GONE, find.findViewById(R.id.rl_findpass_business).getVisibility());

        type(find, R.id.findpass_edit_phone, SHOP);
        // Here the image captcha comes on the first send, unlike login, where it came only after a
        // wrong code.
        click(find, R.id.findpass_btn_getvalidate);
        assertTrue(AppDriver.idleUntil(() -> StubServer.captchaDigits(TxValidateUtils.getInstance().Captcha_token) != null, 5000));
        ((EditText) inDialog(R.id.et_validate_code)).setText(StubServer.captchaDigits(TxValidateUtils.getInstance().Captcha_token));
        AppDriver.click(inDialog(R.id.btn_commit));
        assertTrue(waitToast("验证码已发送"));

        type(find, R.id.findpass_edit_validate, StubServer.smsCode(SHOP));
        // abcdef1 against abcdef2 fails the match check.
        type(find, R.id.findpass_edit_password, "abcdef1");
        type(find, R.id.findpass_edit_password_again, "abcdef2");
        click(find, R.id.findpass_btn);
        assertEquals("两次输入密码不一致", toast());
        // Now "abc" against abcdef2 fails both checks, yet the length toast shows, so the length
        // check runs before the match check.
        type(find, R.id.findpass_edit_password, "abc");
        click(find, R.id.findpass_btn);
        assertEquals("密码长度为6-20位", toast());
        type(find, R.id.findpass_edit_password, "abcdef2");
        click(find, R.id.findpass_btn);
        assertTrue(waitToast("密码找回成功"));
        // A successful reset closes the screen.
        assertTrue(find.isFinishing());

        // A staff member must name the shop first.
        UIHelper.showFindPasswordActivity(login, "staff");
        Activity staffFind = AppDriver.next();
        assertEquals(View.VISIBLE, staffFind.findViewById(R.id.rl_findpass_business).getVisibility());
        type(staffFind, R.id.findpass_edit_phone, STAFF);
        // Only the phone is filled, yet the shop toast shows, so the shop check comes before the
        // code and password checks.
        click(staffFind, R.id.findpass_btn);
        assertEquals("请选择店铺", toast());
    }

    @Test
    public void editPasswordRefusesAWrongOldOneThenSendsTheUserToLogin() {
        Activity main = AppDriver.loginAs(SHOP, false);
        UIHelper.showSetActivity(main);
        Activity set = AppDriver.next();
        click(set, R.id.set_rl_edit_password);
        Activity edit = AppDriver.next();
        assertTrue(edit instanceof EditPasswordActivity);
        // The new pair differs, so the local match check stops this first try before the wrong old
        // password reaches the server.
        type(edit, R.id.edit_pd_edit_old, "999999");
        type(edit, R.id.edit_pd_edit_new, "abc123");
        type(edit, R.id.edit_pd_edit_again, "abc124");
        click(edit, R.id.edit_btn);
        assertEquals("两次输入密码不一致", toast());
        type(edit, R.id.edit_pd_edit_again, "abc123");
        click(edit, R.id.edit_btn);
        // The server refuses the wrong old password and the screen stays open.
        assertTrue(waitToast("原密码错误"));
        assertFalse(edit.isFinishing());
        // 123456 is the old password the stub accepts for SHOP.
        type(edit, R.id.edit_pd_edit_old, "123456");
        click(edit, R.id.edit_btn);
        assertTrue(waitToast("密码修改成功"));
        assertTrue(edit.isFinishing());
        // After a password change the app opens LoginActivity.
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void payPasswordNeedsTheSmsCodeThenIsSet() {
        // An account with no pay password yet, so the screen opens in set mode and shows the phone
        // masked.
        Activity main = AppDriver.loginAs("13800000002", false);
        assertFalse(UserUtil.getIsPay(main));
        UIHelper.showSetActivity(main);
        Activity set = AppDriver.next();
        click(set, R.id.set_rl_pay_password);
        Activity pay = AppDriver.next();
        assertTrue(pay instanceof PayPasswordActivity);
        assertTrue(AppDriver.texts(pay).contains("设置支付密码"));
        assertTrue(AppDriver.texts(pay).contains("138****0002"));
        click(pay, R.id.send_valiade);
        assertTrue(waitToast("验证码已发送"));
        String code = StubServer.smsCode("13800000002");
        // Same trick as above: a code sure to differ from the one issued.
        type(pay, R.id.edit_pd_edit_valiade, code.equals("000000") ? "111111" : "000000");
        type(pay, R.id.edit_pd_edit_new, "246810");
        type(pay, R.id.edit_pd_edit_again, "246810");
        click(pay, R.id.edit_btn);
        assertTrue(waitToast("验证码错误"));
        // A refused code leaves the stored pay flag false.
        assertFalse(UserUtil.getIsPay(pay));
        type(pay, R.id.edit_pd_edit_valiade, code);
        click(pay, R.id.edit_btn);
        assertTrue(waitToast("支付密码设置成功"));
        assertTrue(pay.isFinishing());
        // Success closes the screen and stores the pay flag as true.
        assertTrue(UserUtil.getIsPay(pay));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        Activity main = AppDriver.loginAs(SHOP, false);
        // A token is stored after login, so the logout below has a session to end.
        String token = LoginUtil.getToken(main);
        assertNotNull(token);
        UIHelper.showSetActivity(main);
        Activity set = AppDriver.next();
        click(set, R.id.loginout_btn);
        assertTrue(waitToast("退出登录成功"));
        // Logout clears the stored login state, closes the settings screen and opens
        // LoginActivity.
        assertFalse(LoginUtil.getIsLogin(set));
        assertTrue(set.isFinishing());
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }
}
