package com.evvivan.u3d.plugins.google.admob;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

/**
 * Reports interstitial events to Unity with the same one-letter names as the constants in
 * AdmobAgent.
 */
final class InterstitialAdListener implements AdListener {

	final AdmobAgent agent;
	
	InterstitialAdListener(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
		agent.sendToUnity("i"/* EVENT_INTERSTITIAL_DISMISS */, "");

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		agent.sendToUnity("g"/* EVENT_INTERSTITIAL_FAILED */,
				String.valueOf(error));
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		agent.sendToUnity("j"/* EVENT_INTERSTITIAL_LEAVE */, "");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		agent.sendToUnity("h"/* EVENT_INTERSTITIAL_PRESENT */, "");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// The received event is sent before any attempt to show the ad.
		agent.sendToUnity("f"/* EVENT_INTERSTITIAL_RECEIVED */, "");
		if (agent.interstitial != null && agent.interstitial.isReady()
				&& !agent.interstitialHidden) {
			agent.interstitial.show();
			agent.interstitialPending = false;
		}
	}
}
