/*
 * Checks the two failure paths of HttpServer.request for a signed-in user. A 1002 answer clears
 * the login and opens LoginActivity, while a transport error shows a busy toast, calls only
 * error() and keeps the login. Both cases are reached through the server that setUp starts.
 */
package com.taldeno.businessesin.net;

import android.app.Activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.account.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.StubServer;

import static com.taldeno.businessesin.utils.TestUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared request path: token expiry (1002) and transport errors. */
@RunWith(RobolectricTestRunner.class)
public class HttpServerTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void expiredTokenClearsTheLoginAndOpensTheLoginScreen() {
        Activity main = AppDriver.loginAs("13800000001", false);
        assertTrue(LoginUtil.getIsLogin(main));
        // The token the app still holds is now unknown to the server, so its next request is
        // answered as expired.
        StubServer.reset(); // the server forgets every session
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(3); // 消息: asks for the notices with the old token
        // The toast alone is not enough: the login flag must also be cleared and LoginActivity
        // must be the next screen.
        assertTrue(waitToast("登录已过期，请重新登录"));
        assertFalse(LoginUtil.getIsLogin(main));
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void transportErrorIsToldAndEndsInError() {
        Activity main = AppDriver.loginAs("13800000001", false);
        // Slot 0 records success or failed and slot 1 records error; an array lets the anonymous
        // callback write the results.
        boolean[] outcome = new boolean[2];
        // A path the server does not serve fails at the transport level instead of returning a
        // result code.
        HttpServer.request(main, "https://s.service.example/api/no/such/path", "", new HashMap<>(), ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String msg, String code) {
                outcome[0] = true;
            }

            @Override
            public void failed(String msg, String code) {
                outcome[0] = true;
            }

            @Override
            public void error() {
                outcome[1] = true;
            }
        });
        assertTrue(waitToast("服务器繁忙，请稍后再试"));
        assertTrue(outcome[1]);
        assertFalse(outcome[0]);
        // Unlike the 1002 case, a transport error must leave the login in place.
        assertTrue(LoginUtil.getIsLogin(main));
    }
}
