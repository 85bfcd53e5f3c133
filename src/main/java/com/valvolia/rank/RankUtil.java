package com.valvolia.rank;

import com.valvolia.define.PluginConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Talks to the Huale rank server at PluginConfig.RANK_API_URL, off the UI thread. Boards are
 * named by a tag (submitRank fills the tagged boards) or by a level number. Each answer brings
 * the tags' titles and, for timed boards, the milliseconds left; they are kept for the getters.
 */
public final class RankUtil {
	/**
	 * Hears an answer on the request's own thread: the server's JSON ("list" of {rank, uid,
	 * score}, or "rank" and "score"), or why it failed.
	 */
	public interface IRankResultListener {
		void onSuccess(JSONObject result);

		void onFailure(String error);
	}

	/**
	 * keepTags swaps in whole new maps, so a reader sees either the old map or the new one, never
	 * one half filled.
	 */
	private static volatile HashMap<String, String> tagTitles = new HashMap<String, String>();
	private static volatile HashMap<String, Long> tagTimes = new HashMap<String, Long>();

	private RankUtil() {
	}

	/**
	 * mod: 0 keeps the higher score, 1 the lower, any other the latest.
	 */
	public static void submitRank(String uid, String score, int mod, IRankResultListener l) {
		// For example, uid "u1", score "20" and mod 0 send "act=submit&uid=u1&score=20&mod=0".
		request("act=submit&uid=" + encode(uid) + "&score=" + encode(score) + "&mod=" + mod, l);
	}

	public static void submitRankWithLimit(String uid, String score, int level, int mod, IRankResultListener l) {
		request("act=submit&uid=" + encode(uid) + "&score=" + encode(score) + "&level=" + level + "&mod=" + mod, l);
	}

	/**
	 * Places r1 to r2 (from 1) of the tagged board.
	 */
	public static void requestRank(String tag, int r1, int r2, boolean desc, IRankResultListener l) {
		request("act=rank&tag=" + encode(tag) + "&from=" + r1 + "&to=" + r2 + "&desc=" + desc, l);
	}

	/**
	 * range places of the level's board, starting offset places above the user.
	 */
	public static void requestRankRange(String uid, int level, int offset, int range, boolean desc, IRankResultListener l) {
		request("act=range&uid=" + encode(uid) + "&level=" + level + "&offset=" + offset + "&range=" + range + "&desc=" + desc, l);
	}

	/**
	 * The user's own place and score on the tagged board.
	 */
	public static void requestValue(String uid, String tag, boolean desc, IRankResultListener l) {
		request("act=value&uid=" + encode(uid) + "&tag=" + encode(tag) + "&desc=" + desc, l);
	}

	public static String getTag(String tag) {
		return tagTitles.get(tag);
	}

	public static HashMap<String, String> getTagMap() {
		// Returns the kept map itself, which the next answer replaces rather than updates.
		return tagTitles;
	}

	/**
	 * Gives 0 for a tag the server has not named.
	 */
	public static long getTimestamp(String tag) {
		Long left = tagTimes.get(tag);
		return left == null ? 0 : left;
	}

	private static String encode(String value) {
		try {
			// String.valueOf turns null into the text "null"; an encoding failure gives "".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static void request(final String query, final IRankResultListener l) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Tags are kept before ret is checked, so an answer that failed still updates
					// them.
					JSONObject result = new JSONObject(fetch(PluginConfig.RANK_API_URL + "?appid=" + PluginConfig.CONF_APPID + "&" + query));
					keepTags(result.optJSONObject("tags"));
					// A missing ret counts as a failure.
					if (result.optInt("ret", -1) != 0) {
						throw new Exception(result.optString("msg", "rank server error"));
					}
					// l may be null, and it is called on this request thread, not the UI thread.
					if (l != null) {
						l.onSuccess(result);
					}
				} catch (Exception e) {
					if (l != null) {
						l.onFailure(e.toString());
					}
				}
			}
		}).start();
	}

	/** The body that a GET of the url answers. */
	public static String fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Both the connect and the read are bounded by LOAD_TIME_OUT.
		connection.setConnectTimeout(PluginConfig.LOAD_TIME_OUT);
		connection.setReadTimeout(PluginConfig.LOAD_TIME_OUT);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read gives -1 at the end of the stream; with a non-empty buffer it never gives 0
			// before then.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Disconnects on failure as well.
			connection.disconnect();
		}
	}

	private static void keepTags(JSONObject tags) {
		// An answer without tags keeps the maps already held.
		if (tags != null) {
			HashMap<String, String> titles = new HashMap<String, String>();
			HashMap<String, Long> times = new HashMap<String, Long>();
			for (Iterator<String> keys = tags.keys(); keys.hasNext();) {
				String key = keys.next();
				JSONObject tag = tags.optJSONObject(key);
				// An entry that is not an object still gets "" as its title and 0 as its time.
				titles.put(key, tag == null ? "" : tag.optString("title"));
				times.put(key, tag == null ? 0 : tag.optLong("left"));
			}
			tagTitles = titles;
			tagTimes = times;
		}
	}
}
