/*
 * Calls the facade's showFreeCoin when run on the UI thread.
 */
package com.valvolia;

class ShowFreeCoinRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.showFreeCoin();
	}
}
