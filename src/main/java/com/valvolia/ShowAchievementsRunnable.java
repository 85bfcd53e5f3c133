/*
 * Opens the achievements display through the facade on the UI thread.
 */
package com.valvolia;

class ShowAchievementsRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.showAchievements();
	}
}
