/*
 * Converts the stored int mode and position to IAd enums only when run, then shows the ad with a
 * ShowAdCallback given this runnable and both raw ints.
 */
package com.valvolia;

import com.valvolia.ad.IAd;

class ShowAdRunnable implements Runnable {
	private final int mode;
	private final int pos;

	ShowAdRunnable(int mode, int pos) {
		this.mode = mode;
		this.pos = pos;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.showAd(IAd.AD_MODE.valueOf(mode),
				IAd.AD_POS.valueOf(pos), new ShowAdCallback(this, mode, pos));
	}
}
