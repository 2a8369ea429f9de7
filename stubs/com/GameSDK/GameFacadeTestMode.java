package com.GameSDK;

import android.util.Log;

/**
 * Stand-in for the game SDK's test-mode facade: log writes through android.util.Log.
 */
public class GameFacadeTestMode {

	public static void log(String tag, String message) {
		Log.v(tag, message);
	}
}
