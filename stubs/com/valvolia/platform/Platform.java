package com.valvolia.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the upper game platform, a separate library that PluginBridge reaches by
 * reflection: an install id, the cached game list (app id to {sharetitle, sharedesc, xdata},
 * filled by runs and tests) and interstitial dialogs promoting a game from that list.
 */
public final class Platform {
    private static JSONObject gameList = new JSONObject();

    private Platform() {
    }

    /** For runs and tests: the game list the platform has cached. */
    public static void cacheGameList(JSONObject games) {
        gameList = games;
    }

    public static JSONObject cachedGameList(Context context) {
        return gameList;
    }

    /** A stable id for this install, made once and kept in the preferences. */
    public static String getUid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("platform", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /**
     * Shows a dialog from the layout, titled with the first cached game; null when there is none.
     */
    public static AlertDialog prepareInterstitial(Context context, int layoutId, int imageId, int pos, Class<?> facade, boolean notice) {
        Iterator<String> ids = gameList.keys();
        if (!ids.hasNext()) {
            return null;
        }
        JSONObject game = gameList.optJSONObject(ids.next());
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(game == null ? "" : game.optString("sharetitle"))
                .setView(layoutId).create();
        dialog.show();
        return dialog;
    }
}
