/*
 * Passes the stored dynamic string to the facade's MYW_submitDynamic on the UI thread.
 */
package com.valvolia;

class SubmitDynamicRunnable implements Runnable {
	private final String dynamic;

	SubmitDynamicRunnable(String dynamic) {
		this.dynamic = dynamic;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_submitDynamic(dynamic);
	}
}
