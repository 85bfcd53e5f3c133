/*
 * Fills the facade fields that the other tasks read: properties, tracker, adLifecycle, banner, the
 * payment fields and service. PluginConfig.load runs first, because the config object and the HAS_
 * flags are read after it. The listener hears success only at the end, and there is no failure
 * callback, so an exception on the way means it is never called.
 */
package com.valvolia;

import android.app.Activity;

import com.android.vending.billing.PlayBilling;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.tapjoy.OfferWall;
import com.valvolia.ad.AdLifecycle;
import com.valvolia.ad.IAdListener;
import com.valvolia.define.PluginConfig;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.utils.TimerManager;

import org.json.JSONObject;

/**
 * Sets up the facade on the UI thread: config, timer, web pages, tracker, ads, billing, game
 * services and the offer wall, then starts the countdown and push service and reports success.
 */
class InitTask implements Runnable
{
	private final HualeFacade facade;
	private final HualeFacade.IHualeListener listener;
	private final IAdListener adListener;
	
	InitTask(HualeFacade facade, HualeFacade.IHualeListener listener, IAdListener adListener)
	{
		this.facade = facade;
		this.listener = listener;
		this.adListener = adListener;
	}
	
	@Override
	public void run()
	{
		Activity activity = facade.activity;
		PluginConfig.load(activity);
		TimerManager.Init(activity);
		MoreGameWeb.setContext(activity);
		
		JSONObject config = PluginConfig.getConfObject();
		facade.properties = config;
		
		String gaId = config.optString("ga_id");
		// An absent or empty ga_id leaves tracker null.
		facade.tracker = gaId.length() > 0 ? GoogleAnalytics.getInstance(activity).getTracker(gaId) : null;
		
		facade.adLifecycle = new AdLifecycle(activity, config, adListener);
		// The facade and the lifecycle share one BannerAd, so a hide from the facade and a destroy
		// from the lifecycle act on the same view.
		facade.banner = facade.adLifecycle.banner;
		
		// payment_info is kept twice: as raw text (null if absent) and as an object. optJSONObject
		// gives null when the value is not an object, and BillingTask then reports failure for
		// every id.
		facade.paymentJson = config.optString("payment_info", null);
		facade.paymentInfo = config.optJSONObject("payment_info");
		// With a flag off, the matching field stays null.
		facade.payment = PluginConfig.HAS_PAYMENT ? new PlayBilling() : null;
		
		facade.service = PluginConfig.HAS_GOOGLE_SERVICE ? new PlayService(activity) : null;
		
		OfferWall.connect(activity);
		
		PluginConfig.ask4AcceptNotification();
		if (listener != null)
		{
			listener.success();
		}
	}
}
