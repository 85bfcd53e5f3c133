/*
 * NO button of the fallback exit alert: dismisses it and reports a hide, passing the clicked
 * button's id as the argument.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

class ExitDialogNegativeListener implements DialogInterface.OnClickListener {
    final ExitDialogRunnable parent;

    ExitDialogNegativeListener(ExitDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();

        if (this.parent.listener != null) {
            this.parent.listener.onAdHide(id);
        }
    }
}
