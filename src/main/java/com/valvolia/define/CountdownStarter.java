package com.valvolia.define;

// Waits one second, then shows the ads enabled in the settings.
final class CountdownStarter implements Runnable {
	@Override
	public void run() {
		// Created inside runOnUiThread, so the timer's callbacks arrive on the main thread.
		new AdCountdownTimer(this, 1000, 1000).start();
	}
}
