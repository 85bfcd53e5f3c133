/*
 * Holds the plugin's configuration as static fields whose compiled-in defaults load() can replace
 * from an encoded JSON asset. decrypt turns the raw asset stream into text. load parses it once
 * and copies recognised keys over the matching fields. getSetting reads one digit per SETTING_IDX
 * from CONF_SETTING to decide which ads and push features are on. ask4AcceptNotification starts
 * the delayed ad countdown on the UI thread and then the background service.
 */
package com.valvolia.define;

import android.app.Activity;
import android.content.Context;

import com.valvolia.HualeFacade;
import com.valvolia.service.MyService;
import com.valvolia.utils.PluginUtils;

import java.io.DataInputStream;
import java.io.InputStream;

import org.json.JSONObject;

public final class PluginConfig {
	/**
	 * 廣告出現類型定意
	 * 
	 * */
	public static enum INTERSTITIAL_MODE {
		DISABLE(0),
		RANDOM(1),
		HUALE(2),
		ADMOB(3),
		CHARTBOOST(4),
		WEBVIEW(5),
		HUALE_FULL(6);
		private int type;
		
		INTERSTITIAL_MODE(int v){
			type = v;
		}
		
		public int getMode(){
			return type;
		}
		
		@Override
		public String toString() {
			switch(type){
			case 0:
				return "DISABLE";
			case 2:
				return "HUALE";
			case 3:
				return "ADMOB";
			case 4:
				return "CHARTBOOST";
			case 5:
				return "WEBVIEW";
			case 6:
				return "HUALE_FULL";
			default:
				return "RANDOM";
			}
		}

		public static INTERSTITIAL_MODE valueOf(int v){
			switch(v){
			case 0:
				return DISABLE;
			case 2:
				return HUALE;
			case 3:
				return ADMOB;
			case 4:
				return CHARTBOOST;
			case 5:
				return WEBVIEW;
			case 6:
				return HUALE_FULL;
			default:
				return RANDOM;
			}
		}
	};
	
	public static enum SETTING_IDX {
		PUSH(0),
		PUSH_ASK(1),
		BANNER(2),
		START_AD(3),
		PAUSE_AD(4),
		PASSLEVEL_AD(5),
		CUSTOM_AD(6),
		FREECOIN(7),
		AD_CLICK_EVENT(8),
		PUSH_CLICK_EVENT(9),
		BANNER_TYPE(10);
		
		private int idx;
		
		SETTING_IDX(int _idx) {
			idx = _idx;
		}
		
		public int getIdx(){
			return idx;
		}
	};

    public static final String GOOGLE_SCHEME = "market://details?id=";
    public static final String GOOGLE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String AMAZON_SCHEME = "amzn://aps/android?p=";
    public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?s=";
    public static final String AMAZON_PACKAGE_NAME = "com.amazon.venezia";
	
	public static int CONF_APPID = 0; // config appid

	public static String CONF_PLATFORM = "android";
	public static String CONF_PUSH_URL = "http://www.news-portal.example/mobile/push.php";
	/**
	 * One decimal digit per SETTING_IDX position, read by getSetting; this default gives PUSH 2,
	 * PUSH_ASK and BANNER_TYPE 0, and every other index 1.
	 */
	public static String CONF_SETTING = "20111111110";
	// more game error url
	public static String FETCH_GAME_ERROR_URL = "http://games-studio.example/mobile/more";
	// google market redirect
	public static String GOOGLE_MARKET = "market://";
	public static String GOOGLE_MARKET_HTTPS = "https://play.google.com/store/apps/";
	public static String GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending";
	// more game page timeout time
	public static int LOAD_TIME_OUT = 30 * 1000;

	public static String INACTIVE = "http://news-portal.example/mobile/inactive.php";

	public static String RANK_API_URL = "";
	
	public static String RANK_URL = "http://news-portal.example/mobile/rank.php";

	public static String CONF_MORE_URL = "http://games-studio.example/mobile/more";
	public static String HLAD_URL = "http://games-studio.example/mobile/hlad.php";

	public static boolean SHOW_MORE_IN_VEBVIEW = true;
	public static boolean HAS_RANK = false;
	public static boolean HAS_GOOGLE_SERVICE = false;
	public static boolean HAS_PAYMENT = false;
	/**
	 * Defaults are 24*60*60 = 86400 and ten times that, 864000; load may replace them from the
	 * "sleep" and "reask" keys.
	 */
	public static int PUSH_SLEEP_TIME = 24*60*60;
	public static int REASK_PUSH_TIME = 10*24*60*60;
	
