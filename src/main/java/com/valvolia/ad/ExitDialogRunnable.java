/*
 * Shows an exit prompt on the UI thread. It uses the activity's prepared exit dialog when one
 * exists and otherwise falls back to a plain three-button alert.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class ExitDialogRunnable implements Runnable {
    final InterstitialAdManager adManager;
    final IAdListener listener;

    ExitDialogRunnable(InterstitialAdManager adManager, IAdListener listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    public void run() {
        Resources resources = this.adManager.activity.getResources();
        String pack = this.adManager.activity.getPackageName();
        // Notice is off for the exit position, unlike in the pause and start dialogs.
        AlertDialog dialog = this.adManager.prepareDialog(
                resources.getIdentifier("hl_ad_quit", "layout", pack),
                resources.getIdentifier("hl_ad_image_view", "id", pack),
                IAd.AD_POS.GAME_EXIT, false);
        // Fallback alert: YES quits, RATE calls the rating helper and NO dismisses. The listener
        // hears no show for this alert, only a hide from RATE or NO.
        if (dialog == null) {
            new AlertDialog.Builder(this.adManager.activity)
                    .setTitle("EXIT")
                    .setMessage("Are you sure exit?")
                    .setPositiveButton("YES", new ExitDialogPositiveListener(this))
                    .setNeutralButton("RATE", new ExitDialogRateListener(this))
                    .setNegativeButton("NO", new ExitDialogNegativeListener(this)).show();
        } else {
            // The quit button is the one that showDialog reveals once the dialog is ready.
            View quitButton = dialog.findViewById(
                    resources.getIdentifier("hl_ad_quit_button", "id", pack));
            quitButton.setOnClickListener(new ExitDialogQuitClickListener(this, dialog));
            View closeButton = dialog.findViewById(resources.getIdentifier("hl_ad_close_button", "id", pack));
            closeButton.setOnClickListener(new ExitDialogCloseClickListener(this, dialog));
            View rateButton = dialog.findViewById(resources.getIdentifier("hl_ad_rate_button", "id", pack));
            rateButton.setOnClickListener(new ExitDialogRateClickListener(this));
            // Reveals the quit button, hides the waiting view and reports the show to the
            // listener.
            this.adManager.showDialog(
                    dialog, quitButton,  resources.getIdentifier("hl_ad_waiting", "id", pack),
                    this.listener);
        }
    }
}
