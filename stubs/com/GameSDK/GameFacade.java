package com.GameSDK;

import android.util.Log;

/**
 * Stand-in for the game SDK's facade. log writes through android.util.Log; the two show calls
 * belong to an ad service and only log.
 */
public class GameFacade {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void showInterstitial() {
		Log.d("GameSDK", "showInterstitial");
	}

	public static void showBanner() {
		Log.d("GameSDK", "showBanner");
	}
}
