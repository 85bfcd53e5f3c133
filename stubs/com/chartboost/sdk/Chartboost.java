/*
 * Unlike the real SDK, which fetches ads over the network and reports through the delegate later,
 * every cache and show call here reports to the delegate before it returns.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Chartboost (an ad service, not served here): an interstitial is a plain placeholder
 * dialog whose events go to the delegate; a load fails only when a test's own call asks.
 */
public final class Chartboost {
    static final String DEFAULT_LOCATION = "Default";

    private static Chartboost shared;
    private static boolean failNext;

    private final Set<String> cached = new HashSet<String>();
    private Activity activity;
    private ChartboostDelegate delegate;
    private AlertDialog dialog;

    private Chartboost() {
    }

    public static synchronized Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    /** Makes the next interstitial fail to load. */
    public static void failNextInterstitial() {
        failNext = true;
    }

    /**
     * This stub ignores appId and appSignature, which the real SDK uses to identify the app to its
     * ad server.
     */
    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
    }

    /** Nothing runs in the background here, so there is nothing to stop. */
    public void onStop(Activity activity) {
    }

    public void startSession() {
        cacheInterstitial(DEFAULT_LOCATION);
    }

    public void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public void clearCache() {
        cached.clear();
    }

    public void showInterstitial() {
        final String location = DEFAULT_LOCATION;
        if (!failNext && !cached.contains(location)) {
            cacheInterstitial(location);
        }
        if (failNext || !cached.contains(location)) {
            failNext = false;
            delegate.didFailToLoadInterstitial(location);
            return;
        }
        if (!delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        cached.remove(location);
        dialog = new AlertDialog.Builder(activity).setTitle("Chartboost").setMessage("Interstitial " + location)
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        delegate.didClickInterstitial(location);
                    }
                })
                .setNegativeButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) {
                        delegate.didCloseInterstitial(location);
                        delegate.didDismissInterstitial(location);
                    }
                }).show();
        delegate.didShowInterstitial(location);
    }

    /** Closes a showing interstitial; true when there was one. */
    public boolean onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
