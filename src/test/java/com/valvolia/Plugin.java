package com.valvolia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.valvolia.define.PluginConfig;
import com.valvolia.utils.TimerManager;

import org.robolectric.Robolectric;

/** Starts the plug-in as Unity does, on a new activity, with the given setting digits. */
final class Plugin {
    private Plugin() {
    }

    static Activity start(String setting) {
        TimerManager.clear();
        UnityPlayer.messages.clear();
        PluginConfig.CONF_SETTING = setting;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HualeFacade4Unity.onCreate(activity);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
