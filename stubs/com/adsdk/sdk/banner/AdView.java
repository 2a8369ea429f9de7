package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

/**
 * Stand-in for the Madserve SDK's banner view, an ad service. Once built it asks for its ad, at
 * the size in dp set by then, and answers adLoadSucceeded later on the main looper. pause drops
 * an answer not yet given; resume asks again.
 */
public class AdView extends View {

	private final String requestUrl;
	private final String publisherId;
	private final boolean includeLocation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable request = new Runnable() {
		@Override
		public void run() {
			Log.i("AdSdk", "banner " + width + "x" + height + " " + requestUrl + " "
					+ publisherId + " location=" + includeLocation);
			if (listener != null) {
				listener.adLoadSucceeded(new Ad());
			}
		}
	};
	private AdListener listener;
	private int width;
	private int height;

	public AdView(Context context, String requestUrl, String publisherId,
			boolean includeLocation, boolean animation) {
		super(context);
		this.requestUrl = requestUrl;
		this.publisherId = publisherId;
		this.includeLocation = includeLocation;
		handler.post(request);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void pause() {
		handler.removeCallbacks(request);
	}

	public void resume() {
		handler.post(request);
	}
}
