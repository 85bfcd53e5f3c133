package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play game services, a sign-in service (not served here): a plain in-memory
 * player whose sign-in always succeeds. An achievement exists once it is first touched; scores keep
 * each board's best, which its screen shows; saves are kept per key.
 */
public class GamesClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    public static final String EXTRA_BEST_SCORE = "best_score";

    private final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
    private final Map<String, Long> scores = new HashMap<String, Long>();
    private final Map<Integer, String> states = new HashMap<Integer, String>();
    private boolean signedIn;

    /**
     * The context is unused here; the real client is built with GamesClient.Builder and connects
     * to Google Play services asynchronously.
     */
    public GamesClient(Context context) {
    }

    /**
     * Sign-in succeeds at once here, with none of the connection callbacks the real client goes
     * through.
     */
    public void signIn() {
        signedIn = true;
    }

    public void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    private Achievement achievement(String id) {
        Achievement a = achievements.get(id);
        if (a == null) {
            a = new Achievement(id);
            achievements.put(id, a);
        }
        return a;
    }

    public void revealAchievement(String id) {
        Achievement a = achievement(id);
        a.state = Math.max(a.state, Achievement.STATE_REVEALED);
    }

    public void unlockAchievement(String id) {
        achievement(id).state = Achievement.STATE_UNLOCKED;
    }

    public void incrementAchievement(String id, int steps) {
        Achievement a = achievement(id);
        a.steps += steps;
        a.state = Math.max(a.state, Achievement.STATE_REVEALED);
    }

    /**
     * The list comes back at once here, while the real client delivers achievements to a listener.
     */
    public List<Achievement> loadAchievements() {
        return new ArrayList<Achievement>(achievements.values());
    }

    public void submitScore(String leaderboardId, long score) {
        Long best = scores.get(leaderboardId);
        if (best == null || score > best) {
            scores.put(leaderboardId, score);
        }
    }

    public void saveState(int key, String data) {
        states.put(key, data);
    }

    public String loadState(int key) {
        return states.get(key);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        Long best = scores.get(leaderboardId);
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
                .putExtra(EXTRA_BEST_SCORE, best == null ? 0 : best);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_LEADERBOARD);
    }
}
