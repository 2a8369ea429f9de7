package com.google.ads.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the AdMob SDK's utilities: a gives the device's test-device id, the MD5 of its
 * Android ID in upper-case hex.
 */
public class AdUtil {

	public static String a(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					String.valueOf(androidId).getBytes());
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
