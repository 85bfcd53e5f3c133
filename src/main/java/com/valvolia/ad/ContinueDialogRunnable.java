/*
 * Builds and shows the continue dialog on the UI thread for both the pause and pass-level
 * positions.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class ContinueDialogRunnable implements Runnable {
    final InterstitialAdManager adManager;
    final IAdListener listener;

    ContinueDialogRunnable(InterstitialAdManager adManager, IAdListener listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    public void run() {
        Resources resources = this.adManager.activity.getResources();
        String pack = this.adManager.activity.getPackageName();
        // Always requests the pause position with notice on, whichever position the manager was
        // asked for.
        AlertDialog dialog = this.adManager.prepareDialog(
                resources.getIdentifier("hl_ad_continue", "layout", pack),
                resources.getIdentifier("hl_ad_image_view", "id", pack),
                IAd.AD_POS.GAME_PAUSE, true);
        // With no dialog from the activity, the listener gets a failure report and nothing is
        // shown.
        if (dialog == null) {
            if (this.listener != null) {
                this.listener.onAdFailed();
            }
        } else {
            View continueButton = dialog.findViewById(resources.getIdentifier("hl_ad_continue_button", "id", pack));
            continueButton.setOnClickListener(new ContinueDialogClickListener(this, dialog));
            // showDialog makes the continue button visible, hides the waiting view, stores the
            // listener on the manager and reports the show.
            this.adManager.showDialog(
                    dialog, continueButton,
                    resources.getIdentifier("hl_ad_waiting", "id", pack),
                    this.listener);
        }
    }
}
