/*
 * Forwards the pause lifecycle event to the facade on the UI thread.
 */
package com.valvolia;

class OnPauseRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.onPause();
	}
}
