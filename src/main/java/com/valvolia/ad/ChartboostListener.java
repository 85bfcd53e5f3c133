/*
 * Delegate for one ChartboostAd session. It logs every Chartboost callback, tracks clicks and load
 * failures, and forwards interstitial show, click, hide and failure events to the ad's listener.
 * That listener is read at each callback, not captured. Every should-question answers true, so
 * Chartboost may request and display interstitials and more-apps screens, including in the first
 * session. The more-apps did-callbacks only log.
 */
package com.valvolia.ad;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.valvolia.HualeFacade;

class ChartboostListener implements ChartboostDelegate {
    /**
     * The owning ad, whose listener and chartboost instance are read afresh at each callback.
     */
    final ChartboostAd ad;

    ChartboostListener(ChartboostAd ad) {
        this.ad = ad;
    }

    @Override
    public void didCacheInterstitial(String location) {
        // Caching is only logged; the listener hears nothing until the interstitial is shown.
        Log.i("Chartboost", "INTERSTITIAL '" + location + "' CACHED");
    }

    @Override
    public void didCacheMoreApps() {
        Log.i("Chartboost", "MORE APPS CACHED");
    }

    @Override
    public void didClickInterstitial(String location) {
        Log.i("Chartboost", "DID CLICK INTERSTITIAL '" + location + "'");
        // Clicks are tracked before the listener is told, and the location is passed as the event
        // argument.
        HualeFacade.Instance().trackEvent("INTERSTITIAL_CHARTBOOST", "CLICK", 0);

        if (this.ad.listener != null) {
            this.ad.listener.onAdClick(location);
        }
    }

    @Override
    public void didClickMoreApps() {
        Log.i("Chartboost", "MORE APPS CLICKED");
    }

    @Override
    public void didCloseInterstitial(String location) {
        // Closing is only logged; the hide reaches the listener through didDismissInterstitial.
        Log.i("Chartboost", "INSTERSTITIAL '" + location + "' CLOSED");
    }

    @Override
    public void didCloseMoreApps() {
        Log.i("Chartboost", "MORE APPS CLOSED");
    }

    @Override
    public void didDismissInterstitial(String location) {
        // A new interstitial is cached for the same location before the listener is told, so the
        // next show has one ready, unless the ad has no instance (destroyed, or none at load).
        if (this.ad.chartboost != null) {
            this.ad.chartboost.cacheInterstitial(location);
        }
        Log.i("Chartboost", "INTERSTITIAL '" + location + "' DISMISSED");
        if (this.ad.listener != null) {
            this.ad.listener.onAdHide(location);
        }
    }

    @Override
    public void didDismissMoreApps() {
        Log.i("Chartboost", "MORE APPS DISMISSED");
    }

    @Override
    public void didFailToLoadInterstitial(String location) {
        // A failed interstitial load is tracked and reported to the listener, but not retried
        // here.
        HualeFacade.Instance().trackEvent("INTERSTITIAL_CHARTBOOST", "FAIL", 0);
        Log.i("Chartboost", "INTERSTITIAL '" + location + "' REQUEST FAILED");

        if (this.ad.listener != null) {
            this.ad.listener.onAdFailed(location);
        }
    }

    @Override
    public void didFailToLoadMoreApps() {
        Log.i("Chartboost", "MORE APPS REQUEST FAILED");
    }

    @Override
    public void didFailToLoadUrl(String url) {
        // A failed URL load reaches the listener as an ad failure, carrying the URL in place of a
        // location, and is not tracked.
        Log.i("Chartboost", "URL '" + url + "' REQUEST FAILED");

        if (this.ad.listener != null) {
            this.ad.listener.onAdFailed(url);
        }
    }

    @Override
    public void didShowInterstitial(String location) {
        Log.i("Chartboost", "INTERSTITIAL '" + location + "' SHOWN");

        if (this.ad.listener != null) {
            this.ad.listener.onAdShow(location);
        }
    }

    @Override
    public void didShowMoreApps() {
        Log.i("Chartboost", "MORE APPS SHOWED");
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        // Always allows display; the location is only logged.
        Log.i("Chartboost", "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
        return true;
    }

    @Override
    public boolean shouldDisplayLoadingViewForMoreApps() {
        return true;
    }

    @Override
    public boolean shouldDisplayMoreApps() {
        Log.i("Chartboost", "SHOULD DISPLAY MORE APPS?");
        return true;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        Log.i("Chartboost", "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
        return true;
    }

    @Override
    public boolean shouldRequestInterstitialsInFirstSession() {
        return true;
    }

    @Override
    public boolean shouldRequestMoreApps() {
        return true;
    }
}
