/*
 * Reports the stored screen name to the facade's trackView when run on the UI thread.
 */
package com.valvolia;

class TrackViewRunnable implements Runnable {
	private final String appScreen;

	TrackViewRunnable(String appScreen) {
		this.appScreen = appScreen;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackView(appScreen);
	}
}
