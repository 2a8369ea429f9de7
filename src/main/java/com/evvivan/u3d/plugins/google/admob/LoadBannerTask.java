package com.evvivan.u3d.plugins.google.admob;

import com.GameSDK.GameFacadeTestMode;
import com.google.ads.AdRequest;

/**
 * Requests a new ad for the current banner with no network extras. It marks the banner requested
 * so the shown event isn't sent again.
 */
class LoadBannerTask implements Runnable {

	final AdmobAgent agent;
	
	LoadBannerTask(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","i.catch");
		AdRequest request = new AdRequest();

		if (agent.testMode && agent.testDeviceId != null) {
			request.addTestDevice(agent.testDeviceId);
		}
		
		if (agent.bannerView != null) {
			agent.bannerRequested = true;
			agent.bannerView.loadAd(request);
		}
	}
}
