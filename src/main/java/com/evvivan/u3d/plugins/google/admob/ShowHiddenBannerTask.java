package com.evvivan.u3d.plugins.google.admob;

import android.view.View;

import com.GameSDK.GameFacadeTestMode;

/**
 * Reveals a banner hidden with GONE and notifies Unity. A banner that is already visible is left
 * alone, so the shown event is never repeated.
 */
class ShowHiddenBannerTask implements Runnable {

	final AdmobAgent agent;
	
	ShowHiddenBannerTask(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","f.catch");
		if (agent.bannerView != null && agent.bannerView.getVisibility() == View.GONE) {
			agent.bannerView.setVisibility(View.VISIBLE);
			agent.sendToUnity("k"/* EVENT_BANNER_SHOWN */, "");
		}
	}
}
