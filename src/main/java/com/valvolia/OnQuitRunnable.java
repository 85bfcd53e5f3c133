/*
 * Runs the facade's quit handling on the UI thread, after OnQuit has already returned true.
 */
package com.valvolia;

class OnQuitRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.onQuit();
	}
}
