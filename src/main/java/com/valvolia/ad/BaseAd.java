package com.valvolia.ad;

import android.app.Activity;

import org.json.JSONObject;

/**
 * One kind of ad: load keeps the activity, config and listener; show keeps the listener of the ad
 * it shows.
 */
public class BaseAd {
    protected Activity activity;
    protected JSONObject config;
    protected IAdListener listener;
    protected boolean loaded;

    public void load(Activity activity, JSONObject config, IAdListener listener) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Hiding keeps the listener, so hide events reach the listener of the last show.
     */
    public void show(boolean isShow, IAdListener listener, Object... args) {
        if (isShow) {
            this.listener = listener;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Only loaded is cleared; activity, config and listener stay.
     */
    public void destroy() {
        loaded = false;
    }
}
