/*
 * Connects the Unity game to the UC game SDK, a bound notification service and a few device
 * queries. Unity calls the public methods (CheckUpdate, ShowUserView, ShowPayment, SetExtData,
 * Exit and others), and these route to SDK calls. The SDK callbacks report back through
 * UnitySendMessage, mostly to the "FPS" object. SDK initialisation is started by CheckUpdate, and
 * the SDK callbacks call ucSdkInit again when they report -10. onCreate binds and starts
 * NoteMessageService, and onDestroy unbinds it. Shared state is the sdkInit flag, written by the
 * init callback, and nMService, written by the service connection.
 */
package com.pelreno.xycard.uc;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.sharesdk.unity3d.ShareSDKUtils;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.pelreno.xycard.uc.service.NoteMessageService;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Keeps the activity reachable from the anonymous listeners, where `this` would be the
	 * listener rather than the activity the SDK calls need.
	 */
	final MainActivity me = this;
	Context mContext = null;
	/**
	 * Written only by the init callback: true on code 0, false on -100, and left as it was for any
	 * other code.
	 */
	boolean sdkInit = false;
	TelephonyManager tm;
	/**
	 * Null until onServiceConnected delivers the instance, and null again after a disconnect; the
	 * notification methods check it before each use.
	 */
	private NoteMessageService nMService;
	/**
	 * Result of bindService, which lets UnBindService call unbindService only when a binding was
	 * made.
	 */
	private boolean bound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		ShareSDKUtils.prepare(getApplicationContext());
		// Kept for GetDeviceID.
		tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		mContext = this;
		RegService();
	}

	/**
	 * UC Platform初始化
	 * 
	 */
	private void ucSdkInit() {

		try {
			// Logout notices are handled by status code: -10 re-initialises, -11 logs in again, 0
			// removes the float button and tells Unity "LoginOut", and -2 logs out. Any other code
			// does nothing.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					Log.e("UCGameSDK", "游戏接收到用户退出通知。" + msg + statuscode);

					if (statuscode == -10) {
						ucSdkInit();
					}
					if (statuscode == -11) {
						ucSdkLogin();
					}

					if (statuscode == 0) {
						ucSdkDestoryFloatButton();
						UnityPlayer.UnitySendMessage("FPS", "LoginOut", "");
						return;
					}
					if (statuscode == -2) {
						ucSdkLogout();
					}

				}
			});
		} catch (UCCallbackListenerNullException e1) {
		}

		try {// 游戏需要在UCGameSDK初始化之前调用setOrientation，和setLoginUISwitch两个方法
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(39502);
			gpi.setGameId(548655);
			gpi.setServerId(0);
			FeatureSwitch fswitch = new FeatureSwitch(true, false);
			gpi.setFeatureSwitch(fswitch);

			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

			// Passed to initSDK as its debug flag, so the SDK runs in non-debug mode with only
			// ERROR logging.
			boolean isDebug = false;
			UCGameSDK.defaultSDK().initSDK(me, UCLogLevel.ERROR, isDebug, gpi,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code
									+ "\n");
							switch (code) {
							case -100:
								sdkInit = false;
								break;
							case 0:
								// 将初始化状态保存到全局
								sdkInit = true;
								break;
							}

						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 用户登录
	 */
	private void ucSdkLogin() {
		// Posted to the UI thread, so the SDK login starts there whichever thread Unity calls
		// from.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							String loginResult = "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg;
							UnityPlayer.UnitySendMessage("FPS", "SendLog", loginResult);
							// On success Unity gets the session id through LoginResult. Then the
							// float button is created and shown; both are posted to the UI thread
							// in that order, so creation runs first.
							if (code == 0) {
								// 获取session_id
								String sid = UCGameSDK.defaultSDK().getSid();
								UnityPlayer.UnitySendMessage("FPS", "LoginResult", sid);
								ucSdkCreateFloatButton();// 创建浮标
								ucSdkShowFloatButton(); // 显示浮标
							}

							// A -10 code only re-initialises the SDK; the login is not retried
							// here.
							if (code == -10) {
								ucSdkInit();
							}

						}
					};
					UCGameSDK.defaultSDK().login(me, loginCallbackListener);

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * "1" logs out, "0" logs in, and any other value is only logged. A null argument throws at
	 * equals.
	 */
	public void ShowUserView(String customParams) {
		UnityPlayer.UnitySendMessage("FPS", "SendLog", "Login:" + customParams);
		if (customParams.equals("1")) {
			ucSdkLogout();
		}
		if (customParams.equals("0")) {
			ucSdkLogin();
		}
	}

	/**
	 * 用户注销
	 */
	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * 退出游戏
	 */
	public void Exit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only code -702 is handled: it removes the float button and tells Unity to exit.
				// Any other code leaves the game running.
				UCGameSDK.defaultSDK().exitSDK(me, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {

						if (-702 == code) {
							// SDK退出框退出之后的回调方法
							ucSdkDestoryFloatButton(); // 销毁浮标
							UnityPlayer.UnitySendMessage("FPS", "Exit", "");
							return;
						}
					}
				});
			}
		});

	}

	/**
	 * 上传扩展数据
	 * 
	 * @param type
	 *            数据类型，仅处理"enterServer"
	 * @param playerId
	 *            玩家Id
	 * @param roleName
	 *            角色名
	 * @param roleLevel
	 *            角色等级
	 * @param serId
	 *            服务器Id
	 * @param zoneName
	 *            服务器名
	 * @param gold
	 *            虚拟货币余额
	 * @param vipLV
	 *            VIP等级
	 * @param partyName
	 *            工会名
	 */
	public void SetExtData(String type, String playerId, String roleName, String roleLevel,
			String serId, String zoneName, String gold, String vipLV, String partyName) {
		try {
			// Only the "enterServer" type submits data. gold, vipLV and partyName do not go into
			// the JSON, and any exception is dropped without a log or a message to Unity.
			if (type.equals("enterServer")) {
				UnityPlayer.UnitySendMessage("FPS", "SendLog", "玩家完成登录:" + zoneName + " playerId:"
						+ playerId + ";roleName:" + roleName);
				JSONObject jsonExData = new JSONObject(); // 采用json提交数据
				jsonExData.put("roleId", playerId); // 角色Id
				jsonExData.put("roleName", roleName); // 角色名
				jsonExData.put("roleLevel", roleLevel); // 角色等级
				jsonExData.put("zoneId", serId); // 服务器Id
				jsonExData.put("zoneName", zoneName); // 服务器名
				UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
				Log.e("Unity", "提交游戏扩展数据功能调用成功");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * orderID is used as both the custom info and the CP transaction number, and the server id is
	 * fixed at 0. fee goes through Float.parseFloat, so "6" becomes 6.0, while a non-numeric
	 * string throws NumberFormatException, which is not caught here.
	 */
	public void ShowPayment(String orderID, String fee, String name, String serID, String userID,
			String username) {
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(orderID);
		pInfo.setServerId(0);
		pInfo.setRoleId(userID);
		pInfo.setRoleName(username);
		pInfo.setAmount(Float.parseFloat(fee));
		pInfo.setTransactionNumCP(orderID);
		// 调用支付功能
		try {
			// The outcome arrives in payResultListener, not as a return value.
			UCGameSDK.defaultSDK().pay(this.getApplicationContext(), pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * Unity calls this as the entry point for SDK initialisation, which runs on the UI thread.
	 */
	public void CheckUpdate() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ucSdkInit();
			}
		});
	}

	/**
	 * 支付结果监听器
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// -10 re-initialises the SDK. Code 0 with an order sends PayResult "1", and -500 sends
			// "-1". Other codes, or code 0 with a null order, send nothing to Unity.
			if (statuscode == -10) {
				ucSdkInit();
			}
			if (statuscode == 0) {

				if (orderInfo != null) {
					String orderId = orderInfo.getOrderId();
					// 充值金额
					float orderAmount = orderInfo.getOrderAmount();
					// 充值方式
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();

					Log.e("Unity",
							orderId + "," + orderAmount + "," + payWay + "," + payWayName);
					UnityPlayer.UnitySendMessage("FPS", "PayResult", "1");
				}
			}
			if (statuscode == -500) {
				UnityPlayer.UnitySendMessage("FPS", "PayResult", "-1");
			}
		}
	};

	/**
	 * 创建浮标
	 * 
	 */
	private void ucSdkCreateFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(me,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									// Only logs the status; no state changes here.
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode + "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示浮标
	 *
	 */
	private void ucSdkShowFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(me, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 销毁浮标
	 * 
	 */
	private void ucSdkDestoryFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 调用移除浮标接口
				UCGameSDK.defaultSDK().destoryFloatButton(me);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unbinds before super.onDestroy so the service connection is not leaked from the
		// destroyed activity. The float button removal is only posted, and Unity's Camera object
		// is notified before teardown.
		UnBindService();
		ucSdkDestoryFloatButton();
		UnityPlayer.UnitySendMessage("Camera", "OnAppDestroy", "");
		super.onDestroy();
	}

	/**
	 * The cast to NoteMessageService.LocalBinder works only because the service runs in the same
	 * process and returns that binder.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			nMService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			nMService = ((NoteMessageService.LocalBinder) service).getService();
		}
	};

	private void RegService() {
		// Binds with BIND_AUTO_CREATE and also calls startService, so the service stays started
		// after this activity unbinds.
		if (nMService == null) {
			Intent intent = new Intent(this, NoteMessageService.class);
			bound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
			startService(intent);
		}
	}

	private void UnBindService() {
		// The binding stands from bindService on, whether or not the service has connected yet.
		if (bound) {
			this.unbindService(mConnection);
			bound = false;
		}
	}

	/**
	 * This method and the two after it do nothing until the connection has delivered the service.
	 */
	public void showNotification(String title, String note, long showtime) {
		if (nMService != null) {
			nMService.showNotification(title, note, showtime);
		}
	}

	public void saveNotification(String info) {
		if (nMService != null) {
			nMService.saveNotification(info);
		}
	}

	public void clearNotification() {
		if (nMService != null) {
			nMService.clearNotification();
		}
	}

	public void TakePhoto(String str) {
		// Opens WebViewActivity with the argument passed as its "type" extra.
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("type", str);
		startActivity(intent);
	}

	public String GetDeviceID() {
		// TelephonyManager.getDeviceId requires the phone-state permission and throws
		// SecurityException without it.
		return tm.getDeviceId();
	}

	public String GetVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public void HasPVRTC() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means OpenGL ES
		// 2.0. GLActivity opens only at that level or above.
		boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
		if (supportsEs2) {
			Log.i("JO", "configurationInfo.reqGlEsVersion:" + configurationInfo.reqGlEsVersion
					+ "supportsEs2:" + supportsEs2);
			Intent intent = new Intent(mContext, GLActivity.class);
			startActivity(intent);
		}
	}

	public void GC() {
		// 获取Native堆内存分配量
		long nativeHeapSize = Debug.getNativeHeapSize();
		// 实际使用量
		long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
		// 剩余的空闲量
		long nativeHeapFreeSize = Debug.getNativeHeapFreeSize();
		// Only the three %s slots take the heap sizes. The global alloc count and size are joined
		// into the format string before formatting.
		String memoryReport = String.format(
				"NativeHeapSizeTotal:%sbytes; NativeAllocatedHeapSize:%sbytes; NativeAllocatedFree:%sbytes; "
						+ "getGlobalAllocCount: " + Debug.getGlobalAllocCount()
						+ "getGlobalAllocSize: " + Debug.getGlobalAllocSize(), nativeHeapSize,
				nativeHeapAllocatedSize, nativeHeapFreeSize);
		UnityPlayer.UnitySendMessage("FPS", "SendLog", memoryReport);
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// getMemoryClass gives the per-app heap limit in megabytes.
		UnityPlayer.UnitySendMessage("FPS", "SendLog", "单个应用使用内存上限 = "
				+ activityManager.getMemoryClass());
		// This only asks the VM to collect; it does not guarantee a collection.
		System.gc();
	}
}