	private static JSONObject confObject = null;
	private static String confData = null;

	
	/**
	 * Does nothing when the facade has no activity. The countdown is created on the UI thread
	 * because CountDownTimer delivers its callbacks on the Looper of the thread that builds it.
	 */
	public static void ask4AcceptNotification(){
		PluginUtils.println("call method ask4AcceptNotification()");
		Activity activity = HualeFacade.Instance().context();
		if(activity != null) {
			PluginUtils.println("On get jsondata complete.");

			activity.runOnUiThread(new CountdownStarter());

			MyService.startIfPossible(activity);
		}
	}
	
	public static String getConfData(){
		return confData;
	}
	
	public static JSONObject getConfObject(){
		return confObject;
	}

	/**
	 * Expects one key byte, then a four-byte big-endian length, then that many payload bytes; any
	 * exception is printed and null is returned.
	 */
	public static String decrypt(InputStream is) {
		String data = null;
		try {
			DataInputStream dis = new DataInputStream(is);
			int key = dis.read();
			byte[] bytes = new byte[dis.readInt()];
			dis.read(bytes);

			// A byte read as signed is always below 128, so each byte is reduced by the key and
			// wraps on the cast back: key 3 turns 0x44 into 0x41 and 0x01 into 0xFE.
			for (int i = 0, l = bytes.length; i < l; i++) {
				int t = bytes[i];
				if ((t + key) <= 255 || t < 128) {
					t -= key;
				}
				bytes[i] = (byte) t;
			}
			dis.close();
			data = new String(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Works only while confObject is null, so a successful load is not repeated, while a decrypt
	 * or parse failure leaves it null for a later retry. Each optX call falls back to the field's
	 * current value, so missing keys keep the defaults.
	 */
	public static void load(Context activity) {
		if (confObject == null) {
			try {
				// 從assets/raw讀取的cf檔
				confData = decrypt(activity.getApplicationContext().getAssets().open("raw/cf"));
				confObject = new JSONObject(confData);
				FETCH_GAME_ERROR_URL = confObject.optString("error_url", FETCH_GAME_ERROR_URL);
				GOOGLE_MARKET = confObject.optString("market", GOOGLE_MARKET);
				GOOGLE_MARKET_HTTPS = confObject.optString("mk_http", GOOGLE_MARKET_HTTPS);
				GOOGLE_PLAY_STORE_PACKAGE = confObject.optString("ps_pkg_name", GOOGLE_PLAY_STORE_PACKAGE);
				LOAD_TIME_OUT = confObject.optInt("timeout", LOAD_TIME_OUT);

				// Only the exact value 1 enables it; an absent key counts as 0.
				HAS_GOOGLE_SERVICE = confObject.optInt("has_gs", 0) == 1;
				CONF_PUSH_URL = confObject.optString("hp_url", CONF_PUSH_URL);
				CONF_PLATFORM = confObject.optString("platform", CONF_PLATFORM);
				CONF_APPID = confObject.optInt("appid", CONF_APPID);
				INACTIVE = confObject.optString("inactive", INACTIVE);
				RANK_URL = confObject.optString("rank_url", RANK_URL);
				HLAD_URL = confObject.optString("hlad_url", HLAD_URL);
				RANK_API_URL = confObject.optString("rank_api_url", RANK_API_URL);
				// True only when the URL starts with "http" in any letter case, which covers https
				// too; the empty default gives false.
				HAS_RANK = RANK_API_URL.toLowerCase().startsWith("http");
				CONF_MORE_URL = confObject.optString("moreurl", CONF_MORE_URL);
				SHOW_MORE_IN_VEBVIEW = confObject.optInt("more_in", 1) == 1;
				// getInt throws on a value that is not a number; the catch then skips the sleep
				// and reask keys, so they keep their defaults.
				if(confObject.has("payment")){
					HAS_PAYMENT = confObject.getInt("payment") != 0;
				}

				PUSH_SLEEP_TIME = confObject.optInt("sleep", PUSH_SLEEP_TIME);
				REASK_PUSH_TIME = confObject.optInt("reask", REASK_PUSH_TIME);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 廣告設定讀取 **/
	public static int getSetting(SETTING_IDX idx){
		// The digit's ASCII code minus 0x30 gives its value: '1' is 0x31, so the result is 1.
		byte[] bytes = CONF_SETTING.getBytes();
		int i = idx.getIdx();
		// An index past the end of the string falls back to position 0, the PUSH digit.
		if(i >= bytes.length) {
			i = 0;
		}
		return bytes[i] - 0x30;
	}
}
