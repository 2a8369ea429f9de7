package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner view, an ad service. loadAd logs the request and answers
 * onReceiveAd later on the main looper; stopLoading and destroy drop an answer not yet given.
 */
public class AdView extends View implements Ad {

	private final AdSize adSize;
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onReceiveAd(AdView.this);
			}
		}
	};
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner " + adSize + " " + adUnitId + " " + request);
		// This always answers onReceiveAd without any network call, while the AdMob SDK fetches an
		// ad and may call onFailedToReceiveAd.
		handler.post(answer);
	}

	public void stopLoading() {
		handler.removeCallbacks(answer);
	}

	public void destroy() {
		stopLoading();
		listener = null;
	}
}
