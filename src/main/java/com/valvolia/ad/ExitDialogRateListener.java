/*
 * RATE button of the fallback exit alert: calls PluginUtils.rate for the activity, then reports a
 * hide with the button's id.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

import com.valvolia.utils.PluginUtils;

class ExitDialogRateListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable parent;

    ExitDialogRateListener(ExitDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialogInterface, int id) {
        PluginUtils.rate(this.parent.adManager.activity);

        if (this.parent.listener != null) {
            this.parent.listener.onAdHide(id);
        }
    }
}
