package com.valvolia.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.valvolia.HualeFacade;

import org.json.JSONObject;

/**
 * Interstitial backed by the shared Chartboost instance; the delegate is created once per ad and
 * reused across loads.
 */
public class ChartboostAd extends BaseAd {
    private ChartboostDelegate delegate = new ChartboostListener(this);
    Chartboost chartboost;

    @Override
    public void load(Activity activity, JSONObject config, IAdListener listener) {
        super.load(activity, config, listener);

        // The shared instance can be null; then no session starts and the ad is not loaded.
        chartboost = Chartboost.sharedChartboost();
        if (chartboost != null) {
            chartboost.onCreate(activity, config.optString("chartboost_appid"), config.optString("chartboost_appsignatures"), delegate);
            chartboost.startSession();
        }

        // isLoaded means a session started, not that an interstitial is cached.
        loaded = chartboost != null;
    }

    @Override
    public void show(boolean isShow, IAdListener listener, Object ... arg) {
        // Extra args are not passed to the base show.
        super.show(isShow, listener);

        // Without an instance (none at load, or destroyed) there is nothing to show or hide.
        if (chartboost == null) {
            return;
        }
        if (isShow) {
            HualeFacade.Instance().trackEvent("INTERSTITIAL_CHARTBOOST", "SHOW", 0);
            chartboost.showInterstitial();
        } else {
            // Hiding goes through the back-press path of the shared instance.
            chartboost.onBackPressed();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String getName() {
        return "CHARTBOOST";
    }

    @Override
    public void destroy() {
        super.destroy();
        // The cache is cleared only when an instance exists; the reference is dropped in both
        // cases.
        if (chartboost != null) {
            chartboost.clearCache();
        }
        chartboost = null;
    }
}
