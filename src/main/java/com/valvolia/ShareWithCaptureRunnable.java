/*
 * Starts a share through the facade, passing the capture flag unchanged.
 */
package com.valvolia;

class ShareWithCaptureRunnable implements Runnable {
	private final boolean capture;

	ShareWithCaptureRunnable(boolean capture) {
		this.capture = capture;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.share(capture);
	}
}
