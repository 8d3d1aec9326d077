/*
 * Base for the Robolectric tests. Before each test it resets the SDK singleton, makes a created
 * NoteMessageService's binder the answer to binding that service, starts MainActivity and runs
 * what it posted. The helpers read scene messages and SDK lines from ShadowLog, and notifications
 * from the NotificationManager shadow.
 */
package com.pelreno.xycard.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.pelreno.xycard.uc.service.NoteMessageService;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as the program does, with NoteMessageService bound as Android would bind it,
 * and reads what reached the scene, what a tag logged and the notifications shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Scene {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() throws Exception {
		// Each test starts with a new SDK, as a new process would.
		Field sdk = UCGameSDK.class.getDeclaredField("sdk");
		sdk.setAccessible(true);
		// The field is static, so it is set on null, and defaultSDK then builds a new instance.
		sdk.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, NoteMessageService.class);
		// Binding that component now returns this service's LocalBinder, so MainActivity talks to
		// a created instance.
		shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
				Robolectric.buildService(NoteMessageService.class).create().get().onBind(intent));
		// setup runs create, start and resume and makes the activity visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs the main-Looper tasks that startup posted, so each test begins with none pending.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	List<String> shown() {
		List<String> shown = new ArrayList<>();
		for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class))
				.getAllNotifications()) {
			// Each notification is read as "title:text".
			shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ":"
					+ n.extras.getString(Notification.EXTRA_TEXT));
		}
		return shown;
	}

	static List<String> scene() {
		return logs(UnityPlayer.TAG);
	}
}
