/*
 * Drives MainActivity's scene-facing methods against UCGameSDK and checks the scene log and the
 * SDK log. Login needs the SDK started, so login() calls CheckUpdate before ShowUserView("0"). The
 * argument "1" to ShowUserView logs out instead.
 */
package com.pelreno.xycard.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.Build;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

public class MainActivityTest extends Scene {

	/**
	 * The list must not be empty, or get(-1) throws.
	 */
	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	/**
	 * The newest line UCGameSDK logged under its tag, such as the float button state.
	 */
	private static String lastSdkLog() {
		return last(logs(UCGameSDK.TAG));
	}

	private void login() {
		activity.CheckUpdate();
		activity.ShowUserView("0");
	}

	@Test
	public void getDeviceIdAndVersion() {
		shadowOf(activity.tm).setDeviceId("358240051111110");
		assertEquals("358240051111110", activity.GetDeviceID());
		assertEquals(Build.VERSION.RELEASE, activity.GetVersion());
	}

	@Test
	public void gcReportsNativeHeapAndMemoryClass() {
		// GC is expected to send exactly two SendLog messages: the heap figures first, then the
		// per-app memory limit.
		activity.GC();
		List<String> scene = scene();
		assertEquals(2, scene.size());
		assertTrue(scene.get(0).startsWith("FPS.SendLog(NativeHeapSizeTotal:"));
		assertTrue(scene.get(0).contains("getGlobalAllocSize: "));
		assertTrue(scene.get(1).startsWith("FPS.SendLog(单个应用使用内存上限 = "));
	}

	@Test
	public void destroyTellsTheCamera() {
		controller.destroy();
		assertEquals("Camera.OnAppDestroy()", last(scene()));
	}

	@Test
	public void destroyAfterTheServiceDisconnectedStillUnbinds() {
		ShadowApplication app = shadowOf(activity.getApplication());
		// Dropping the service first must not stop destroy from unbinding that same connection.
		ServiceConnection connection = app.getBoundServiceConnections().get(0);
		connection.onServiceDisconnected(null);
		controller.destroy();
		assertTrue(app.getUnboundServiceConnections().contains(connection));
	}

	@Test
	public void checkUpdateStartsTheSdk() {
		activity.CheckUpdate();
		assertTrue(activity.sdkInit);
	}

	@Test
	public void loginBeforeStartStartsTheSdkInstead() {
		activity.ShowUserView("0");
		assertTrue(activity.sdkInit);
		// Without CheckUpdate, the SDK answers -10 "not inited", which reaches the scene as a
		// SendLog. The activity is then expected to have started the SDK itself.
		assertEquals(List.of("FPS.SendLog(Login:0)", "FPS.SendLog(UCGameSdk登录接口返回数据:code=-10,msg=not inited)"),
				scene());
	}

	@Test
	public void loginSendsTheSessionAndShowsTheFloatButton() {
		login();
		// getSid holds the id made at login, so LoginResult must carry that same value.
		String sid = UCGameSDK.defaultSDK().getSid();
		assertTrue(scene().contains("FPS.LoginResult(" + sid + ")"));
		assertEquals("float button created true shown true", lastSdkLog());
	}

	@Test
	public void logoutTellsTheSceneAndRemovesTheFloatButton() {
		login();
		activity.ShowUserView("1");
		assertEquals("FPS.LoginOut()", last(scene()));
		assertEquals("float button created false shown false", lastSdkLog());
	}

	@Test
	public void setExtDataSubmitsOnlyEnterServer() {
		activity.CheckUpdate();
		// Only "enterServer" is submitted, as loginGameRole with role id, name, level, zone id and
		// zone name. The last three arguments are left out.
		activity.SetExtData("levelUp", "7", "Hero", "3", "2", "Zone 2", "10", "1", "Guild");
		assertFalse(lastSdkLog().startsWith("submitExtendData"));
		activity.SetExtData("enterServer", "7", "Hero", "3", "2", "Zone 2", "10", "1", "Guild");
		assertEquals("submitExtendData loginGameRole {\"roleId\":\"7\",\"roleName\":\"Hero\","
				+ "\"roleLevel\":\"3\",\"zoneId\":\"2\",\"zoneName\":\"Zone 2\"}", lastSdkLog());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void paymentResultsReachTheScene() throws Exception {
		activity.CheckUpdate();
		activity.ShowPayment("order-1", "6.00", "gems", "2", "7", "Hero");
		// UCGameSDK answers -500 to pay, which the scene gets as -1.
		assertEquals("FPS.PayResult(-1)", last(scene()));
		// The stand-in never pays: the SDK's paid answer is handed to the listener here.
		Field listener = MainActivity.class.getDeclaredField("payResultListener");
		listener.setAccessible(true);
		((UCCallbackListener<OrderInfo>) listener.get(activity)).callback(0, new OrderInfo());
		// An OrderInfo with every field unset is enough for the code 0 answer to reach the scene
		// as PayResult(1).
		assertEquals("FPS.PayResult(1)", last(scene()));
	}

	@Test
	public void exitTellsTheSceneAndRemovesTheFloatButton() {
		login();
		// exitSDK answers -702. After that the scene must get Exit, and the float button must be
		// gone.
		activity.Exit();
		assertEquals("FPS.Exit()", last(scene()));
		assertEquals("float button created false shown false", lastSdkLog());
	}
}
