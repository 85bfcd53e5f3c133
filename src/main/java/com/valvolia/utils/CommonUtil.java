package com.valvolia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * What Unity asks of the game's activity: a browser, a toast or an alert dialog.
 */
public final class CommonUtil {
    /**
     * Must be set before any method here is called; every method uses it.
     */
    public static Activity context;

    private CommonUtil() {
    }

    public static void GoToUrl(String url) {
        PluginUtils.loadUrl(context, url);
    }

    public static void Toast(String message, boolean isLong) {
        PluginUtils.toast(context, message, isLong);
    }

    /**
     * Shows the buttons whose text is not empty, and an input field when isEd; a click sends
     * "OnAlertDialogClick" with the button's value, then ":" and the typed text when isEd.
     */
    public static void ShowAlertDialog(final String title, final String message, final String posText,
            final String negText, final String neuText, final boolean isEd) {
        // Dialogs are built on the activity's UI thread. This method returns before the dialog
        // shows.
        context.runOnUiThread(new Runnable() {
            public void run() {
                // With no input the view is null, and setView(null) adds no custom view.
                final EditText input = isEd ? new EditText(context) : null;
                DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or
                        // BUTTON_NEUTRAL (-3). For example, "-1:abc" is positive with "abc" typed.
                        UnityMassager.Send("OnAlertDialogClick", which + (isEd ? ":" + input.getText() : ""));
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input);
                // A null or empty text leaves that button out.
                if (posText != null && posText.length() > 0) {
                    builder.setPositiveButton(posText, click);
                }
                if (negText != null && negText.length() > 0) {
                    builder.setNegativeButton(negText, click);
                }
                if (neuText != null && neuText.length() > 0) {
                    builder.setNeutralButton(neuText, click);
                }
                builder.show();
            }
        });
    }
}
