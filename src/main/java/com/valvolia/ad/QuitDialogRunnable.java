/*
 * Shows the quit-layout dialog on the UI thread as a plain start or custom interstitial, with its
 * exit controls removed.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class QuitDialogRunnable implements Runnable {
    final InterstitialAdManager adManager;
    final IAdListener listener;

    QuitDialogRunnable(InterstitialAdManager adManager, IAdListener listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    public void run() {
        Resources resources = this.adManager.activity.getResources();
        String pack = this.adManager.activity.getPackageName();
        // Requests the custom position with notice on for both the start and custom paths, reusing
        // the exit layout.
        AlertDialog dialog = this.adManager.prepareDialog(
                resources.getIdentifier("hl_ad_quit", "layout", pack),
                resources.getIdentifier("hl_ad_image_view", "id", pack),
                IAd.AD_POS.GAME_CUSTOM, true);
        
        // With no dialog, the listener only hears a failure.
        if (dialog == null) {
            if (this.listener != null) {
                this.listener.onAdFailed();
            }
        } else {
            // The quit, rate and exit-notice views are removed, and the waiting view is hidden
            // directly here rather than through showDialog.
            dialog.findViewById(resources.getIdentifier("hl_ad_quit_button", "id", pack)).setVisibility(View.GONE);
            dialog.findViewById(resources.getIdentifier("hl_ad_waiting", "id", pack)).setVisibility(View.GONE);
            dialog.findViewById(resources.getIdentifier("hl_ad_rate_button", "id", pack)).setVisibility(View.GONE);
            dialog.findViewById(resources.getIdentifier("hl_ad_exit_notice", "id", pack)).setVisibility(View.GONE);

            View closeButton = dialog.findViewById(resources.getIdentifier("hl_ad_close_button", "id", pack));
            // Only the close button remains active; showDialog is not called here, so the show is
            // reported here.
            closeButton.setOnClickListener(new QuitDialogClickListener(this, dialog));
            if (this.listener != null) {
                this.listener.onAdShow();
            }
        }
    }
}
