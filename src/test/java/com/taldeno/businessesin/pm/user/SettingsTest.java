/*
 * Covers the settings, about and feedback screens, each reached from the user fragment that setUp
 * gets through UserKit.mine. Each step clicks a view or a menu entry and then checks the screen
 * that AppDriver.next() returns, the name that UserKit.opened() reports, or a toast. The cache
 * test writes a file into the cache directory beforehand so that clearing the cache has something
 * to remove.
 */
package com.taldeno.businessesin.pm.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.activity.AboutActivity;
import com.taldeno.businessesin.pm.user.activity.FeedBackActivity;
import com.taldeno.businessesin.pm.user.activity.SetActivity;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, about and feedback (jobs 6-8). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set again before every test, after the server starts, so no test depends on another's
     * screens.
     */
    private UserFragment mine;

    @Before
    public void setUp() {
        AppDriver.startServer();
        mine = UserKit.mine("13800000001", false);
    }

    @Test
    public void settingsShowStateClearCacheAndLogOut() throws Exception {
        // The 4096-byte file makes sure the cache size shown does not start with "0" before
        // clearing; afterwards the size must read "0.00KB" and the file must be gone.
        File junk = new File(mine.getActivity().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        UserKit.menu(mine, "设置");
        Activity set = AppDriver.next();
        assertTrue(set instanceof SetActivity);
        assertEquals("修改支付密码", UserKit.text(set, R.id.set_tv_pay_title));
        assertEquals("（已设置）", UserKit.text(set, R.id.set_tv_pay));
        assertTrue(UserKit.text(set, R.id.set_tv_version).startsWith("版本"));
        assertFalse(UserKit.text(set, R.id.set_tv_cache_size).startsWith("0"));
        AppDriver.click(set.findViewById(R.id.set_rl_clear_cache));
        Dialog d = UserKit.dialog(null);
        // The clearing dialog closes by itself, and the test waits up to 6 s for that before
        // reading the new size.
        assertTrue(AppDriver.idleUntil(() -> !d.isShowing(), 6000));
        assertEquals("0.00KB", UserKit.text(set, R.id.set_tv_cache_size));
        assertFalse(junk.exists());

        AppDriver.click(set.findViewById(R.id.set_rl_about));
        assertTrue(AppDriver.next() instanceof AboutActivity);
        // These rows only need to start their screens, checked by the names UserKit.opened
        // returns.
        AppDriver.click(set.findViewById(R.id.set_rl_edit_password));
        assertEquals("EditPasswordActivity", UserKit.opened());
        AppDriver.click(set.findViewById(R.id.set_rl_pay_password));
        assertEquals("PayPasswordActivity", UserKit.opened());
        AppDriver.click(set.findViewById(R.id.rl_ceshi));
        assertEquals("ShoppingListActivity", UserKit.opened());

        // Logging out shows a toast, opens LoginActivity and clears the stored login flag.
        AppDriver.click(set.findViewById(R.id.loginout_btn));
        UserKit.toast("退出登录成功");
        assertTrue(AppDriver.next() instanceof LoginActivity);
        assertFalse(LoginUtil.getIsLogin(set));
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        UserKit.menu(mine, "设置");
        Activity set = AppDriver.next();
        AppDriver.click(set.findViewById(R.id.set_rl_about));
        Activity about = AppDriver.next();
        assertTrue(UserKit.text(about, R.id.tv_about_version).startsWith("Version "));
        AppDriver.click(about.findViewById(R.id.rl_about_version));
        UserKit.toast("当前已是最新版本");
        AppDriver.click(about.findViewById(R.id.rl_about_introduction));
        assertEquals("WebViewActivity", UserKit.opened());
        AppDriver.click(about.findViewById(R.id.tv_about_service_agreen));
        assertEquals("WebViewActivity", UserKit.opened());
    }

    @Test
    public void feedbackNeedsTextThenIsSent() {
        UserKit.menu(mine, "意见反馈");
        Activity fb = AppDriver.next();
        assertTrue(fb instanceof FeedBackActivity);
        // Submitting with no text only shows a prompt and keeps the screen open; once content and
        // a phone number are typed, sending finishes the screen.
        AppDriver.click(fb.findViewById(R.id.btn_commit));
        UserKit.toast("请输入您的反馈意见");
        assertFalse(fb.isFinishing());
        UserKit.type(fb, R.id.et_content, "希望增加夜间接单提醒");
        UserKit.type(fb, R.id.et_phone, "13800000001");
        AppDriver.click(fb.findViewById(R.id.btn_commit));
        UserKit.toast("意见反馈已提交");
        assertTrue(fb.isFinishing());
    }
}
