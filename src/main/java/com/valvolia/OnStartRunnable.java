/*
 * Forwards the start lifecycle event to the facade on the UI thread.
 */
package com.valvolia;

class OnStartRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.onStart();
	}
}
