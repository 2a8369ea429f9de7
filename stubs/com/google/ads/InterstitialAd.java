package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's full-screen ad, an ad service. loadAd logs the request and answers
 * onReceiveAd later on the main looper; the ad is then ready until show answers onPresentScreen.
 */
public class InterstitialAd implements Ad {

	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + " " + request);
		handler.post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * This only calls onPresentScreen, while the AdMob SDK opens a full-screen ad and calls
	 * onDismissScreen when it closes.
	 */
	public void show() {
		if (ready) {
			ready = false;
			listener.onPresentScreen(this);
		}
	}
}
