/*
 * Keeps one shared instance whose calls answer their listener at once, on the calling thread.
 * initSDK marks it ready only when cpId and gameId are both nonzero. login and pay first need
 * that, and login then draws a random sid. logout reports through the listener stored by
 * setLogoutNotifyListener and clears the sid. pay always answers -500 with no order. The
 * float-button calls only log their flags.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service that is not rebuilt. It answers at
 * once with the codes the game reads, from what it is given and its own state, never pays, and
 * logs what it does under TAG.
 */
public class UCGameSDK {

	public static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk;

	private boolean inited;
	private String sid;
	private UCCallbackListener<String> logoutListener;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	private static void check(UCCallbackListener<?> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		inited = info.getCpId() != 0 && info.getGameId() != 0;
		Log.i(TAG, "initSDK cpId " + info.getCpId() + " gameId " + info.getGameId());
		listener.callback(inited ? 0 : -100, inited ? "init ok" : "no cpId or gameId");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			listener.callback(-10, "not inited");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid " + sid);
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		if (!inited) {
			logoutListener.callback(-10, "not inited");
		} else if (sid == null) {
			logoutListener.callback(-11, "not logged in");
		} else {
			Log.i(TAG, "logout sid " + sid);
			sid = null;
			logoutListener.callback(0, "logout ok");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(-702, "exit confirmed");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			listener.callback(-10, null);
			return;
		}
		Log.i(TAG, "pay: unpaid");
		listener.callback(-500, null);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		floatButtonCreated = true;
		logFloatButton();
		listener.callback(0, "created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		logFloatButton();
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
		logFloatButton();
	}

	private void logFloatButton() {
		Log.i(TAG, "float button created " + floatButtonCreated + " shown " + floatButtonShown);
	}
}
