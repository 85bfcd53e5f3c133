/*
 * Serves as the one object a game activity calls for ads, billing, play-service sign-in,
 * achievements, leaderboards, cloud saves, sharing, analytics, offer-wall coins and ranking
 * requests. onCreate stores the activity and posts an InitTask to the UI thread. Most methods
 * forward to collaborators held in package-private fields (adLifecycle, banner, payment, service,
 * tracker) and skip the call while that collaborator is null. Ad, billing and free-coin requests
 * are posted to the activity's UI thread as task objects, so game threads may call them. The host
 * activity must forward its lifecycle callbacks, and onResume, onPause, onStart and onStop need
 * adLifecycle to be set before they run.
 */
package com.valvolia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.tapjoy.OfferWall;
import com.valvolia.achievement.AchievementListener;
import com.valvolia.ad.AdLifecycle;
import com.valvolia.ad.BannerAd;
import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;
import com.valvolia.define.PluginConfig;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.fee.PaymentHandler;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.rank.RankUtil;
import com.valvolia.rank.RankUtil.IRankResultListener;
import com.valvolia.utils.CommonUtil;
import com.valvolia.utils.PluginUtils;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IAd routes ad show and hide requests through the same UI-thread posting as the rest
 * of the facade.
 */
public final class HualeFacade implements IAd
{
	/**
	 * Passed through onCreate to InitTask; success() carries no data.
	 */
	public interface IHualeListener
	{
		public void success();
	}
	
	public static boolean ENABLE_AD = true;
	
	/**
	 * volatile so the double-checked locking in Instance() never hands another thread a reference
	 * to a partly built object.
	 */
	private static volatile HualeFacade instance;
	
	AdLifecycle adLifecycle;
	BannerAd banner;
	/**
	 * Null means no billing backend: getPaymentType returns 0, isBillingSupported and isMusicOn
	 * return true, isBillingPurchased returns false, and doBilling only logs.
	 */
	PaymentHandler payment;
	
	/**
	 * While null, every play-service method below does nothing, and hasAuthorised reports false.
	 */
	PlayService service;
	
	String paymentJson;
	JSONObject paymentInfo;
	/**
	 * getProperty reads this without a null check, so it must be assigned before that call.
	 */
	JSONObject properties;
	
	// Result callback read by the billing test dialog buttons
	IPaymentResult paymentResult;
	
	/**
	 * Set only by onCreate when a different activity is passed. showAd, hideAd, share,
	 * openMoreGame and getXData return silently while it is null.
	 */
	Activity activity;
	
	/**
	 * Every track method does nothing while this is null, except that trackEvent still prints its
	 * line.
	 */
	Tracker tracker = null;
	
	public Activity context() { return activity; }
	
	private HualeFacade()
	{
	}
	
	public void sendTJEvent(String key)
	{
		OfferWall.sendEvent(key);
	}
	
	/**
	 * Lazily creates the single instance. The second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static HualeFacade Instance()
	{
		if (instance == null)
		{
			synchronized (HualeFacade.class)
			{
				if (instance == null)
				{
					instance = new HualeFacade();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Resumes ads, shows the banner and resumes billing. If the free-coin setting is on, it takes
	 * the offer wall's earned-coin count and reports it only when positive and l is not null: 50
	 * calls l.onResult(50), and 0 makes no call.
	 */
	public void onResume(IFreeResultListener l)
	{
		adLifecycle.onResume();
		
		banner.show();
		
		if (payment != null)
		{
			payment.onResume();
		}
		
		if (hasFreeCoin())
		{
			int coins = OfferWall.takeEarnedCoins();
			if (coins > 0 && l != null)
				l.onResult(coins);
		}
	}
	
	/**
	 * The value is stored here as well as in the handler because the billing test dialog's buttons
	 * read paymentResult directly, so a replacement affects later button presses.
	 */
	public void setPaymentCallback(IPaymentResult l)
	{
		paymentResult = l;
		if (payment != null)
			payment.setResultListener(l);
	}
	
	public void onPause()
	{
		adLifecycle.onPause();
		
		if (payment != null)
			payment.onPause();
	}
	
	/**
	 * Billing is initialised on every start and torn down with onDestroy on every stop, so it is
	 * set up again after each stop.
	 */
	public void onStart()
	{
		adLifecycle.onStart();
		if (payment != null)
			payment.initialize();
	}
	
	public void onStop()
	{
		adLifecycle.onStop();
		if (payment != null)
			payment.onDestroy();
	}
	
