/*
 * Carries an achievement id and a step count from IncrementAchievement to the facade, run on the
 * UI thread.
 */
package com.valvolia;

class IncrementAchievementRunnable implements Runnable {
	private final String achievementId;
	private final int numSteps;

	IncrementAchievementRunnable(String achievementId, int numSteps) {
		this.achievementId = achievementId;
		this.numSteps = numSteps;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.incrementAchievement(achievementId, numSteps);
	}
}
