/*
 * Passes the stored URL unchanged to the facade's showInWebView on the UI thread.
 */
package com.valvolia;

class ShowInWebViewRunnable implements Runnable {
	private final String url;

	ShowInWebViewRunnable(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showInWebView(url);
	}
}
