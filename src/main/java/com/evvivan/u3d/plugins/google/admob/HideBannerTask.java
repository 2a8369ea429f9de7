package com.evvivan.u3d.plugins.google.admob;

import android.view.View;

import com.GameSDK.GameFacadeTestMode;

/**
 * Hides the banner with GONE and sends the hidden event only if it was visible, so repeated hides
 * send one event.
 */
class HideBannerTask implements Runnable {

	final AdmobAgent agent;
	
	HideBannerTask(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","h.catch");
		if (agent.bannerView != null && agent.bannerView.getVisibility() == View.VISIBLE) {
			agent.bannerView.setVisibility(View.GONE);
			agent.sendToUnity("l", "");
		}
	}
}
