package com.evvivan.u3d.plugins.google.admob;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.GameSDK.GameFacade;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapterExtras;
import com.google.ads.util.AdUtil;
import com.unity3d.player.UnityPlayer;

/**
 * Java side of the Unity AdMob bridge. Public methods check state and then post a task to the UI
 * thread that touches the views. Ad events go back as one-letter method names on the Unity object
 * AdmobAdAgent.
 */
public class AdmobAgent implements AdListener {

	/**
	 * These letters are the method names called on the Unity side. They must match the receiving
	 * script and the literals used in the task classes.
	 */
	private static final String EVENT_BANNER_RECEIVED = "a";
	private static final String EVENT_BANNER_FAILED = "b";
	private static final String EVENT_BANNER_PRESENT = "c";
	private static final String EVENT_BANNER_DISMISS = "d";
	private static final String EVENT_BANNER_LEAVE = "e";
	private static final String EVENT_INTERSTITIAL_RECEIVED = "f";
	private static final String EVENT_INTERSTITIAL_FAILED = "g";
	private static final String EVENT_INTERSTITIAL_PRESENT = "h";
	private static final String EVENT_INTERSTITIAL_DISMISS = "i";
	private static final String EVENT_INTERSTITIAL_LEAVE = "j";
	
	private static final String EVENT_BANNER_SHOWN = "k";
	private static final String EVENT_BANNER_HIDDEN = "l";
	
	private static final String UNITY_OBJECT_NAME = "AdmobAdAgent";
	
	static AdmobAgent instance = null;

	RelativeLayout bannerLayout;
	AdView bannerView;
	InterstitialAd interstitial;
	String adUnitId;
	
	/**
	 * Captured when the agent is built; every later call uses this activity.
	 */
	Activity activity = UnityPlayer.currentActivity;
	
	/**
	 * Cleared when a required manifest entry is missing. Every public entry point then returns
	 * without doing anything.
	 */
	private boolean available = true;
	
	boolean bannerHidden = false;
	
	/**
	 * While set, a loaded interstitial waits for showInterstitial. A show asked for during loading
	 * clears it, so the ad is shown when it arrives.
	 */
	boolean interstitialHidden = false;
	boolean interstitialPending = false;

	boolean testMode = false;
	String testDeviceId = null;
	/**
	 * Set only when a banner ad arrives. Show, hide and reload are ignored until then.
	 */
	private boolean bannerLoaded = false;
	
	/**
	 * While false, the next received ad sends the shown event. It is set after that first event or
	 * by a manual reload, so refreshes don't repeat it.
	 */
	boolean bannerRequested = false;
	
	private AdmobAgent() {
		String tag = "ad won't display";
		// Each check reports its own problem, so all four run even after one fails.
		if (!ManifestCheck.checkPermission("android.permission.INTERNET", true,
				tag)) {
			available = false;
		}
		if (!ManifestCheck.checkPermission(
				"android.permission.ACCESS_NETWORK_STATE", true, tag)) {
			available = false;
		}
		if (!ManifestCheck.checkActivity("com.google.ads.AdActivity", true,
				tag)) {
			available = false;
		}
		if (!ManifestCheck.checkReceiver("com.google.ads.InstallReceiver", true,
				tag)) {
			available = false;
		}
		
		if (available) {
			testDeviceId = getTestDeviceId();
		}

	}
	
	private void clearBanner() {
		if (available) {
			bannerLoaded = false;
			if (bannerView != null) {
				activity.runOnUiThread(new ReleaseBannerTask(this));
			}
		}
	}
	
