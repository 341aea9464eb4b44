/*
 * Drives the two map screens from a LoginActivity started through AppDriver, opening each with a
 * UIHelper call and taking the new screen from AppDriver.next(). The place-search test runs the
 * looper and expects the no-result toast and the empty-list text. The route test lets time pass,
 * then hands the screen a built AMapLocation and checks that the screen stays open.
 */
package com.taldeno.businessesin.amap;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.taldeno.businessesin.pm.account.LoginActivity;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.utils.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.taldeno.businessesin.utils.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The map screens, up to the AMap stand-ins' answers (no location device, no AMap servers). */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    private Activity screen() {
        AppDriver.startServer();
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void placeSearchWithoutAMapServersFindsNothing() {
        UIHelper.showMapActivity(screen(), "0371", "经三路");
        Activity map = AppDriver.next();
        assertTrue(map instanceof AMapActivity);
        assertTrue(AppDriver.texts(map).contains("选择地址"));
        // The search result arrives on the looper, so the toast and the "暂无地址" text are only
        // expected after this idle.
        AppDriver.idle();
        assertEquals("没有找到相关地址", toast());
        assertTrue(AppDriver.texts(map).contains("暂无地址"));
    }

    @Test
    public void routeScreenWaitsForALocationFix() {
        UIHelper.showPlantPath(screen(), 34.77, 113.68);
        Activity route = AppDriver.next();
        assertTrue(route instanceof PlantPathActivity);
        assertTrue(AppDriver.texts(route).contains("地图导航"));
        // Gives the route screen 3000 ms of looper time before any location fix is delivered.
        AppDriver.idleFor(3000);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.77);
        fix.setLongitude(113.68);
        ((PlantPathActivity) route).onLocationChanged(fix); // a fix as a device would give; the route search has no server
        AppDriver.idle();
        // The only check is that the fix, with no route server to answer, does not close the
        // screen; no route result is asserted.
        assertFalse(route.isFinishing());
    }
}
