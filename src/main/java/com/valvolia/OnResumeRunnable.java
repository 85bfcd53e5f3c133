/*
 * Forwards resume to the facade with a fresh GetFreeGoldListener for free-gold results.
 */
package com.valvolia;

class OnResumeRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.onResume(HualeFacade4Unity.newFreeResultListener());
	}
}
