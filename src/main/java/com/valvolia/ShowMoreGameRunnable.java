/*
 * Calls the facade's showMoreGame with the stored useWebview flag, on the UI thread.
 */
package com.valvolia;

class ShowMoreGameRunnable implements Runnable {
	private final boolean useWebview;

	ShowMoreGameRunnable(boolean useWebview) {
		this.useWebview = useWebview;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showMoreGame(useWebview);
	}
}
