/*
 * Captures one timing sample of category, interval, name and label and passes them in that order
 * to the facade's trackTiming on the UI thread.
 */
package com.valvolia;

class TrackTimingRunnable implements Runnable {
	private final String category;
	/**
	 * Kept as a long in milliseconds and passed on without conversion.
	 */
	private final long intervalInMilliseconds;
	private final String name;
	private final String label;

	TrackTimingRunnable(String category, long intervalInMilliseconds, String name, String label) {
		this.category = category;
		this.intervalInMilliseconds = intervalInMilliseconds;
		this.name = name;
		this.label = label;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade
				.trackTiming(category, intervalInMilliseconds, name, label);
	}
}
