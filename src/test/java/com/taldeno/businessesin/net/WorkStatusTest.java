/*
 * A staff account signs in with taking orders on, opens tab 3 and flips the switch off. The test
 * then checks the toast, the saved flag, the switch and the label. To prove the server kept the
 * change, it forces the saved flag back on and pulls the tab's refresh layout. It then waits for
 * the reloaded profile to set the flag off again.
 */
package com.taldeno.businessesin.net;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.fragment.UserFragment;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.TestUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.taldeno.businessesin.utils.TestUi.waitToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A staff member stops and restarts taking orders from the 我的 tab; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class WorkStatusTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void staffSwitchesOrderTakingOffAndTheServerKeepsIt() {
        Activity main = AppDriver.loginAs("13900000001", 0);
        assertTrue(UserUtil.getWrokStatusPress(main));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        AppDriver.idle();
        CompoundButton toggle = main.findViewById(R.id.switch_staff_status);
        // Waits up to 3000 ms for the switch to show the on state loaded with the profile.
        AppDriver.idleUntil(() -> toggle.isChecked(), 3000);
        AppDriver.click(toggle);
        assertTrue(waitToast("已关闭接单"));
        assertFalse(UserUtil.getWrokStatusPress(main));
        assertFalse(toggle.isChecked());
        assertTrue(AppDriver.texts(main).contains("关闭接单"));

        // pulling the tab down reloads the profile from the server, which kept the change
        UserUtil.saveWorkStatusPress(main, true);
        // Starts from the switch's root view; the loop narrows the search to the UserFragment's
        // own view when one is present.
        View userTab = toggle.getRootView();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) userTab = f.getView();
        }
        ((SmartRefreshLayout) userTab.findViewById(R.id.refreshLayouts)).autoRefresh();
        // The flag was forced on above, so seeing it off within 5000 ms shows that the reload took
        // the server's off state.
        assertTrue(AppDriver.idleUntil(() -> !UserUtil.getWrokStatusPress(main), 5000));
    }
}
