package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for the Google Analytics v2 tracker: each hit is logged under the tag "GAV2" as
 * "trackingId kind: values".
 */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Hits are only written to the log here; the real tracker queues them for dispatch to Google
     * Analytics.
     */
    private void hit(String kind, Object... values) {
        StringBuilder line = new StringBuilder(trackingId).append(' ').append(kind).append(':');
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.i("GAV2", line.toString());
    }

    public void sendView(String screen) {
        hit("view", screen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        hit("event", category, action, label, value);
    }

    public void sendException(String description, boolean fatal) {
        hit("exception", description, fatal);
    }

    public void sendSocial(String network, String action, String target) {
        hit("social", network, action, target);
    }

    public void sendTiming(String category, long intervalInMillis, String name, String label) {
        hit("timing", category, intervalInMillis, name, label);
    }

    public void sendTransaction(Transaction transaction) {
        hit("transaction", transaction);
    }
}
