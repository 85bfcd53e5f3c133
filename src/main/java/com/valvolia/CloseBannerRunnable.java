/*
 * Closes the banner through the shared facade when run on the UI thread.
 */
package com.valvolia;

class CloseBannerRunnable implements Runnable {
	@Override
	public void run() {
		HualeFacade4Unity.facade.closeBanner();
	}
}
