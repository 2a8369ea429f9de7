package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, the host that loads the plug-in. The game sets currentActivity, and
 * each message for a Unity object is logged under the tag Unity, where a run or a test reads it.
 */
public class UnityPlayer {

	public static Activity currentActivity;

	/**
	 * This only logs, while Unity delivers the call to that object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
