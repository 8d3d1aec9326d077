package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the engine is not rebuilt, so each message meant for the
 * scene is written to the log under the tag TAG, as "object.method(text)".
 */
public class UnityPlayer {

	public static final String TAG = "UnitySendMessage";

	public static void UnitySendMessage(String object, String method, String text) {
		// Only logs, whereas Unity would call that scene object's method.
		Log.i(TAG, object + "." + method + "(" + text + ")");
	}
}
