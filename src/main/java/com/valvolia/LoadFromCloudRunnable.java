/*
 * Requests a cloud load for an integer key through the facade on the UI thread.
 */
package com.valvolia;

class LoadFromCloudRunnable implements Runnable {
	private final int keyNum;

	LoadFromCloudRunnable(int keyNum) {
		this.keyNum = keyNum;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.loadFromCloud(keyNum);
	}
}
