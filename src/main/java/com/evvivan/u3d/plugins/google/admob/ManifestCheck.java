/*
 * Checks the manifest of the app behind UnityPlayer.currentActivity through its PackageManager. It
 * looks up requested permissions by name, and activities and receivers by a ComponentName in the
 * activity's own package. A check that finds its entry returns true. Otherwise reportMissing
 * builds one message from the kind, the name and the tag. For an optional entry it logs a warning.
 * For a required entry it passes the message to reportError, which logs it and posts a long toast
 * to the UI thread. Every check reads currentActivity, so it must be set first.
 */
package com.evvivan.u3d.plugins.google.admob;

import java.util.Arrays;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Checks the manifest of the current Unity activity's app for the entries the ads need. A missing
 * entry is reported with the tag, which says what goes wrong without it, and the check returns
 * false.
 */
final class ManifestCheck {

	private static final String LOG_TAG = "AdmobAgent";

	static boolean checkPermission(String name, boolean required, String tag) {
		Activity activity = UnityPlayer.currentActivity;
		try {
			String[] permissions = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			// When the app requests no permissions, the array is null, and this test lets that
			// case fall through to reportMissing instead of throwing.
			if (permissions != null && Arrays.asList(permissions).contains(name)) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app itself is unknown, so the permission counts as missing.
		}
		return reportMissing("permission", name, required, tag);
	}

	static boolean checkActivity(String name, boolean required, String tag) {
		Activity activity = UnityPlayer.currentActivity;
		try {
			// A component not declared in the manifest makes getActivityInfo throw
			// NameNotFoundException, and the catch below turns that into the missing report.
			activity.getPackageManager().getActivityInfo(new ComponentName(activity, name), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return reportMissing("activity", name, required, tag);
		}
	}

	static boolean checkReceiver(String name, boolean required, String tag) {
		Activity activity = UnityPlayer.currentActivity;
		try {
			activity.getPackageManager().getReceiverInfo(new ComponentName(activity, name), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return reportMissing("receiver", name, required, tag);
		}
	}

	/**
	 * A missing required entry is an error for the game's developer; any other is only logged.
	 */
	private static boolean reportMissing(String kind, String name, boolean required, String tag) {
		// For example, a required receiver com.google.ads.InstallReceiver with tag "ad won't
		// display" gives "Error: Missing receiver com.google.ads.InstallReceiver in
		// AndroidManifest.xml, ad won't display."
		String message = "Missing " + kind + " " + name + " in AndroidManifest.xml, " + tag + ".";
		if (required) {
			reportError("Error: " + message);
		} else {
			Log.w(LOG_TAG, message);
		}
		return false;
	}

	/**
	 * Tells the game's developer: the message is logged and shown as a toast on the UI thread.
	 */
	static void reportError(String message) {
		Log.e(LOG_TAG, message);
		// The log line is written at once, while the toast is posted with runOnUiThread, because
		// it has to be built on the UI thread.
		UnityPlayer.currentActivity.runOnUiThread(new ToastTask(message, Toast.LENGTH_LONG));
	}
}
