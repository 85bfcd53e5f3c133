/*
 * Hides ads of one mode, turning the raw int into IAd.AD_MODE with valueOf only when run.
 */
package com.valvolia;

import com.valvolia.ad.IAd;

class HideAdRunnable implements Runnable {
	private final int mode;

	HideAdRunnable(int mode) {
		this.mode = mode;
	}

	@Override
	public void run() {
		HualeFacade4Unity.facade.hideAd(IAd.AD_MODE.valueOf(mode));
	}
}
