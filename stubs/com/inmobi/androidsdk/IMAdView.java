package com.inmobi.androidsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for InMobi's banner view (an ad service, not served here): it loads a plain
 * placeholder and reports it to its listener; a load fails only when a test's own call asks.
 */
public class IMAdView extends TextView {
    /** A 320 x 50 dp banner. */
    public static final int INMOBI_AD_UNIT_320X50 = 15;

    private static IMAdRequest.ErrorCode nextError;

    private final String appId;
    private IMAdListener listener;

    public IMAdView(Activity activity, int adSize, String appId) {
        super(activity);
        this.appId = appId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(230, 81, 0));
        setTextColor(Color.WHITE);
    }

    /** Makes the next load fail with the given code. */
    public static void failNextLoad(IMAdRequest.ErrorCode code) {
        nextError = code;
    }

    public String getAppId() {
        return appId;
    }

    public void setIMAdListener(IMAdListener listener) {
        this.listener = listener;
    }

    public void loadNewAd() {
        final IMAdRequest.ErrorCode error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                setText(error == null ? "InMobi ad " + appId : "");
                if (listener != null && error == null) {
                    listener.onAdRequestCompleted(IMAdView.this);
                } else if (listener != null) {
                    listener.onAdRequestFailed(IMAdView.this, error);
                }
            }
        });
    }
}
