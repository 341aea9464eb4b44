/*
 * Starts the app through its welcome screen and checks where it lands, then what a shop login
 * through that screen yields, against the stub server started before each test.
 */
package com.taldeno.businessesin.pm.account;

import android.app.Activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start and the login job. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void newInstallLandsOnLoginAfterWelcomeDelay() {
        AppDriver.launch();
        // At 2 s no next activity has started, and by 3.5 s LoginActivity has, so the welcome
        // delay falls between the two.
        AppDriver.idleFor(2000);
        assertEquals(null, AppDriver.next());
        AppDriver.idleFor(1500);
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof LoginActivity);
        assertTrue(AppDriver.texts(screen).contains("获取验证码"));
    }

    @Test
    public void shopLogsInWithServerCodeAndGetsFiveTabs() {
        AppDriver.launch();
        AppDriver.idleFor(3500);
        Activity login = AppDriver.next();
        Activity main = AppDriver.login(login, "13800000001", false);
        assertTrue(main instanceof MainActivity);
        assertTrue(LoginUtil.getIsLogin(main));
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        List<String> tabs = new ArrayList<>();
        // The five tab labels are read from string resources so the check follows the app's own
        // texts; the first tab is selected after login.
        for (int id : new int[]{R.string.main_home, R.string.main_statistic, R.string.main_order, R.string.main_im, R.string.main_user}) {
            tabs.add(main.getString(id));
        }
        assertTrue(AppDriver.texts(main).containsAll(tabs));
        assertEquals(0, bar.getCurrentSelectedPosition());
    }
}
