/*
 * Starts sign-out through the facade when run on the UI thread.
 */
package com.valvolia;

class SignOutRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.signOut();
	}
}
