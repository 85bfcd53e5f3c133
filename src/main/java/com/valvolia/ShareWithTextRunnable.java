/*
 * Holds a title, text and capture flag for the three-argument share overload, run on the UI
 * thread; the capture-only form uses ShareWithCaptureRunnable.
 */
package com.valvolia;

class ShareWithTextRunnable implements Runnable {
	private final String title;
	private final String text;
	private final boolean capture;

	ShareWithTextRunnable(String title, String text, boolean capture) {
		this.title = title;
		this.text = text;
		this.capture = capture;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.share(title, text, capture);
	}
}
