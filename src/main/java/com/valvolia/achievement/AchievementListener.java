package com.valvolia.achievement;

/**
 * Hears the achievements that the game service loaded.
 */
public interface AchievementListener {
	/**
	 * Gets all loaded achievements in one call; the array may be empty.
	 */
	void onAchievementsLoaded(HualeAchievement[] achievements);
}
