/*
 * Each check returns true on success. Otherwise reportMissing writes one line under the
 * MadserveAdAgent tag and returns false: an error through logError for a required need, a warning
 * for an optional one. Unlike the AdMob ManifestCheck, nothing is shown on screen. checkPermission
 * reads UnityPlayer.currentActivity, so it must be set first.
 */
package com.evvivan.u3d.plugins.madserve;

import java.util.Arrays;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Checks what the ad SDK needs: permissions declared by the current Unity activity's app, and SDK
 * classes on the class path. A missing one is logged with the tag, which says what goes wrong
 * without it, and the check returns false.
 */
final class Requirements {

	private static final String LOG_TAG = "MadserveAdAgent";

	static boolean checkPermission(String name, boolean required, String tag) {
		Activity activity = UnityPlayer.currentActivity;
		try {
			String[] permissions = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			if (permissions != null && Arrays.asList(permissions).contains(name)) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app itself is unknown, so the permission counts as missing.
		}
		return reportMissing("permission " + name, required, tag);
	}

	static boolean checkClass(String className, boolean required, String tag) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return reportMissing("class " + className, required, tag);
		}
	}

	/**
	 * A missing required entry is an error; an optional one is a warning.
	 */
	private static boolean reportMissing(String what, boolean required, String tag) {
		if (required) {
			// For example, the required permission android.permission.ACCESS_NETWORK_STATE with
			// tag "ad won't display" gives "Error: missing permission
			// android.permission.ACCESS_NETWORK_STATE, ad won't display."
			logError("Error: missing " + what + ", " + tag + ".");
		} else {
			Log.w(LOG_TAG, "Missing " + what + ", " + tag + ".");
		}
		return false;
	}

	static void logError(String message) {
		Log.e(LOG_TAG, message);
	}
}
