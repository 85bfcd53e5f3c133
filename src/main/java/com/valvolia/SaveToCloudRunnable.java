/*
 * Holds a key number and a string payload and passes both unchanged to the facade's saveToCloud on
 * the UI thread.
 */
package com.valvolia;

class SaveToCloudRunnable implements Runnable {
	private final int keyNum;
	private final String bytes;

	SaveToCloudRunnable(int keyNum, String bytes) {
		this.keyNum = keyNum;
		this.bytes = bytes;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.saveToCloud(keyNum, bytes);
	}
}