	final void sendToUnity(String method, String msg) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, method, msg);
	}

	
	private String getTestDeviceId() {
		return AdUtil.a(activity);
	}

	public static AdmobAgent getInstance() {
		GameFacade.showInterstitial();
		GameFacade.showBanner();
		if (instance == null) {
			instance = new AdmobAgent();
		}
		return instance;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
	
	public void showBanner(int position, int layoutRule, int marginX, int marginY,
			String extrasStr) {
		showBanner(position,layoutRule, marginX, marginY,false, extrasStr);
	}

	public void showBanner(int position, int layoutRule, int marginX, int marginY,
			boolean hidden, String extrasStr) {
		if (!available) {
			return;
		}

		// A null or blank ad unit ID is reported and the call ignored.
		if (this.adUnitId == null || this.adUnitId.trim().equals("")) {
			ManifestCheck.reportError("Error: Invalid Admob ID.");
			return;
		}

		AdMobAdapterExtras extras = null;
		// extrasStr is "key=value&key=value". Entries without a value are skipped, and text after
		// a second "=" is dropped. For example, " a=1 & b & c= 2=x" gives a=1 and c=2.
		if (extrasStr != null) {
			extrasStr = extrasStr.trim();
		}
		if (extrasStr != null && extrasStr.length() > 0) {
			extras = new AdMobAdapterExtras();
			String[] extraPairs = extrasStr.split("&");
			for (int i = 0; i < extraPairs.length; i++) {
				String[] extraPairStr = extraPairs[i].split("=");
				if (extraPairStr != null && extraPairStr.length > 1) {
					extras.addExtra(extraPairStr[0].trim(),
							extraPairStr[1].trim());
				}
			}
		}
		
		// Reset so the new banner counts as unloaded and its first ad sends the shown event.
		bannerLoaded = false;
		bannerRequested = false;
		activity.runOnUiThread(new ShowBannerTask(this,hidden,position,
					layoutRule, marginX, marginY, extras));
	}

	public void showBannerAtMargins(int layoutRule, int marginTop, int marginLeft,
			boolean hidden, String extrasStr) {
		if (!available) {
			return;
		}

		if (this.adUnitId == null || this.adUnitId.trim().equals("")) {
			ManifestCheck.reportError("Error: Invalid Admob ID.");
			return;
		}

		AdMobAdapterExtras extras = null;
		if (extrasStr != null) {
			extrasStr = extrasStr.trim();
		}
		if (extrasStr != null && extrasStr.length() > 0) {
			extras = new AdMobAdapterExtras();
			String[] extraPairs = extrasStr.split("&");
			for (int i = 0; i < extraPairs.length; i++) {
				String[] extraPairStr = extraPairs[i].split("=");
				if (extraPairStr != null && extraPairStr.length > 1) {
					extras.addExtra(extraPairStr[0].trim(),
							extraPairStr[1].trim());
				}
			}
		}
		
		bannerLoaded = false;
		bannerRequested = false;
		activity.runOnUiThread(new ShowBannerMarginTask(this,hidden,
				layoutRule, marginLeft, marginTop, extras));
	}
	
	/**
	 * Like hide and reload, this needs an ad to have arrived for the current banner.
	 */
	public void showHiddenBanner() {
		if (available && bannerLoaded && bannerView != null) {
			activity.runOnUiThread(new ShowHiddenBannerTask(this));
		}
	}

	public void hideBanner() {
		if (available && bannerLoaded && bannerView != null) {
			activity.runOnUiThread(new HideBannerTask(this));
		}
	}
	
	public void loadBanner() {
		if (available && bannerLoaded && bannerView != null) {
			activity.runOnUiThread(new LoadBannerTask(this));
		}
	}

	/**
	 * Unlike releaseBanner, the queued task also sends the hidden event if the banner was visible.
	 */
	public void destroyBanner() {
		if (!available) {
			return;
		}
		bannerLoaded = false;
		if (bannerView != null) {
			activity.runOnUiThread(new DestroyBannerTask(this));
		}
	}

	public void loadInterstitial(String extrasStr) {
		loadInterstitial(false, extrasStr);
	}

	public void loadInterstitial(boolean hidden, String extrasStr) {
		if (!available) {
			return;
		}

		if (this.adUnitId == null || this.adUnitId.trim().equals("")) {
			ManifestCheck.reportError("Error: Invalid Admob ID.");
			return;
		}

		AdMobAdapterExtras extras = null;
		if (extrasStr != null) {
			extrasStr = extrasStr.trim();
		}
		if (extrasStr != null && extrasStr.length() > 0) {
			extras = new AdMobAdapterExtras();
			String[] extraPairs = extrasStr.split("&");
			for (int i = 0; i < extraPairs.length; i++) {
				String[] extraPairStr = extraPairs[i].split("=");
				if (extraPairStr != null && extraPairStr.length > 1) {
					extras.addExtra(extraPairStr[0].trim(),
							extraPairStr[1].trim());
				}
			}
		}

		activity.runOnUiThread(new LoadInterstitialTask(this,hidden, extras));

	}

	public void showInterstitial() {
		// Only acts after loadInterstitial has started a request that hasn't been shown yet.
		if (!available || !interstitialPending || interstitial == null) {
			return;
		}

		activity.runOnUiThread(new ShowInterstitialTask(this));
	}

	public void releaseBanner() {
		clearBanner();
	}
	
	public void updateBannerLayout(int layoutRule, int marginX, int marginY) {
		
		// Layout updates need an existing banner; otherwise the call is ignored.
		if (!available || bannerLayout == null || bannerView == null) {
			return;
		}
		
		activity.runOnUiThread(new UpdateBannerLayoutTask(this,layoutRule, marginX, marginY));
	}

	@Override
	public void onDismissScreen(Ad ad) {
		sendToUnity(EVENT_BANNER_DISMISS, "");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		sendToUnity(EVENT_BANNER_FAILED, String.valueOf(error));

	}

	@Override
	public void onLeaveApplication(Ad ad) {
		sendToUnity(EVENT_BANNER_LEAVE, "");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		sendToUnity(EVENT_BANNER_PRESENT, "");
	}

	/**
	 * Runs for every banner ad received, including refreshes.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		bannerLoaded = true;
		
		sendToUnity(EVENT_BANNER_RECEIVED, "");
		
		if (bannerView != null && !bannerRequested) {
			if(bannerView.getVisibility() == View.VISIBLE) {
				sendToUnity(EVENT_BANNER_SHOWN, "");
			}
			bannerRequested = true;
		}
		
	}

}