	/**
	 * Null-checks adLifecycle as well, so it can run even when initialisation never assigned it.
	 */
	public void onDestroy()
	{
		if (adLifecycle != null)
		{
			adLifecycle.onDestroy();
		}
		if (payment != null)
		{
			payment.release();
		}
	}
	
	/**
	 * Returns the billing handler's answer, or true when there is no handler.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (payment != null)
		{
			return payment.onActivityResult(requestCode, resultCode, data);
		}
		else
		{
			return true;
		}
	}
	
	public JSONObject getConfObj()
	{
		return PluginConfig.getConfObject();
	}
	
	/**
	 * Shorthand for the full form with no listeners and isSubscription false.
	 */
	public void onCreate(Activity gameActivity)
	{
		onCreate(gameActivity, null, null, false);
	}
	
	public void onCreate(Activity gameActivity, IHualeListener lis, IAdListener ad, boolean isSubscription)
	{
		// A repeat call with the same activity is ignored, so InitTask is posted once per distinct
		// activity. CommonUtil.context switches to the new activity before that post.
		if (activity != gameActivity)
		{
			activity = gameActivity;
			CommonUtil.context = gameActivity;
			activity.runOnUiThread(new InitTask(this, lis, ad));
		}
	}
	
	/**
	 * The drawing cache is copied into a new bitmap before the cache is disabled, so the returned
	 * image stays usable afterwards.
	 */
	private Bitmap captureScreen()
	{
		View root = activity.getWindow().getDecorView().getRootView();
		root.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(root.getDrawingCache());
		root.setDrawingCacheEnabled(false);
		
		return bmp;
	}
	
	// ------------------
	// / / ADS
	// ------------------
	
	@Override
	public void showAd(AD_MODE mode, AD_POS position)
	{
		// Same as the three-argument form with no listener.
		showAd(mode, position, null);
	}
	
	public void closeBanner()
	{
		if (banner != null)
		{
			banner.close();
		}
	}
	
	@Override
	public void showAd(AD_MODE mode, AD_POS position, IAdListener listener)
	{
		// Nothing is posted before onCreate has set the activity.
		if (activity != null)
		{
			activity.runOnUiThread(new AdShowTask(this, mode, listener, position));
		}
	}
	
	@Override
	public void hideAd(AD_MODE mode)
	{
		if (activity != null)
		{
			activity.runOnUiThread(new AdHideTask(this, mode));
		}
	}
	
	/**
	 * Requests the game-exit interstitial and returns true whether or not an ad appears.
	 */
	public boolean onQuit()
	{
		showAd(AD_MODE.INTERSTITIAL, AD_POS.GAME_EXIT);
		return true;
	}	
	// ------------------
	// / / Upper Platform
	// ------------------
	
	private String buildUrl(Context context, String url)
	{
		String baseurl = url;
		// Separator is '?' unless the url already has a query, which gets '&'.
		if (url.lastIndexOf("?") < 0)
			baseurl += "?";
		else
			baseurl += "&";
		
		// The config is loaded before CONF_PLATFORM is read below.
		PluginConfig.load(context);
		
		String lang = getLangCode();
		String country = getCountryCode();
		
		// Chinese is split by country: zh with CN becomes zh-CN, zh with any other country (e.g.
		// TW) becomes zh-TW, and other languages pass through unchanged.
		if (lang.toLowerCase().equals("zh"))
		{
			if (country.toLowerCase().equals("cn"))
				lang = "zh-CN";
			else
				lang = "zh-TW";
		}
		
		// The uid stays "test" only when context is null; otherwise it comes from the bridge's
		// getUid.
		String uid = "test";
		if (context != null)
			uid = (String) PluginBridge.invoke(context.getApplicationContext(), "getUid", new Class[] {}, new Object[] {});
		// With base "more", English and US the result is
		// "more?lang=en&uid=U&country=US&platform=P&v=T". T is the current time in milliseconds,
		// so each call gives a distinct URL.
		return baseurl + "lang=" + lang + "&uid=" + uid + "&country=" + country + "&platform=" + PluginConfig.CONF_PLATFORM + "&v=" + System.currentTimeMillis();
	}
	
	private void openMoreGame(boolean isInWebView)
	{
		if (activity != null)
		{
			// Decorates CONF_MORE_URL through buildUrl, opens it in the in-app web view or through
			// CommonUtil, then tracks a MOREGAME event with value 0.
			String url = getMoreUrl();
			if (isInWebView)
			{
				MoreGameWeb.show(url);
			}
			else
			{
				CommonUtil.GoToUrl(url);
			}
			trackEvent("MOREGAME", "HUALE", 0);
		}
	}
	
