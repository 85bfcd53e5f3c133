/*
 * Wraps a GamesClient for sign-in, cloud saves, achievements and leaderboards. Every method except
 * isAuthorised, signIn and signOut first asks ready. When the client is not signed in, the call is
 * logged and does nothing, so loadFromCloud sends no message and loadAchievements never calls its
 * listener. The screens are started with startActivityForResult, so their results return to the
 * activity under the two request codes.
 */
package com.valvolia;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.Achievement;
import com.google.android.gms.games.GamesClient;
import com.valvolia.achievement.AchievementListener;
import com.valvolia.achievement.HualeAchievement;
import com.valvolia.utils.UnityMassager;

import java.util.List;

/**
 * The game services: sign-in, cloud saves, achievements and leaderboards. A call made before
 * sign-in is logged and ignored.
 */
public class PlayService
{
	/**
	 * Tells apart which screen returned; both leaderboard screens share 5002.
	 */
	static final int REQUEST_ACHIEVEMENTS = 5001;
	static final int REQUEST_LEADERBOARD = 5002;
	
	private final Activity activity;
	private final GamesClient client;
	
	public PlayService(Activity activity)
	{
		this.activity = activity;
		this.client = new GamesClient(activity);
	}
	
	public boolean isAuthorised()
	{
		return client.isSignedIn();
	}
	
	public void signIn()
	{
		client.signIn();
	}
	
	public void signOut()
	{
		client.signOut();
	}
	
	/**
	 * Returns whether the client is signed in and logs the call's name when it is not, so each
	 * guarded method becomes a silent no-op.
	 */
	private boolean ready(String call)
	{
		if (!client.isSignedIn())
		{
			Log.w("PlayService", call + " ignored : not signed in");
		}
		return client.isSignedIn();
	}
	
	public void saveToCloud(int sn, String data)
	{
		if (ready("saveToCloud"))
			client.saveState(sn, data);
	}
	
	/**
	 * Sends "OnLoadFromCloudComplete" with "sn:data", the data empty when nothing was saved.
	 */
	public void loadFromCloud(int sn)
	{
		if (ready("loadFromCloud"))
		{
			String data = client.loadState(sn);
			// For example, slot 1 holding "coins=20" sends "1:coins=20", and an empty slot 1 sends
			// "1:".
			UnityMassager.Send("OnLoadFromCloudComplete", sn + ":" + (data == null ? "" : data));
		}
	}
	
	public void showAchievements()
	{
		if (ready("showAchievements"))
			activity.startActivityForResult(client.getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
	}
	
	public void revealAchievement(String name)
	{
		if (ready("revealAchievement"))
			client.revealAchievement(name);
	}
	
	public void unlockAchievement(String name)
	{
		if (ready("unlockAchievement"))
			client.unlockAchievement(name);
	}
	
	public void incrementAchievement(String name, int step)
	{
		if (ready("incrementAchievement"))
			client.incrementAchievement(name, step);
	}
	
	public void loadAchievements(AchievementListener l)
	{
		if (ready("loadAchievements"))
		{
			List<Achievement> loaded = client.loadAchievements();
			// Copies the loaded achievements into the array in the same order. An empty list gives
			// an empty array, and the listener is still called.
			HualeAchievement[] achievements = new HualeAchievement[loaded.size()];
			for (int i = 0; i < achievements.length; i++)
			{
				Achievement a = loaded.get(i);
				achievements[i] = new HualeAchievement(a.getId(), a.getName(), a.getState(), a.getSteps());
			}
			l.onAchievementsLoaded(achievements);
		}
	}
	
	public void showLeaderBoard(String id)
	{
		if (ready("showLeaderBoard"))
			activity.startActivityForResult(client.getLeaderboardIntent(id), REQUEST_LEADERBOARD);
	}
	
	public void showAllLeaderBoards()
	{
		if (ready("showAllLeaderBoards"))
			activity.startActivityForResult(client.getAllLeaderboardsIntent(), REQUEST_LEADERBOARD);
	}
	
	public void submitScore(String id, long score)
	{
		if (ready("submitScore"))
			client.submitScore(id, score);
	}
}
