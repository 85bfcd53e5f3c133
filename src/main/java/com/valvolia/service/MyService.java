/*
 * Runs a repeating poll on a Handler bound to the main looper. Each tick of run hands fetch to a
 * new worker thread and reschedules itself, so network waits stay off the main thread and the
 * interval does not depend on how long a fetch takes. fetch passes a parsed body to notify, which
 * numbers notifications with a per-instance counter. onStartCommand restarts the cycle and
 * onDestroy cancels the pending tick.
 */
package com.valvolia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.valvolia.define.PluginConfig;
import com.valvolia.rank.RankUtil;

import org.json.JSONObject;

/**
 * The push service: fetches CONF_PUSH_URL off the UI thread, posts a notification for a message
 * it gets ({"title", "message", "url"}; a tap opens the url), and fetches again after
 * PUSH_SLEEP_TIME seconds.
 */
public class MyService extends Service implements Runnable {
	static final String CHANNEL = "push";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int notificationId = 0;

	public static void startIfPossible(Context context) {
		if (PluginConfig.getSetting(PluginConfig.SETTING_IDX.PUSH) > 0) {
			context.startService(new Intent(context, MyService.class));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing any pending tick before posting keeps repeated start commands from stacking two
		// poll cycles on the same Handler.
		handler.removeCallbacks(this);
		handler.post(this);
		return START_STICKY;
	}

	@Override
	public void run() {
		new Thread(new Runnable() {
			public void run() {
				fetch();
			}
		}).start();
		// The delay is in milliseconds, so the seconds value is multiplied by 1000L; the long
		// literal keeps the product from overflowing int.
		handler.postDelayed(this, PluginConfig.PUSH_SLEEP_TIME * 1000L);
	}

	void fetch() {
		try {
			String body = RankUtil.fetch(PluginConfig.CONF_PUSH_URL).trim();
			// A blank or whitespace-only body posts nothing, and a body that is not JSON throws
			// and is only logged below.
			if (body.length() > 0) {
				notify(new JSONObject(body));
			}
		} catch (Exception e) {
			Log.w("MyService", "push fetch failed : " + e);
		}
	}

	private void notify(JSONObject message) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
		Notification.Builder builder = new Notification.Builder(this, CHANNEL);
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(message.optString("url"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(message.optString("title"))
				.setContentText(message.optString("message")).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, notificationId, open, PendingIntent.FLAG_IMMUTABLE));
		// Pre-increment gives ids 1, 2, 3 and so on. The PendingIntent above took the value before
		// the increment as its request code, so the first notification has id 1 and request code
		// 0.
		manager.notify(++notificationId, builder.build());
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
