package cn.sharesdk.unity3d;

import android.content.Context;

/**
 * Stand-in for the ShareSDK Unity bridge, which no registry serves: it keeps the context that
 * prepare is given.
 */
public class ShareSDKUtils {

	static Context context;

	public static void prepare(Context c) {
		context = c;
	}
}
