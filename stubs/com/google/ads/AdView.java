package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner view (an ad service, not served here): it loads a plain placeholder
 * and reports it to its listener; a load fails only when a test's own call asks.
 */
public class AdView extends TextView implements Ad {
    private static AdRequest.ErrorCode nextError;

    private final String adUnitId;
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(25, 118, 210));
        setTextColor(Color.WHITE);
    }

    /** Makes the next load fail with the given code. */
    public static void failNextLoad(AdRequest.ErrorCode code) {
        nextError = code;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                AdRequest.ErrorCode error = nextError;
                nextError = null;
                setText(error == null ? "AdMob ad " + adUnitId : "");
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onReceiveAd(AdView.this);
                } else {
                    listener.onFailedToReceiveAd(AdView.this, error);
                }
            }
        });
    }
}
