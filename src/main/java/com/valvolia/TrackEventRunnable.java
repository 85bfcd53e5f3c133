/*
 * Forwards an action, a label and a boxed Long value to the facade's trackEvent on the UI thread;
 * the value may be null.
 */
package com.valvolia;

class TrackEventRunnable implements Runnable {
	private final String action;
	private final String label;
	private final Long value;

	TrackEventRunnable(String action, String label, Long value) {
		this.action = action;
		this.label = label;
		this.value = value;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackEvent(action, label, value);
	}
}
