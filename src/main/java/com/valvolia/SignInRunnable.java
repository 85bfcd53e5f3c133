/*
 * Starts sign-in through the facade when run on the UI thread.
 */
package com.valvolia;

class SignInRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.signIn();
	}
}
