/*
 * Handles each ad event in two steps. First it tracks the event through the facade singleton, with
 * the event name, the action and the position number. Then it passes the event on, with its data
 * unchanged, to the wrapped listener when there is one. Subclasses change only the event name.
 */
package com.valvolia.ad;

import com.valvolia.HualeFacade;

/**
 * Tracks each event of a Huale interstitial at its position, then passes it on.
 */
class InterstitialListenerWrapper implements IAdListener {
    final InterstitialAdManager manager;
    final IAd.AD_POS pos;
    final IAdListener listener;
    private final String event;

    /**
     * Uses the default event name; the four-argument form lets a subclass supply its own.
     */
    InterstitialListenerWrapper(InterstitialAdManager manager, IAd.AD_POS pos, IAdListener listener) {
        this(manager, pos, listener, "INTERSTITIAL_HUALE");
    }

    InterstitialListenerWrapper(InterstitialAdManager manager, IAd.AD_POS pos, IAdListener listener, String event) {
        this.manager = manager;
        this.pos = pos;
        this.listener = listener;
        this.event = event;
    }

    public void onAdShow(Object... data) {
        // Tracking runs even when listener is null. For example, a show at GAME_PAUSE tracks
        // ("INTERSTITIAL_HUALE", "SHOW", 4).
        HualeFacade.Instance().trackEvent(event, "SHOW", pos.getPos());
        if (listener != null) {
            listener.onAdShow(data);
        }
    }

    public void onAdHide(Object... data) {
        HualeFacade.Instance().trackEvent(event, "HIDE", pos.getPos());
        if (listener != null) {
            listener.onAdHide(data);
        }
    }

    public void onAdFailed(Object... data) {
        HualeFacade.Instance().trackEvent(event, "FAILED", pos.getPos());
        if (listener != null) {
            listener.onAdFailed(data);
        }
    }

    public void onAdClick(Object... data) {
        HualeFacade.Instance().trackEvent(event, "CLICK", pos.getPos());
        if (listener != null) {
            listener.onAdClick(data);
        }
    }
}
