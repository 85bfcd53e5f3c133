package com.valvolia.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;
import com.valvolia.define.PluginConfig;
import com.valvolia.utils.TimerManager;

import org.json.JSONObject;

/**
 * The banner, from AdMob or InMobi by the BANNER_TYPE setting; it is laid over the activity at
 * the top or bottom once loaded, and a banner asked for before that is retried by the timer.
 */
public class BannerAd extends BaseAd {
    /**
     * The wait before a banner asked for before loading is shown again.
     */
    static final int RETRY_MILLIS = 1000;
    /** The wait before a banner that failed to load is requested again. */
    static final int RELOAD_MILLIS = 30 * 1000;

    Object[] args;
    private View view;
    private IAd.AD_POS position;
    /**
     * -1 means no retry timer has been set yet.
     */
    private short retryTimer = -1;

    @Override
    public void load(Activity activity, JSONObject config, IAdListener listener) {
        super.load(activity, config, listener);
        // The old view is taken off screen before it is replaced.
        detach();
        // Stays false until onLoaded, so a show before then only sets a retry.
        loaded = false;
        // Setting 0 chooses AdMob; any other value chooses InMobi.
        if (PluginConfig.getSetting(PluginConfig.SETTING_IDX.BANNER_TYPE) == 0) {
            AdView adView = new AdView(activity, AdSize.BANNER, config.optString("admob_id"));
            adView.setAdListener(new AdMobBannerListener(this, listener, activity, config));
            view = adView;
            adView.loadAd(new AdRequest());
        } else {
            IMAdView imAdView = new IMAdView(activity, IMAdView.INMOBI_AD_UNIT_320X50, config.optString("inmobi_id"));
            imAdView.setIMAdListener(new InMobiBannerListener(this, listener, activity, config));
            view = imAdView;
            imAdView.loadNewAd();
        }
        view.setOnClickListener(new BannerClickListener(this));
    }

    /**
     * Shows the banner at the position in args (TOP, or else the bottom), or hides it.
     */
    @Override
    public void show(boolean isShow, IAdListener listener, Object... args) {
        // Keeps the listener only when showing.
        super.show(isShow, listener, args);
        // Any pending retry is stopped on every call, so at most one is ever waiting.
        TimerManager.stop(retryTimer);
        if (!isShow) {
            detach();
            return;
        }
        this.args = args;
        // args[0] must be an AD_POS. With no argument the last position is used, and if that is
        // null too the banner goes to the bottom.
        IAd.AD_POS pos = args.length > 0 ? (IAd.AD_POS) args[0] : position;
        if (!loaded) {
            position = pos;
            retryTimer = TimerManager.addEventListener(new AdRetryTimerCallback(this), RETRY_MILLIS, TimerManager.TIMER_MODE_ONCE, 1, null);
        } else if (view.getParent() == null || pos != position) {
            detach();
            position = pos;
            int gravity = (pos == IAd.AD_POS.TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
            // Laid over the content at the top or bottom, centred.
            activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            if (this.listener != null) {
                this.listener.onAdShow(view);
            }
        }
    }

    /**
     * Shows the banner again where it was showing, unless it was closed.
     */
    public void show() {
        // Null after close, so this cannot undo a close.
        if (position != null) {
            show(true, listener, position);
        }
    }

    void onLoaded() {
        loaded = true;
    }

    /**
     * Removes the banner for good; only a new show brings it back.
     */
    public void close() {
        show(false, listener);
        // Hiding first leaves position alone, so it is cleared only after.
        position = null;
    }

    private void detach() {
        // A null view before the first load is allowed.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void destroy() {
        // close runs before super clears loaded.
        close();
        super.destroy();
    }
}
