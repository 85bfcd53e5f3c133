/*
 * Chooses and shows an ad when run. With ads off, only the exit position does anything, and it
 * opens the exit dialog. With ads on, a banner goes to BannerAd and the exit position goes to the
 * manager's exit ad. Any other interstitial reads the setting slot for its position and shows the
 * network that the slot's value maps to.
 */
package com.valvolia;

import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.ad.InterstitialAdManager;
import com.valvolia.define.PluginConfig;
import com.valvolia.define.PluginConfig.INTERSTITIAL_MODE;

import java.util.Random;

/**
 * Shows an ad on the UI thread; an interstitial is picked by its position's setting digit.
 */
class AdShowTask implements Runnable
{
	/**
	 * RANDOM picks evenly among these three; RANDOM itself is absent, so the recursive call goes
	 * at most one level deep.
	 */
	private static final INTERSTITIAL_MODE[] RANDOM_MODES = { INTERSTITIAL_MODE.HUALE, INTERSTITIAL_MODE.HUALE_FULL, INTERSTITIAL_MODE.CHARTBOOST };
	private static final Random random = new Random();
	
	private final HualeFacade facade;
	private final IAd.AD_MODE mode;
	private final IAdListener listener;
	private final IAd.AD_POS position;
	
	AdShowTask(HualeFacade facade, IAd.AD_MODE mode, IAdListener listener, IAd.AD_POS position)
	{
		this.facade = facade;
		this.mode = mode;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void run()
	{
		if (!HualeFacade.ENABLE_AD)
		{
			if (position == IAd.AD_POS.GAME_EXIT)
			{
				new ExitDialog(facade, listener).run();
			}
		}
		else if (mode == IAd.AD_MODE.BANNER)
		{
			facade.banner.show(true, listener, position);
		}
		else if (position == IAd.AD_POS.GAME_EXIT)
		{
			InterstitialAdManager.getInstance().showExitAd(listener);
		}
		else
		{
			// Each interstitial position reads its own setting slot, so two positions can use
			// different networks.
			showInterstitial(INTERSTITIAL_MODE.valueOf(PluginConfig.getSetting(InterstitialAdManager.setting(position))));
		}
	}
	
	private void showInterstitial(INTERSTITIAL_MODE interstitial)
	{
		switch (interstitial)
		{
			case RANDOM:
				showInterstitial(RANDOM_MODES[random.nextInt(RANDOM_MODES.length)]);
				break;
			case HUALE:
			// HUALE and ADMOB both go through the manager's show, which decides how the ad is
			// served.
			case ADMOB:
				InterstitialAdManager.getInstance().show(true, listener, position);
				break;
			case HUALE_FULL:
				InterstitialAdManager.getInstance().showFullScreenOnDemand(true, listener, position);
				break;
			case CHARTBOOST:
				facade.adLifecycle.chartboost.show(true, listener);
				break;
			case WEBVIEW:
				facade.showInWebView(PluginConfig.HLAD_URL);
				break;
			// A mode not matched above shows nothing and calls no listener.
			default:
				break;
		}
	}
}
