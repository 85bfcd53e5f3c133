/*
 * Test helper that brings the plug-in up as Unity would. It clears TimerManager and the
 * UnityPlayer message log, makes the .hlgames folder on external storage and sets CONF_SETTING. It
 * then caches a two-game list and calls HualeFacade4Unity.onCreate on a new Robolectric activity.
 * start also drains the main looper, and the idle helpers run posted work either now or over a
 * given span.
 */
package com.valvolia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;
import com.valvolia.define.PluginConfig;
import com.valvolia.platform.Platform;
import com.valvolia.utils.TimerManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Starts the plug-in as Unity does, on a new activity, with the given setting digits. */
final class Plugin {
    private Plugin() {
    }

    static Activity start(String setting) {
        Activity activity = create(setting);
        idle();
        return activity;
    }

    /** Starts the plug-in without running what it posts. */
    static Activity create(String setting) {
        // TimerManager and the message log are static, so clearing them first keeps an earlier
        // test's timers and messages out of this one.
        TimerManager.clear();
        new File(Environment.getExternalStorageDirectory(), ".hlgames").mkdirs();
        UnityPlayer.messages.clear();
        PluginConfig.CONF_SETTING = setting;
        try {
            // Only game 1001 carries xdata; game 1002 has just a share title and description.
            Platform.cacheGameList(new JSONObject()
                    .put("1001", new JSONObject().put("sharetitle", "Own game").put("sharedesc", "Play it").put("xdata", "x1001"))
                    .put("1002", new JSONObject().put("sharetitle", "Other game").put("sharedesc", "Try it")));
        } catch (JSONException e) {
            // A JSONException becomes an AssertionError, so the test stops instead of running
            // without a game list.
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HualeFacade4Unity.onCreate(activity);
        return activity;
    }

    /** The messages logged under the tag. */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Advances the main looper's clock by millis and runs each task that falls due; idle() runs
     * only what is due now.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
