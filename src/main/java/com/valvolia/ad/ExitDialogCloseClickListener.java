package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

/**
 * The close button in the exit ad dismisses it and reports the hide; the game goes on.
 */
class ExitDialogCloseClickListener implements View.OnClickListener {
    final ExitDialogRunnable parent;
    final AlertDialog dialog;

    ExitDialogCloseClickListener(ExitDialogRunnable parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Dismissed before the hide is reported; the listener gets the button view.
     */
    public void onClick(View view) {
        this.dialog.dismiss();

        if (this.parent.listener != null) {
            this.parent.listener.onAdHide(view);
        }
    }
}