	public void showInWebView(String url)
	{
		showInWebView(activity, url);
	}
	
	public void showInWebView(Context context, String url)
	{
		// Only URLs starting with "http" (which also admits "https") are decorated and shown; null
		// and every other string are ignored.
		if (url != null && url.startsWith("http"))
		{
			url = buildUrl(context, url);
			MoreGameWeb.show(url);
		}
	}
	
	public void showMoreGame(boolean isInWebView)
	{
		openMoreGame(isInWebView);
	}
	
	public void showMoreGame()
	{
		// Uses the configured default for choosing between the web view and external opening.
		showMoreGame(PluginConfig.SHOW_MORE_IN_VEBVIEW);
	}
	
	public void showHualeRanklist()
	{
		try
		{
			// Starts MoreGameWeb as an activity with the rank URL in EXTRA_TEXT. This URL skips
			// buildUrl, so it carries only the app id and lang.
			Class<?> cls = Class.forName("com.valvolia.more.MoreGameWeb");
			if (cls != null)
			{
				Intent tp = new Intent(activity, cls);
				String url = PluginConfig.RANK_URL + "?id=" + PluginConfig.CONF_APPID + "&lang=" + PluginUtils.lang();
				activity.startActivity(tp.putExtra(Intent.EXTRA_TEXT, url));
			}
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public String getLangCode()
	{
		return Locale.getDefault().getLanguage();
	}
	
	public String getCountryCode()
	{
		return Locale.getDefault().getCountry();
	}
	
	public String getMoreUrl()
	{
		return getMoreUrl(activity);
	}
	
	public String getMoreUrl(Context context)
	{
		return buildUrl(context, PluginConfig.CONF_MORE_URL);
	}
	
	public boolean isHasMoreGame()
	{
		// True only when CONF_MORE_URL is non-null and non-empty.
		return PluginConfig.CONF_MORE_URL != null && !PluginConfig.CONF_MORE_URL.equals("");
	}
	
	public String getUniqueIdentifier()
	{
		final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		final String tmDevice, tmSerial, androidId;
		tmDevice = tm.getSubscriberId();
		
		tmSerial = tm.getDeviceId();
		
		androidId = android.provider.Settings.Secure.getString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		
		// Each missing id counts as empty before the three are joined and md5-hashed, so the
		// result stays the same while those ids stay the same.
		String tres = (tmDevice == null ? "" : tmDevice) + (tmSerial == null ? "" : tmSerial) + (androidId == null ? "" : androidId);
		
		return PluginUtils.md5(tres);
	}
	
	public PlayService getHualeService()
	{
		return service;
	}
	
	// ------------------
	// / / Payment
	// ------------------
	
	public int getPaymentType()
	{
		// Returns the handler's status code, or 0 without a handler.
		if (payment != null)
			return payment.getStatus();
		else
			return 0;
	}
	
	public PaymentHandler getPayment()
	{
		return payment;
	}
	
	public String paymentJson()
	{
		return paymentJson;
	}
	
	public JSONObject paymentInfo()
	{
		return paymentInfo;
	}
	
	public boolean isBillingSupported()
	{
		if (payment != null)
			return payment.isReady();
		else
			return true;
	}
	
	public boolean isBillingPurchased(int id)
	{
		// Answers with the handler's canPurchase for id, or false without a handler.
		if (payment != null)
			return payment.canPurchase(id);
		else
			return false;
	}
	
	public void doBilling(int pid)
	{
		if (payment != null)
		{
			Log.w("HualeFacade", "DoBilling : " + pid);
			// Needs onCreate to have set the activity whenever a handler exists, since the task is
			// posted through it.
			activity.runOnUiThread(new BillingTask(this, pid));
		}
		else
		{
			Log.w("HualeFacade", "DoBilling Failed : " + pid + " , the paymentAdaptor is null !!");
		}
	}
	
	public boolean isMusicOn()
	{
		// Answers with the billing handler's isEnabled, or true without a handler.
		if (payment != null)
			return payment.isEnabled();
		else
			return true;
	}
	
	// ------------------
	// / / Play Service
	// ------------------
	
	public boolean hasAuthorised()
	{
		if (service != null)
		{
			return service.isAuthorised();
		}
		else
		{
			return false;
		}
	}
	
	public void signIn()
	{
		if (service != null)
			service.signIn();
	}
	
	public void signOut()
	{
		if (service != null)
			service.signOut();
	}
	
	public void saveToCloud(int sn, String data)
	{
		if (service != null)
			service.saveToCloud(sn, data);
	}
	
	public void loadFromCloud(int sn)
	{
		if (service != null)
			service.loadFromCloud(sn);
	}
	
	public void showAchievements()
	{
		if (service != null)
			service.showAchievements();
	}
	
	public void revealAchievement(String name)
	{
		if (service != null)
			service.revealAchievement(name);
	}
	
	public void unlockAchievement(String name)
	{
		if (service != null)
			service.unlockAchievement(name);
	}
	
	public void incrementAchievement(String name, int step)
	{
		if (service != null)
			service.incrementAchievement(name, step);
	}
	
	public void loadAchievements(AchievementListener l)
	{
		if (service != null)
			service.loadAchievements(l);
	}
	
	public void showLeaderBoards(String id)
	{
		if (service != null)
			service.showLeaderBoard(id);
	}
	
	public void showAllLeaderBoards()
	{
		if (service != null)
			service.showAllLeaderBoards();
	}
	
	public void submitScore(String id, long score)
	{
		if (service != null)
			service.submitScore(id, score);
	}
	
	public void share(boolean includeImage)
	{
		if (activity != null)
		{
			// Looks up this app's entry by CONF_APPID in the bridge's cached game list. Nothing is
			// shared when the entry or either share field is missing, and a JSON error is only
			// printed.
			JSONObject gameList = (JSONObject) PluginBridge.invoke(activity, "cachedGameList", new Class[] {}, new Object[] {});
			String id = String.valueOf(PluginConfig.CONF_APPID);
			if (gameList.has(id))
			{
				try
				{
					JSONObject game = (JSONObject) gameList.get(id);
					if (game.has("sharetitle") && game.has("sharedesc"))
					{
						share((String) game.get("sharetitle"), (String) game.get("sharedesc"), includeImage);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public void share(String title, String text, boolean includePreview)
	{
		if (activity != null)
		{
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			// With a preview, the screen capture is inserted as a new external MediaStore image
			// titled and described by title and text, written as JPEG at quality 100, and attached
			// as EXTRA_STREAM. Otherwise only plain text is sent.
			if (includePreview)
			{
				share.setType("image/jpeg");
				Bitmap screen = captureScreen();
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, title);
				values.put(MediaStore.Images.Media.DESCRIPTION, text);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				try
				{
					OutputStream outstream = activity.getContentResolver().openOutputStream(uri);
					screen.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
					outstream.close();
				}
				catch (Exception e)
				{
					// A failed write is only logged, and the URI is still attached below.
					Log.e("HualeFacade", e.getLocalizedMessage());
				}
				
				share.putExtra(Intent.EXTRA_STREAM, uri);
			}
			else
			{
				share.setType("text/plain");
			}
			
			share.putExtra(Intent.EXTRA_SUBJECT, title);
			share.putExtra(Intent.EXTRA_TEXT, text);
			// Subject and text are set in both cases, and the chooser is titled with title.
			activity.startActivity(Intent.createChooser(share, title));
		}
	}
	
	// In-App Tracking
	
	public void trackView(String page)
	{
		if (tracker != null)
		{
			tracker.sendView(page);
		}
	}
	
	public void trackTiming(String category, long time, String name, String label)
	{
		if (tracker != null)
			tracker.sendTiming(category, time, name, label);
	}
	
	public void trackSocial(String network, String action, String target)
	{
		if (tracker != null)
			tracker.sendSocial(network, action, target);
	}
	
	public void trackException(String description, boolean isFatal)
	{
		if (tracker != null)
			tracker.sendException(description, isFatal);
	}
	
	public void trackEvent(String event, String tag, Long value)
	{
		// The event category is always the app id.
		if (tracker != null)
			tracker.sendEvent(String.valueOf(PluginConfig.CONF_APPID), event, tag, value);
		
		PluginUtils.println("TrackEvent : " + event + " , " + tag + " , " + value);
	}
	
	public void trackEvent(String event, String tag, long value)
	{
		// Boxes value to call the Long overload.
		trackEvent(event, tag, Long.valueOf(value));
	}
	
	public void trackTransaction(String transactionId, long itemPrice, long tax, long shipping)
	{
		if (tracker != null)
		{
			// tax and shipping go to the builder's micros setters, so they are expected in
			// millionths of a currency unit.
			Transaction transaction = new Transaction.Builder(transactionId, itemPrice).setAffiliation("In-App Store").setTotalTaxInMicros(tax).setShippingCostInMicros(shipping).build();
			tracker.sendTransaction(transaction);
		}
	}
	
	public void trackTransactionItem(String transactionId, long itemPrice, long tax, long shipping, String SKU, String itemName, long price, long quantity, String category)
	{
		if (tracker != null)
		{
			Transaction transaction = new Transaction.Builder(transactionId, itemPrice).setAffiliation("In-App Store").setTotalTaxInMicros(tax).setShippingCostInMicros(shipping).build();
			// Builds the same transaction as trackTransaction plus one item, and both are sent in
			// one hit.
			transaction.addItem(new Transaction.Item.Builder(SKU, itemName, price, quantity).setProductCategory(category).build());
			tracker.sendTransaction(transaction);
		}
	}
	
	public void showFreeCoin()
	{
		// A FreeCoinTask is posted only when the FREECOIN setting is above zero.
		if (hasFreeCoin())
			activity.runOnUiThread(new FreeCoinTask(this));
	}
	
	public boolean hasFreeCoin()
	{
		return PluginConfig.getSetting(PluginConfig.SETTING_IDX.FREECOIN) > 0;
	}
	
	// ---------------------------
	// / / Start ----> ranking
	// ---------------------------
	public void MYW_showFloatView(boolean b)
	{
	}
	
	public void MYW_showRank()
	{
	}
	
	public void MYW_showSns()
	{
	}
	
	public void MYW_submitAchievement(int os, String mygameid, String myuserid)
	{
	}
	
	public void MYW_showTheyAlsePlay()
	{
	}
	
	public void MYW_submitDynamic(String info)
	{
	}
	
	public void MYW_submitScore(int leaderboardid, String data)
	{
	}
	
	public String MYW_getHistoryBestScore()
	{
		return "";
	}
	
	@SuppressLint("DefaultLocale")
	public String MYW_getColorString(String s, String s1)
	{
		return s;
	}
	
	public String MYW_getNickName()
	{
		return "";
	}
	
	// ---------------------------
	// / / End ----> ranking
	// ---------------------------
	
	// ---------------------------
	// / / Start ----> rank
	// ---------------------------
	public void setHualeRank(String uid, String score, int mod, IRankResultListener... listener)
	{
		// The listener varargs are optional: only the first is used, and none passes null.
		RankUtil.submitRank(uid, score, mod, listener.length > 0 ? listener[0] : null);
	}
	
	public void getHualeRank(String level, int r1, int r2, boolean desc, IRankResultListener l)
	{
		RankUtil.requestRank(level, r1, r2, desc, l);
	}
	
	public void setHualeLevelRank(String uid, String score, int level, int mod, IRankResultListener... listener)
	{
		// As in setHualeRank, only the first listener is used, and none passes null.
		RankUtil.submitRankWithLimit(uid, score, level, mod, listener.length > 0 ? listener[0] : null);
	}
	
	public void getHualeLevelRank(String uid, int level, int offset, int range, boolean desc, IRankResultListener l)
	{
		RankUtil.requestRankRange(uid, level, offset, range, desc, l);
	}
	
	public void getHualeMyselfRank(String uid, String level, boolean desc, IRankResultListener l)
	{
		RankUtil.requestValue(uid, level, desc, l);
	}
	
	public String getHualeTagTitle(String tag)
	{
		return RankUtil.getTag(tag);
	}
	
	public HashMap<String, String> getHualeRankTags()
	{
		return RankUtil.getTagMap();
	}
	
	public long getHualeWeeklyRankLeftTime(String tag)
	{
		return RankUtil.getTimestamp(tag);
	}
	
	// ---------------------------
	// / / End ----> rank
	// ---------------------------
	
	public String getProperty(String key)
	{
		// optString returns an empty string for a missing key, so callers cannot tell a missing
		// key from an empty value.
		Log.i("HualeFacade", key + " = '" + properties.optString(key) + "'?");
		return properties.optString(key);
	}
	
	public String getXData()
	{
		// Uses this app's own id.
		return getXData(String.valueOf(PluginConfig.CONF_APPID));
	}
	
	public String getXData(String id)
	{
		// Reads the xdata field of the given game in the cached game list. A null activity,
		// missing game, missing field, empty value or any exception yields "", never null.
		String xdata = null;
		if (activity != null)
		{
			try
			{
				JSONObject gameList = (JSONObject) PluginBridge.invoke(activity, "cachedGameList", new Class[] {}, new Object[] {});
				JSONObject game = gameList.optJSONObject(id);
				if (game != null)
				{
					xdata = game.optString("xdata", null);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		
		return xdata == null || xdata.length() < 1 ? "" : xdata;
	}
	
}
