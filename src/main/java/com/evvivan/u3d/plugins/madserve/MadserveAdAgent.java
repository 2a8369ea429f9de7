/*
 * Singleton bridge between Unity and the ad SDK. Public methods check support and configuration,
 * then post Runnable tasks to the activity's UI thread; those tasks create, lay out, show, hide
 * and release the banner AdView and the AdManager. The tasks and AdListenerProxy read and write
 * this object's package-private fields, so it holds all shared state. Ad events come back through
 * the AdListener methods here and go to the Unity object as one-letter messages. Show and load
 * calls do nothing until initialize has stored a non-blank publisher ID and request URL.
 */
package com.evvivan.u3d.plugins.madserve;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class MadserveAdAgent implements AdListener {

	/**
	 * Captured once when the singleton is built; a later change of Unity's current activity is not
	 * picked up.
	 */
	final Activity activity = UnityPlayer.currentActivity;

	private static final String UNITY_OBJECT_NAME = "MadserveAdAgent";

	/**
	 * Each code is the name of the method invoked on the Unity object; f, g, h, i and n are the
	 * codes that AdListenerProxy sends.
	 */
	private static final String EVENT_AD_LOADED = "a";
	private static final String EVENT_NO_AD_FOUND = "b";
	private static final String EVENT_AD_SHOWN = "c";
	private static final String EVENT_AD_CLOSED = "d";
	private static final String EVENT_CODE_E = "e";
	private static final String EVENT_LISTENER_LOADED = "f";
	private static final String EVENT_LISTENER_NO_AD = "g";
	private static final String EVENT_LISTENER_SHOWN = "h";
	private static final String EVENT_LISTENER_CLOSED = "i";
	private static final String EVENT_CODE_J = "j";
	private static final String EVENT_VISIBLE_ON_LOAD = "k";
	private static final String EVENT_CODE_L = "l";
	private static final String EVENT_AD_CLICKED = "m";
	private static final String EVENT_LISTENER_CLICKED = "n";

	/**
	 * Cleared only in the constructor; most public methods return early when it is false, but
	 * initialize does not check it.
	 */
	private boolean adsSupported = true;
	boolean locationEnabled = true;
	AdManager adManager = null;
	AdView adView = null;
	String requestUrl = null;
	String publisherId = null;
	boolean hidden = false;
	boolean adHidden = false;
	boolean showAdPending = false;
	private boolean stopped = false;
	/**
	 * Gates hideBanner, pauseBanner and resumeBanner; it becomes true in adLoadSucceeded and is
	 * cleared by every banner rebuild, release or hideAd.
	 */
	private boolean adLoaded = false;
	/**
	 * Limits event k to one check per banner show call.
	 */
	boolean visibleNotified = false;
	RelativeLayout container;
	DisplayMetrics displayMetrics = new DisplayMetrics();

	static MadserveAdAgent instance = null;

	// Singleton
	private MadserveAdAgent() {
		// Every check runs even after an earlier one fails; the location permission only turns off
		// location for the AdView, not ads.
		if (!Requirements.checkPermission("android.permission.INTERNET", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!Requirements.checkPermission("android.permission.ACCESS_NETWORK_STATE", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!Requirements.checkPermission("android.permission.ACCESS_FINE_LOCATION", false, "can't access user's location")) {
			locationEnabled = false;
		}
		if (!Requirements.checkClass("com.adsdk.sdk.banner.InAppWebView", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!Requirements.checkClass("com.adsdk.sdk.video.RichMediaActivity", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!Requirements.checkClass("com.adsdk.sdk.mraid.MraidActivity", true, "ad won't display")) {
			adsSupported = false;
		}
		// When ads are unsupported, displayMetrics stays unfilled; the layout task that reads its
		// density is only posted when adsSupported is true.
		if (adsSupported) {
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
	}

	/**
	 * adLoaded is cleared even when there is no view, so the banner calls gated on it stop until
	 * the next load.
	 */
	private void hideAdView() {
		if (adsSupported) {
			adLoaded = false;
			if (adView != null) {
				activity.runOnUiThread(new AdViewHideTask(this));
			}
		}
	}

	void setAdSize(int w, int h) {
		if (adView != null) {
			adView.setWidth(w);
			adView.setHeight(h);
		}
	}

	/**
	 * UnitySendMessage calls the method named by the event code on the Unity object named
	 * MadserveAdAgent.
	 */
	final void sendUnityMessage(String name, String msg) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, name, msg);
	}

	private boolean isLandscape() {
		int orientation = activity.getResources().getConfiguration().orientation;
		// Square and undefined orientations count as portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the whole display's height in dp (the app area's where the display can't tell it), as
	 * pixels divided by density and truncated, or 0 without metrics.
	 * For example, 1920 px at density 3.0 gives 640.
	 */
	final int getScreenHeight() {
		int screenHeight = 0;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		if (dm != null) {
			try {
				// Reflection uses getRealMetrics when the platform has it, so the system bars are
				// counted; any exception quietly falls back to the app's display metrics.
				Method getRealMetrics = Display.class.getMethod("getRealMetrics", DisplayMetrics.class);
				DisplayMetrics real = new DisplayMetrics();
				getRealMetrics.invoke(activity.getWindowManager().getDefaultDisplay(), real);
				dm = real;
			} catch (Exception ignored) {}
			screenHeight = (int)(dm.heightPixels / dm.density);
		}
		return screenHeight;
	}

	/**
	 * Works like getScreenHeight but for width: 1080 px at density 2.75 gives 392.
	 */
	final int getScreenWidth() {
		int screenWidth = 0;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		if (dm != null) {
			try {
				Method getRealMetrics = Display.class.getMethod("getRealMetrics", DisplayMetrics.class);
				DisplayMetrics real = new DisplayMetrics();
				getRealMetrics.invoke(activity.getWindowManager().getDefaultDisplay(), real);
				dm = real;
			} catch (Exception ignored) {}
			screenWidth = (int)(dm.widthPixels / dm.density);
		}
		return screenWidth;
	}

	/**
	 * Creates the agent on first use, so the permission and class checks run only once.
	 */
	public static MadserveAdAgent getInstance() {
		if (instance == null) {
			instance = new MadserveAdAgent();
		}
		return instance;
	}

	/**
	 * Both values are stored before they are checked, so invalid ones stay in place and each later
	 * show or load call checks them again and logs.
	 */
	public void initialize(String publisherId, String requestUrl) {
		this.publisherId = publisherId;
		this.requestUrl = requestUrl;
		if (this.publisherId == null || this.publisherId.trim().equals("")) {
			Requirements.logError("Error: Invalid Publisher ID.");
			return;
		}
		if (this.requestUrl == null || this.requestUrl.trim().equals("")) {
			Requirements.logError("Error: Invalid Request URL.");
			return;
		}
		activity.runOnUiThread(new InitializeTask(this));
	}

	@Override public void adClicked() {
		sendUnityMessage(EVENT_AD_CLICKED, "");
	}

	@Override public void adClosed(Ad ad, boolean completed) {
		sendUnityMessage(EVENT_AD_CLOSED, "");
	}

	@Override public void adLoadSucceeded(Ad ad) {
		adLoaded = true;
		sendUnityMessage(EVENT_AD_LOADED, "");
		// Only the first load after a show call is checked; a banner that is hidden at that moment
		// also sets visibleNotified, so showing it later sends no k.
		if (adView != null && !visibleNotified) {
			if (adView.getVisibility() == View.VISIBLE) {
				sendUnityMessage(EVENT_VISIBLE_ON_LOAD, "");
			}
			visibleNotified = true;
		}
	}

	@Override public void adShown(Ad ad, boolean fullscreenActivityLaunched) {
		sendUnityMessage(EVENT_AD_SHOWN, "");
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void showBanner(int x, int y, int pos, int position) {
		showBannerHidden(x, y, pos, position, false);
	}

	public void showBannerHidden(int x, int y, int pos, int position, boolean hidden) {
		if (!adsSupported) {
			return;
		}
		if (this.publisherId == null || this.publisherId.trim().equals("")) {
			Requirements.logError("Error: Invalid Publisher ID.");
			return;
		}
		if (this.requestUrl == null || this.requestUrl.trim().equals("")) {
			Requirements.logError("Error: Invalid Request URL.");
			return;
		}
		// Resetting both flags before posting makes the load events that follow apply to the new
		// banner.
		adLoaded = false;
		visibleNotified = false;
		activity.runOnUiThread(new BannerShowTask(this, hidden, x, y, pos, position));
	}

	public void showBannerSized(int pos, int position, int devWidth, boolean hidden) {
		if (!adsSupported) {
			return;
		}
		if (this.publisherId == null || this.publisherId.trim().equals("")) {
			Requirements.logError("Error: Invalid Publisher ID.");
			return;
		}
		if (this.requestUrl == null || this.requestUrl.trim().equals("")) {
			Requirements.logError("Error: Invalid Request URL.");
			return;
		}
		adLoaded = false;
		visibleNotified = false;
		activity.runOnUiThread(new SizedBannerShowTask(this, hidden, pos, devWidth, position));
	}

	public void hideBanner() {
		if (!adsSupported) {
			return;
		}
		// Calls made before a load succeeds are dropped, not queued.
		if (adLoaded && adView != null) {
			activity.runOnUiThread(new BannerHideTask(this));
		}
	}

	public void pauseBanner() {
		if (!adsSupported) {
			return;
		}
		if (adLoaded && adView != null) {
			activity.runOnUiThread(new BannerPauseTask(this));
		}
	}

	public void resumeBanner() {
		if (!adsSupported) {
			return;
		}
		if (adLoaded && adView != null) {
			activity.runOnUiThread(new BannerResumeTask(this));
		}
	}

	public void releaseAdView() {
		if (!adsSupported) {
			return;
		}
		adLoaded = false;
		if (adView != null) {
			activity.runOnUiThread(new AdViewReleaseTask(this));
		}
	}

	public void loadAd() {
		loadAdWithHidden(false);
	}

	/**
	 * Unlike the banner methods, this does not reset adLoaded.
	 */
	public void loadAdWithHidden(final boolean hidden) {
		if (!adsSupported) {
			return;
		}
		if (this.publisherId == null || this.publisherId.trim().equals("")) {
			Requirements.logError("Error: Invalid Publisher ID.");
			return;
		}
		if (this.requestUrl == null || this.requestUrl.trim().equals("")) {
			Requirements.logError("Error: Invalid Request URL.");
			return;
		}
		activity.runOnUiThread(new AdLoadTask(this, hidden));
	}

	public void showLoadedAd() {
		if (!adsSupported) {
			return;
		}
		// AdShowTask shows the ad if it is loaded; otherwise it clears adHidden, so
		// AdListenerProxy's load callback shows the ad when it arrives.
		if (showAdPending && adManager != null) {
			activity.runOnUiThread(new AdShowTask(this));
		}
	}

	public void hideAd() {
		hideAdView();
	}

	public void setBannerPosition(final int alignment, final int xMargin, final int yMargin) {
		if (!adsSupported) {
			return;
		}
		// Needs a container and an AdView, so this only applies after a banner layout exists.
		if (this.container == null || this.adView == null) {
			return;
		}
		this.activity.runOnUiThread(new BannerPositionTask(this, alignment, xMargin, yMargin));
	}

	public void showBannerAligned(int devWidth, int devHeight, final int alignment, final int xMargin, final int yMargin, boolean hidden) {
		if (!adsSupported) {
			return;
		}
		if (this.publisherId == null || this.publisherId.trim().equals("")) {
			Requirements.logError("Error: Invalid Publisher ID.");
			return;
		}
		if (this.requestUrl == null || this.requestUrl.trim().equals("")) {
			Requirements.logError("Error: Invalid Request URL.");
			return;
		}
		adLoaded = false;
		visibleNotified = false;
		// The task clamps devWidth and devHeight to the screen in dp.
		activity.runOnUiThread(new BannerLayoutTask(this, hidden, devWidth, devHeight, alignment, xMargin, yMargin));
	}


	/**
	 * This is the only event sent with a payload; the others send an empty string.
	 */
	@Override public void noAdFound() {
		sendUnityMessage(EVENT_NO_AD_FOUND, "NO_AD_FOUND");
	}
}
