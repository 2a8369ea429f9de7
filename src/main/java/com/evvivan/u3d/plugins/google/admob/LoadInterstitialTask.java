package com.evvivan.u3d.plugins.google.admob;

import com.GameSDK.GameFacadeTestMode;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapterExtras;

/**
 * The interstitial and its listener are created on the first load and reused for every later one.
 * The ad unit ID set at that first load stays in use.
 */
class LoadInterstitialTask implements Runnable {

	final AdmobAgent agent;
	
	private final boolean hidden;
	private final AdMobAdapterExtras extras;
	
	LoadInterstitialTask(AdmobAgent agent,boolean hidden, AdMobAdapterExtras extras) {
		this.agent = agent;
		this.hidden = hidden;
		this.extras = extras;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","l.catch");
		agent.interstitialHidden = hidden;
		
		if (agent.interstitial == null) {
			agent.interstitial = new InterstitialAd(agent.activity,
					agent.adUnitId);
			agent.interstitial.setAdListener(new InterstitialAdListener(agent));
		}

		AdRequest request = new AdRequest();
		if (extras != null) {
			request.setNetworkExtras(extras);
		}
		if (agent.testMode && agent.testDeviceId != null) {
			request.addTestDevice(agent.testDeviceId);
		}
		
		// Marks a request as not yet shown; showInterstitial is ignored while this is false.
		agent.interstitialPending = true;
		agent.interstitial.loadAd(request);
	}
}
