package com.adsdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Madserve SDK's full-screen ads, an ad service. requestAd logs the request and
 * answers adLoadSucceeded later on the main looper; showAd shows the loaded ad once and answers
 * adShown.
 */
public class AdManager {

	private final String requestUrl;
	private final String publisherId;
	private final boolean includeLocation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private Ad loadedAd;

	public AdManager(Context context, String requestUrl, String publisherId,
			boolean includeLocation) {
		this.requestUrl = requestUrl;
		this.publisherId = publisherId;
		this.includeLocation = includeLocation;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		Log.i("AdSdk", "full-screen " + requestUrl + " " + publisherId + " location="
				+ includeLocation);
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadedAd = new Ad();
				listener.adLoadSucceeded(loadedAd);
			}
		});
	}

	public boolean isAdLoaded() {
		return loadedAd != null;
	}

	public void showAd() {
		if (loadedAd != null) {
			Ad shown = loadedAd;
			loadedAd = null;
			listener.adShown(shown, true);
		}
	}
}
