/*
 * Calls the facade's MYW_showRank when run on the UI thread.
 */
package com.valvolia;

class ShowRankRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_showRank();
	}
}
