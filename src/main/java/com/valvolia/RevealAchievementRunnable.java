/*
 * Holds one achievement id and asks the facade to reveal it when run on the UI thread.
 */
package com.valvolia;

class RevealAchievementRunnable implements Runnable {
	private final String achievementId;

	RevealAchievementRunnable(String achievementId) {
		this.achievementId = achievementId;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.revealAchievement(achievementId);
	}
}
