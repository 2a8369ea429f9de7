package com.evvivan.u3d.plugins.google.admob;

import com.GameSDK.GameFacadeTestMode;

/**
 * Shows the interstitial if it is ready and clears pending. Otherwise it clears interstitialHidden
 * and leaves pending set.
 */
class ShowInterstitialTask implements Runnable {
	
	final AdmobAgent agent;
	
	ShowInterstitialTask(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","m.catch");
		if (agent.interstitial != null) {
			if (agent.interstitial.isReady()) {
				agent.interstitial.show();
				agent.interstitialPending = false;
			} else {
				agent.interstitialHidden = false;
			}
		}
	}
}
