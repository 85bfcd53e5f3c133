/*
 * Hides ads by mode: the banner is detached, and any other mode hides both the interstitial
 * manager's ad and the Chartboost ad.
 */
package com.valvolia;

import com.valvolia.ad.IAd;
import com.valvolia.ad.InterstitialAdManager;

/**
 * Hides the banner, or the interstitials, on the UI thread.
 */
class AdHideTask implements Runnable
{
	private final HualeFacade facade;
	private final IAd.AD_MODE mode;
	
	AdHideTask(HualeFacade facade, IAd.AD_MODE mode)
	{
		this.facade = facade;
		this.mode = mode;
	}
	
	@Override
	public void run()
	{
		// Every mode other than BANNER is treated as an interstitial.
		if (mode == IAd.AD_MODE.BANNER)
		{
			facade.banner.show(false, null);
		}
		else
		{
			InterstitialAdManager.getInstance().show(false, null);
			facade.adLifecycle.chartboost.show(false, null);
		}
	}
}
