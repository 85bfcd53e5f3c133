/*
 * Carries an achievement id, its name and a dynamic string to MYW_submitAchievement on the UI
 * thread; here the id is an int, while UnlockAchievementRunnable takes a string.
 */
package com.valvolia;

class SubmitAchievementRunnable implements Runnable {
	private final int achievementId;
	private final String achievementName;
	private final String dynamic;

	SubmitAchievementRunnable(int achievementId, String achievementName, String dynamic) {
		this.achievementId = achievementId;
		this.achievementName = achievementName;
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_submitAchievement(achievementId, achievementName, dynamic);
	}
}
