package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.valvolia.utils.TimerManager;

/**
 * The activity behind the full-screen ad: it sets the ad's dialog up once created, and closes it
 * and reports the hide when destroyed.
 */
public class HualeFullScreenAd extends Activity {
    /**
     * Static, so they are shared with the code that sets them; there is one full-screen ad at a
     * time.
     */
    static AlertDialog dialog;
    static IAdListener listener;
    private static boolean showing;
    short timerId = -1;

    public static boolean isShowing() {
        return showing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True from creation, even before the dialog is set up.
        showing = true;
        // Posted, so the setup runs after onCreate returns.
        new Handler(getMainLooper()).post(new FullScreenAdSetupRunnable(this, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
        // A timerId still at -1 means no timer was set.
        TimerManager.stop(timerId);
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a later destroy does not report the hide twice; without a dialog, no
            // hide is reported.
            dialog = null;
            if (listener != null) {
                listener.onAdHide();
            }
        }
    }
}
