/*
 * Quit button of the custom exit dialog: dismisses it and ends the process at once, without
 * finishing the activity or telling the listener.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogQuitClickListener implements View.OnClickListener {
    final ExitDialogRunnable parent;
    final AlertDialog dialog;

    ExitDialogQuitClickListener(ExitDialogRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        System.exit(0);
    }
}
