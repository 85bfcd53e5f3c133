package com.valvolia.ad;

/**
 * Tracks each event of the full-screen ad at its position, then passes it on.
 */
class FullScreenListenerWrapper extends InterstitialListenerWrapper {
    FullScreenListenerWrapper(InterstitialAdManager manager, IAd.AD_POS pos, IAdListener listener) {
        // Differs from its parent only by the tracked event name.
        super(manager, pos, listener, "FULLSCREEN_HUALE");
    }
}
