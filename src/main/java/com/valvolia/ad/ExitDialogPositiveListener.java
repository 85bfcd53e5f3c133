/*
 * YES button of the fallback exit alert: finishes the activity, then ends the whole process with
 * status zero.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

class ExitDialogPositiveListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable parent;

    ExitDialogPositiveListener(ExitDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialogInterface, int id) {
        this.parent.adManager.activity.finish();
        System.exit(0);
    }
}
