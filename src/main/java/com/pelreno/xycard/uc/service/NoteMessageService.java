/*
 * Runs notifications on a main-thread Handler. showNotification posts one delayed task per
 * notification, saveNotification stores a JSON list and schedules it, and clearNotification drops
 * the waiting tasks, the shown notifications and the stored list. Posted tasks end with the
 * service, so onCreate reads the stored list back and schedules it again. Clients reach the
 * instance through LocalBinder.
 */
package com.pelreno.xycard.uc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.pelreno.xycard.uc.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's local notifications. Each is shown at its showtime, as System.currentTimeMillis()
 * counts it; saved info is kept in SharedPreferences and scheduled again when the service is
 * created anew.
 */
public class NoteMessageService extends Service {

	private static final String CHANNEL = "note";
	private static final String INFO = "info";
	/**
	 * Static and never reset, so each notification from any instance gets a new id and none
	 * replaces another.
	 */
	private static int nextId = 0;

	private final IBinder binder = new LocalBinder();
	private final Handler handler = new Handler();
	private NotificationManager nm;
	private SharedPreferences prefs;

	public class LocalBinder extends Binder {
		public NoteMessageService getService() {
			return NoteMessageService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The channel must exist before Notification.Builder builds with its id.
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
				NotificationManager.IMPORTANCE_DEFAULT));
		prefs = getSharedPreferences("NoteMessage", MODE_PRIVATE);
		// 系统重新创建服务时，只安排时间未到的通知
		schedule(prefs.getString(INFO, "[]"), true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void showNotification(final String title, final String note, long showtime) {
		final int id = nextId++;
		// A past showtime gives a delay of 0. For example, showtime = now - 1000 gives max(0,
		// -1000) = 0, so the notification shows on the Looper's next pass.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Notification n = new Notification.Builder(NoteMessageService.this, CHANNEL)
						.setSmallIcon(R.drawable.app_icon).setContentTitle(title)
						.setContentText(note).build();
				nm.notify(id, n);
			}
		}, Math.max(0, showtime - System.currentTimeMillis()));
	}

	/**
	 * @param info
	 *            JSON数组，每项为{"title", "note", "showtime"}
	 */
	public void saveNotification(String info) {
		prefs.edit().putString(INFO, info).apply();
		// Tasks posted by earlier calls stay in the Handler, so they still fire.
		schedule(info, false);
	}

	public void clearNotification() {
		// The null token removes every task this Handler holds, including those from
		// showNotification.
		handler.removeCallbacksAndMessages(null);
		nm.cancelAll();
		prefs.edit().remove(INFO).apply();
	}

	private void schedule(String info, boolean futureOnly) {
		try {
			// An item that fails to parse ends the loop, but the items before it stay scheduled.
			JSONArray notes = new JSONArray(info);
			for (int i = 0; i < notes.length(); i++) {
				JSONObject note = notes.getJSONObject(i);
				long showtime = note.getLong("showtime");
				if (!futureOnly || showtime > System.currentTimeMillis()) {
					showNotification(note.getString("title"), note.getString("note"), showtime);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
