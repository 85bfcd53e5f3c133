/*
 * Singleton that turns show requests for a game position into interstitial dialogs or a
 * full-screen activity. show wraps the caller's listener with the manager and position, picks a
 * dialog runnable by position and posts it to the activity's UI thread. The runnables prepare the
 * dialog through the activity and then call back into showDialog. The activity, config and
 * listener fields come from BaseAd and are shared by every request, so each dialog shown replaces
 * the stored listener. Each position except exit is gated by its PluginConfig setting.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvolia.HualeFacade;
import com.valvolia.PluginBridge;
import com.valvolia.define.PluginConfig;

import org.json.JSONObject;

public class InterstitialAdManager extends BaseAd {
    private static InterstitialAdManager instance = null;

    private InterstitialAdManager() {}

    // Reveals the dialog's button and hides its waiting indicator.
    void showDialog(AlertDialog dialog, View button, int waitingId, IAdListener listener) {
        this.listener = listener;
        View waitView = dialog.findViewById(waitingId);
        button.setVisibility(View.VISIBLE);
        waitView.setVisibility(View.GONE);

        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Returns what the activity's prepareInterstitial gives back, cast to AlertDialog. Each
     * runnable treats null either as a failure or, for exit, as its cue to show the plain alert.
     */
    AlertDialog prepareDialog(int layoutId, int imageId, IAd.AD_POS pos, boolean notice) {
        return (AlertDialog) PluginBridge.invokeMethod(this.activity, "prepareInterstitial",
                new Class[]{Context.class, int.class, int.class, int.class, Class.class, boolean.class},
                new Object[]{
                        this.activity,
                        layoutId,
                        imageId,
                        pos.getPos(),
                        HualeFacade.class, notice});
    }

    @Override
    public void load(Activity activity, JSONObject config, IAdListener listener) {
        super.load(activity, config, listener);

        // do nothing
    }

    private void showStartAd(IAdListener listener, IAd.AD_POS pos) {
        // The start ad shows only when an activity is set and the position's setting is above zero.
        if (this.activity != null && PluginConfig.getSetting(setting(pos)) > 0) {
            this.listener = listener;
            this.activity.runOnUiThread(new QuitDialogRunnable(this, listener));
        }
    }

    private void showFullScreenAd(IAdListener listener, IAd.AD_POS pos) {
        // Also skipped while a full-screen ad is showing.
        if (this.activity != null && !HualeFullScreenAd.isShowing() && PluginConfig.getSetting(setting(pos)) > 0) {
            HualeFullScreenAd.listener = listener;
            // The feature_time setting, 3600 by default, travels as the time extra that the
            // full-screen setup uses for its close timer.
            this.activity.startActivity(
                    new Intent(this.activity, HualeFullScreenAd.class)
                            .putExtra("time", this.config.optInt("feature_time", 3600))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The setting that turns a position's interstitial on and picks its kind.
     */
    public static PluginConfig.SETTING_IDX setting(IAd.AD_POS pos) {
        // Example: GAME_PASSLEVEL maps to PASSLEVEL_AD, while GAME_START, GAME_EXIT and any other
        // position fall through to START_AD.
        switch (pos) {
            case GAME_PAUSE:
                return PluginConfig.SETTING_IDX.PAUSE_AD;
            case GAME_PASSLEVEL:
                return PluginConfig.SETTING_IDX.PASSLEVEL_AD;
            case GAME_CUSTOM:
                return PluginConfig.SETTING_IDX.CUSTOM_AD;
            default:
                return PluginConfig.SETTING_IDX.START_AD;
        }
    }

    public static InterstitialAdManager getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    private void showPauseAd(IAdListener listener, IAd.AD_POS pos) {
        // Uses the same gate as the start ad, but posts the continue dialog instead.
        if (this.activity != null && PluginConfig.getSetting(setting(pos)) > 0) {
            this.listener = listener;
            this.activity.runOnUiThread(new ContinueDialogRunnable(this, listener));
        }
    }

    @Override
    public void show(boolean isShow, IAdListener listener, Object... obj) {
        // A false isShow does nothing; hiding is left to the dialog buttons.
        if (isShow) {
            // Example: show(true, l) with no extra argument uses GAME_START, checks START_AD and
            // posts the quit-layout dialog with only its close button.
            IAd.AD_POS pos = (obj.length > 0 ? (IAd.AD_POS) obj[0] : IAd.AD_POS.GAME_START);
            InterstitialListenerWrapper wrapper = new InterstitialListenerWrapper(this, pos, listener);
            try {
                // Pass-level reuses the pause dialog and custom reuses the start dialog; exit
                // alone skips the setting check.
                switch (pos) {
                    case GAME_PAUSE:
                        this.showPauseAd(wrapper, pos);
                        break;
                    case GAME_PASSLEVEL:
                        this.showPauseAd(wrapper, pos);
                        break;
                    case GAME_CUSTOM:
                        this.showStartAd(wrapper, pos);
                        break;
                    case GAME_EXIT:
                        this.showExitAd(wrapper);
                        break;
                    case GAME_START:
                    default:
                        this.showStartAd(wrapper, pos);
                        break;
                }
            } catch (Exception e) {
                // Exceptions raised while dispatching are printed and swallowed, and nothing here
                // tells the caller's listener.
                e.printStackTrace();
            }
        }
    }

    /**
     * Defaults the position the same way show does, but always takes the full-screen path with its
     * own wrapper type.
     */
    public void showFullScreenOnDemand(boolean isShow, IAdListener listener, Object... obj) {
        if (isShow) {
            IAd.AD_POS pos = (obj.length > 0 ? (IAd.AD_POS) obj[0] : IAd.AD_POS.GAME_START);
            FullScreenListenerWrapper wrapper = new FullScreenListenerWrapper(this, pos, listener);
            try {
                this.showFullScreenAd(wrapper, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showExitAd(IAdListener listener) {
        // No setting gates the exit prompt.
        this.listener = listener;
        this.activity.runOnUiThread(new ExitDialogRunnable(this, listener));
    }

}
