/*
 * Close button of the start and custom dialog: dismisses it, then reports a hide with the clicked
 * view to the runnable's listener.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class QuitDialogClickListener implements View.OnClickListener {
    final QuitDialogRunnable parent;
    final AlertDialog dialog;

    QuitDialogClickListener(QuitDialogRunnable parent, AlertDialog dialog) {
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
