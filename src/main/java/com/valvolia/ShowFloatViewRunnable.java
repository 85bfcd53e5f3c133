/*
 * Calls the facade's MYW_showFloatView with the stored isShowRank flag, on the UI thread.
 */
package com.valvolia;

class ShowFloatViewRunnable implements Runnable {
	private final boolean isShowRank;

	ShowFloatViewRunnable(boolean isShowRank) {
		this.isShowRank = isShowRank;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.MYW_showFloatView(isShowRank);
	}
}
