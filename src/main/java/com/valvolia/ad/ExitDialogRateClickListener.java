package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.PluginUtils;

/**
 * The rate button in the exit ad opens the store page and reports a hide.
 */
class ExitDialogRateClickListener implements View.OnClickListener {
    final ExitDialogRunnable parent;

    ExitDialogRateClickListener(ExitDialogRunnable parent) {
        this.parent = parent;
    }

    /**
     * This listener leaves the dialog open and still reports a hide.
     */
    public void onClick(View view) {
        PluginUtils.rate(this.parent.adManager.activity);

        if (this.parent.listener != null) {
            this.parent.listener.onAdHide(view);
        }
    }
}
