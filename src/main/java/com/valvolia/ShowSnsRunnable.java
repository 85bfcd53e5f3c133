/*
 * Calls the facade's MYW_showSns when run on the UI thread.
 */
package com.valvolia;

class ShowSnsRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_showSns();
	}
}
