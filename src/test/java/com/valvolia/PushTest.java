/*
 * Robolectric tests of the push path. onCreate starts MyService under the setting "10000000000"
 * and not under all zeros. The started service polls a PushServer on CONF_PUSH_URL and turns a
 * queued message into a notification. Because fetch runs on its own thread, the test waits in real
 * time as well as idling the main looper.
 */
package com.valvolia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valvolia.define.PluginConfig;
import com.valvolia.server.PushServer;
import com.valvolia.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** The push service, against the push server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static ShadowNotificationManager notifications(Activity activity) {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Polls every 20 ms, up to 500 tries or about 10 s, until count notifications exist. It then
     * asserts the exact count, so extra notifications also fail.
     */
    private static void awaitNotifications(Activity activity, int count) throws InterruptedException {
        for (int i = 0; i < 500 && notifications(activity).size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, notifications(activity).size());
    }

    @Test
    public void queuedMessagesBecomeNotificationsThatOpenTheirUrl() throws Exception {
        Activity activity = Plugin.start("10000000000");
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        PushServer server = PushServer.start(PluginConfig.CONF_PUSH_URL);
        try {
            ServiceController<MyService> service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
            Plugin.idle();
            // The first fetch runs on a worker thread, so a real sleep gives it time; with the
            // queue empty, no notification appears.
            Thread.sleep(1000);
            assertEquals(0, notifications(activity).size());

            server.queue("Hello", "New levels", "http://127.0.0.1:8700/news");
            // Advancing by PUSH_SLEEP_TIME seconds fires the next scheduled tick, which fetches
            // the queued message.
            Plugin.idle(PluginConfig.PUSH_SLEEP_TIME * 1000L);
            awaitNotifications(activity, 1);
            Notification notification = notifications(activity).getAllNotifications().get(0);
            assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("New levels", notification.extras.getString(Notification.EXTRA_TEXT));
            // The content intent carries the message's url as its data.
            assertEquals("http://127.0.0.1:8700/news", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
            service.destroy();
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushSettingZeroStartsNothing() {
        Activity activity = Plugin.start("00000000000");
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
