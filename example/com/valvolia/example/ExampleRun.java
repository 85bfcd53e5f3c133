/*
 * Runs the plug-in end to end under Robolectric, making the same calls a game's scripts would.
 * First it creates the storage folder, caches a game list and sets the ad settings string. Then it
 * builds the host activity, whose lifecycle drives the facade, and makes the script calls in
 * order. It idles the main looper between steps so that queued work runs before the next step
 * looks for a dialog. Last, it prints what UnityPlayer collected.
 */
package com.valvolia.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.unity3d.player.UnityPlayer;
import com.valvolia.HualeFacade4Unity;
import com.valvolia.define.PluginConfig;
import com.valvolia.platform.Platform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * Starts the host activity under Robolectric, makes a few calls as a game's scripts would, and
 * prints every message that UnityPlayer receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        // mkdirs returns false without throwing when the folder already exists, so a second run
        // still gets past this line.
        new File(Environment.getExternalStorageDirectory(), ".hlgames").mkdirs();
        // Caches two entries, and only "1001" has an xdata field.
        Platform.cacheGameList(new JSONObject()
                .put("1001", new JSONObject().put("sharetitle", "Example game").put("sharedesc", "Play it").put("xdata", "level=1"))
                .put("1002", new JSONObject().put("sharetitle", "Another game").put("sharedesc", "Try it")));

        // The ad settings, one digit each: push on, banner at the top, Huale dialogs for every
        // interstitial, free coins on, AdMob banner.
        PluginConfig.CONF_SETTING = "10122221100";
        // setup() drives the activity through create, start and resume, so the facade's onCreate,
        // OnStart and OnResume run here in that order.
        ActivityController<UnityHostActivity> host = Robolectric.buildActivity(UnityHostActivity.class).setup();
        // Moves the looper clock on two seconds, so tasks due within that span run before the
        // first query.
        idle(Duration.ofSeconds(2));
        System.out.println("Game asks GetXData() = " + HualeFacade4Unity.GetXData());

        HualeFacade4Unity.SignIn();
        HualeFacade4Unity.SaveToCloud(1, "coins=20");
        HualeFacade4Unity.LoadFromCloud(1);
        HualeFacade4Unity.UnlockAchievement("first_win");
        HualeFacade4Unity.LoadAchievements();
        HualeFacade4Unity.DoBilling(1);
        System.out.println("Game asks IsBillingPurchased(1) = " + HualeFacade4Unity.IsBillingPurchased(1));

        HualeFacade4Unity.ShowAd(1, 4);
        idle(Duration.ZERO);
        // getLatestDialog gives null when no dialog was shown, and this line would then throw.
        ShadowDialog.getLatestDialog().findViewById(id(host, "hl_ad_continue_button")).performClick();

        // The host's override sends back to OnQuit instead of finishing the activity.
        host.get().onBackPressed();
        idle(Duration.ZERO);
        ShadowDialog.getLatestDialog().findViewById(id(host, "hl_ad_close_button")).performClick();
        // Calls the facade's OnPause, OnStop and OnDestroy in that order, through the host's
        // overrides.
        host.pause().stop().destroy();
        idle(Duration.ZERO);
        System.out.println("UnityPlayer received " + UnityPlayer.messages.size() + " messages: " + UnityPlayer.messages);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and findViewById(0) then gives null.
     */
    private static int id(ActivityController<UnityHostActivity> host, String name) {
        return host.get().getResources().getIdentifier(name, "id", host.get().getPackageName());
    }

    /**
     * idleFor runs each task due within the given time; Duration.ZERO runs only the tasks already
     * due.
     */
    private static void idle(Duration time) {
        shadowOf(getMainLooper()).idleFor(time);
    }
}
