/*
 * Continue button of the pause dialog: dismisses the dialog, then reports a hide with the clicked
 * view to the runnable's listener.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ContinueDialogClickListener implements View.OnClickListener {
    final ContinueDialogRunnable parent;
    final AlertDialog dialog;

    ContinueDialogClickListener(ContinueDialogRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();

        if (this.parent.listener != null) {
            this.parent.listener.onAdHide(view);
        }
    }
}
