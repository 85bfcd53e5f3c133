/*
 * Fills a HualeFullScreenAd activity with the start-position dialog and arms its timeout. The
 * activity passed in prepares the dialog. The dialog and listener are static fields on
 * HualeFullScreenAd, so they are shared with whatever else shows or closes it. The close button
 * and the one-shot timer both finish the activity passed in.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.valvolia.HualeFacade;
import com.valvolia.PluginBridge;
import com.valvolia.utils.TimerManager;

class FullScreenAdSetupRunnable implements Runnable {
    final HualeFullScreenAd fullScreenAd;
    final Activity activity;

    FullScreenAdSetupRunnable(HualeFullScreenAd fullScreenAd, Activity activity) {
        this.fullScreenAd = fullScreenAd;
        this.activity = activity;
    }

    public void run() {
        Resources resources = this.fullScreenAd.getResources();
        String pack = this.fullScreenAd.getBaseContext().getPackageName();

        // The layout and ids come from the full-screen ad's resources, while the activity passed
        // in builds the dialog with notice off.
        HualeFullScreenAd.dialog = (AlertDialog) PluginBridge.invokeMethod(
                this.activity,
                "prepareInterstitial",
                new Class[]{Context.class, int.class, int.class, int.class, Class.class, boolean.class},
                new Object[]{
                        this.activity,
                        resources.getIdentifier("hl_ad_start", "layout", pack),
                        resources.getIdentifier("hl_ad_image_feature", "id", pack),
                        IAd.AD_POS.GAME_START.getPos(),
                        HualeFacade.class, false});

        // With no dialog, the listener hears a failure and the activity closes at once.
        if (HualeFullScreenAd.dialog == null) {
            if (HualeFullScreenAd.listener != null) {
                HualeFullScreenAd.listener.onAdFailed();
            }
            this.activity.finish();
        } else {
            View closeButton = HualeFullScreenAd.dialog.findViewById(
                    resources.getIdentifier("hl_ad_close_button", "id", pack));
            closeButton.setOnClickListener(new FullScreenCloseClickListener(this));
            // The timer id is kept on the full-screen ad. The wait is the intent's time extra,
            // which defaults to 3600, the same default the manager uses for feature_time.
            this.fullScreenAd.timerId = TimerManager.addEventListener(
                    new FullScreenTimerCallback(this),
                    this.fullScreenAd.getIntent().getIntExtra("time", 3600), TimerManager.TIMER_MODE_ONCE, 1, null);
            if (HualeFullScreenAd.listener != null) {
                HualeFullScreenAd.listener.onAdShow();
            }
        }
    }
}
