/*
 * Passes one event name to the facade's sendTJEvent when run on the UI thread.
 */
package com.valvolia;

class SendTJEventRunnable implements Runnable {
	private final String eventName;

	SendTJEventRunnable(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.sendTJEvent(eventName);
	}
}
