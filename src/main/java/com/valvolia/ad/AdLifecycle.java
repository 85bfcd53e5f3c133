/*
 * The constructor loads the banner, Chartboost and the shared interstitial manager with one
 * activity, config and listener. Resume starts the timer unless it is already running, and pause
 * pauses it. Start and stop go only to Chartboost. Destroy tears down all three ads.
 */
package com.valvolia.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.valvolia.utils.TimerManager;

import org.json.JSONObject;

/**
 * Loads and holds the ads, and passes the activity's lifecycle on to them.
 */
public class AdLifecycle {
    public final BannerAd banner = new BannerAd();
    public final ChartboostAd chartboost = new ChartboostAd();
    private final Activity activity;

    public AdLifecycle(Activity activity, JSONObject config, IAdListener listener) {
        this.activity = activity;
        banner.load(activity, config, listener);
        chartboost.load(activity, config, listener);
        // The manager is a single shared instance, so each new AdLifecycle reloads that same
        // manager.
        InterstitialAdManager.getInstance().load(activity, config, listener);
    }

    public void onResume() {
        // The check keeps a repeated resume from restarting a timer that is already running.
        if (!TimerManager.isRunning()) {
            TimerManager.start();
        }
    }

    public void onPause() {
        TimerManager.pause();
    }

    public void onStart() {
        Chartboost.sharedChartboost().onStart(activity);
    }

    public void onStop() {
        Chartboost.sharedChartboost().onStop(activity);
    }

    public void onDestroy() {
        banner.destroy();
        chartboost.destroy();
        InterstitialAdManager.getInstance().destroy();
    }
}
