/*
 * Holds network, action and target strings and passes them in that order to the facade's
 * trackSocial when run on the UI thread.
 */
package com.valvolia;

class TrackSocialRunnable implements Runnable {
	private final String network;
	private final String action;
	private final String target;

	TrackSocialRunnable(String network, String action, String target) {
		this.network = network;
		this.action = action;
		this.target = target;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.trackSocial(network, action, target);
	}
}
