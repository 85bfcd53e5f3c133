/*
 * Holds a string achievement id and asks the facade to unlock it when run on the UI thread.
 */
package com.valvolia;

class UnlockAchievementRunnable implements Runnable {
	private final String achievementId;

	UnlockAchievementRunnable(String achievementId) {
		this.achievementId = achievementId;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.unlockAchievement(achievementId);
	}
}
