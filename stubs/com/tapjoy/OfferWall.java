package com.tapjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tapjoy offer wall (an ad service, not served here): its window offers nothing,
 * so no coins are earned unless a test's own call awards them. Events are logged under "OfferWall".
 */
public final class OfferWall {
    private static int earned;

    private OfferWall() {
    }

    public static void connect(Context context) {
        Log.i("OfferWall", "connected " + context.getPackageName());
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Offer wall").setMessage("No offers right now.")
                .setPositiveButton("Close", null).show();
    }

    /** The coins earned since the last call, each handed out once. */
    public static synchronized int takeEarnedCoins() {
        int coins = earned;
        earned = 0;
        return coins;
    }

    public static void sendEvent(String key) {
        Log.i("OfferWall", "event " + key);
    }

    /** For a test: coins earned on the wall. */
    public static synchronized void award(int coins) {
        earned += coins;
    }
}
