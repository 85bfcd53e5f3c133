package com.valvolia.ad;

import android.app.Activity;

import com.valvolia.HualeFacade;
import com.valvolia.utils.ITimerCallback;
import com.valvolia.utils.PluginUtils;
import com.valvolia.utils.TimerManager;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

import org.json.JSONObject;

/**
 * InMobi banner callbacks that report tracking events and forward hide events to the caller's
 * listener; as the timer's callback it loads the banner again.
 */
class InMobiBannerListener implements IMAdListener, ITimerCallback {
    final BannerAd ad;
    final IAdListener listener;
    final Activity activity;
    final JSONObject config;

    InMobiBannerListener(BannerAd ad, IAdListener listener, Activity activity, JSONObject config) {
        this.ad = ad;
        this.listener = listener;
        this.activity = activity;
        this.config = config;
    }

    public void onAdRequestCompleted(IMAdView adView) {
        HualeFacade.Instance().trackEvent("BANNER", "INMOBI_LOADED", 0);
        // Marks the banner loaded; onLoaded is called after the event is tracked.
        this.ad.onLoaded();
    }

    public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode code) {
        HualeFacade.Instance().trackEvent("BANNER", "INMOBI_FAILED", 0);
        PluginUtils.println("Inmobi Banner load failed !!! == " + adView.getAppId() + " : " + code.toString());

        // Any failure except an invalid app id reloads after a wait; an invalid id would fail
        // forever, so it stops there.
        if (!code.equals(IMAdRequest.ErrorCode.INVALID_APP_ID)) {
            TimerManager.addEventListener(this, BannerAd.RELOAD_MILLIS, TimerManager.TIMER_MODE_ONCE, 1, null);
        }

    }

    public void onTimesUp(short id, Object param, int remaining) {
        this.ad.load(this.activity, this.config, this.listener);
    }

    /**
     * Dismissal of the ad screen is tracked as a click and reported as a hide.
     */
    public void onDismissAdScreen(IMAdView adView) {
        HualeFacade.Instance().trackEvent("BANNER", "INMOBI_CLICK", 0);
        if (this.listener != null) {
            this.listener.onAdHide(adView);
        }
    }

    public void onLeaveApplication(IMAdView adView) {
        if (this.listener != null) {
            this.listener.onAdHide(adView);
        }
    }

    /**
     * Left empty; no show event is sent to the listener here.
     */
    public void onShowAdScreen(IMAdView adView) {
    }


}
