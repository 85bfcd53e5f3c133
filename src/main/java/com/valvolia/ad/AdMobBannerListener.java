/*
 * Receives AdMob banner events for one BannerAd and turns them into tracking events, listener
 * calls and reloads. A received ad is tracked and handed to the banner's onLoaded. A failure is
 * reported, tracked and answered by a one-shot timer whose callback is this object, so onTimesUp
 * reloads the banner with the activity, config and listener captured at construction. Dismissing
 * the ad screen or leaving the app reaches the listener as a hide.
 */
package com.valvolia.ad;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.valvolia.HualeFacade;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.PluginUtils;
import com.valvolia.utils.TimerManager;

import org.json.JSONObject;

/**
 * AdMob banner callbacks; failures are reported to the listener and then reloaded, when the timer
 * calls back.
 */
class AdMobBannerListener implements AdListener, ITimerCallback {
    final BannerAd ad;
    final IAdListener listener;
    final Activity activity;
    final JSONObject config;

    AdMobBannerListener(BannerAd ad, IAdListener listener, Activity activity, JSONObject config) {
        this.ad = ad;
        this.listener = listener;
        this.activity = activity;
        this.config = config;
    }

    public void onDismissScreen(Ad googleAd) {
        // A dismissed ad screen is counted under the click event, then passed on to the listener
        // as a hide.
        HualeFacade.Instance().trackEvent("BANNER", "ADMOB_CLICK", 0);
        if (this.listener != null) {
            this.listener.onAdHide(googleAd);
        }
    }

    /**
     * Every failure code reloads after a wait, unlike the InMobi listener which skips invalid ids.
     */
    public void onFailedToReceiveAd(Ad googleAd, AdRequest.ErrorCode code) {
        if (this.listener != null) {
            this.listener.onAdFailed(code);
        }

        PluginUtils.println("Admob Banner load failed !!! == " + code.toString());
        // One-shot timer that fires once with this object as its callback; each failure schedules
        // a new timer.
        TimerManager.addEventListener(this, BannerAd.RELOAD_MILLIS, TimerManager.TIMER_MODE_ONCE, 1, null);

        HualeFacade.Instance().trackEvent("BANNER", "ADMOB_FAILED", 0);
    }

    public void onTimesUp(short id, Object param, int remaining) {
        this.ad.load(this.activity, this.config, this.listener);
    }

    public void onLeaveApplication(Ad googleAd) {
        if (this.listener != null) {
            this.listener.onAdHide(googleAd);
        }
    }

    public void onPresentScreen(Ad googleAd) {
    }

    public void onReceiveAd(Ad googleAd) {
        HualeFacade.Instance().trackEvent("BANNER", "ADMOB_LOADED", 0);
        this.ad.onLoaded();
    }


}
