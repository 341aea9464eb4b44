/*
 * Robolectric tests that fire a notification-opened broadcast at JhServiceReceiver and check which
 * activity the app then starts. The broadcast carries a JSON extra whose "scenes" value and
 * "attributes" pick the route. A second test sets a push alias through JpushUtils and reads it
 * back from DevicePreferences once pending work has run. The open helper builds the broadcast,
 * delivers it to a new receiver and takes the next started activity, so each call sees only the
 * intent it caused, or null when nothing was started.
 */
package com.taldeno.businessesin.receiver;

import android.app.Application;
import android.content.Intent;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.cache.sharepreference.DevicePreferences;
import com.taldeno.businessesin.jpush.JpushUtils;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.pm.order.activity.CustomerServiceDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening a push notification routes to its screen; the push alias is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the broadcast the push library sends when a notification is tapped, with the payload
     * under its extra key. getNextStartedActivity removes the intent it returns, so every open
     * call starts from an empty queue and returns null when the receiver routes nowhere.
     */
    private Intent open(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", extra);
        new JhServiceReceiver().onReceive(app, push);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationsRouteByScene() {
        // In scene 1 the "intent" code picks the screen: 600 opens order details, 602 opens
        // customer service details, and 605 opens MainActivity with fromId 5.
        Intent order = open("{\"scenes\":\"1\",\"attributes\":{\"id\":\"5002\",\"sn\":\"SO2\",\"intent\":\"600\",\"progress\":\"1\"}}");
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        Intent after = open("{\"scenes\":\"1\",\"attributes\":{\"id\":\"5004\",\"sn\":\"SO4\",\"intent\":\"602\",\"progress\":\"1\"}}");
        assertEquals(CustomerServiceDetailsActivity.class.getName(), after.getComponent().getClassName());
        Intent refunds = open("{\"scenes\":\"1\",\"attributes\":{\"id\":\"5004\",\"sn\":\"SO4\",\"intent\":\"605\",\"progress\":\"1\"}}");
        assertEquals(MainActivity.class.getName(), refunds.getComponent().getClassName());
        assertEquals(5, refunds.getIntExtra("fromId", -1));
        // In scene 2 the "url" attribute is passed to WebViewActivity unchanged as the "url"
        // extra.
        Intent notice = open("{\"scenes\":\"2\",\"attributes\":{\"id\":\"1\",\"sn\":\"N1\",\"url\":\"https://s.service.example/single/notice?id=1\"}}");
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("https://s.service.example/single/notice?id=1", notice.getStringExtra("url"));
        Intent home = open("{\"scenes\":\"3\",\"attributes\":{\"id\":\"9\",\"intent\":\"101\"}}");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // An unknown intent code and a payload that is not JSON both start nothing, so open
        // returns null.
        assertNull(open("{\"scenes\":\"1\",\"attributes\":{\"id\":\"5002\",\"sn\":\"SO2\",\"intent\":\"999\",\"progress\":\"1\"}}"));
        assertNull(open("not json"));
    }

    @Test
    public void aliasIsKeptOnceThePushServiceAccepts() {
        JpushUtils.getInstance().setAlias("shop_101");
        // Runs pending main-looper work so the alias result can be stored before the preference is
        // read.
        AppDriver.idle();
        assertEquals("shop_101", Treasure.get(app, DevicePreferences.class).getJpushId());
    }
}
