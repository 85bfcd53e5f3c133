/*
 * Reports an exception description, and whether it was fatal, to the facade's trackException on
 * the UI thread.
 */
package com.valvolia;

class TrackExceptionRunnable implements Runnable {
	private final String description;
	private final boolean fatal;

	TrackExceptionRunnable(String description, boolean fatal) {
		this.description = description;
		this.fatal = fatal;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackException(description, fatal);
	}
}
