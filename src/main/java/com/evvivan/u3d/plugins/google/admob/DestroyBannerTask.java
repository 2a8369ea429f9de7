package com.evvivan.u3d.plugins.google.admob;

import android.view.View;

import com.GameSDK.GameFacadeTestMode;

/**
 * Sends the hidden event if the banner is visible, then stops and destroys the AdView. The
 * container is emptied and hidden but kept for reuse.
 */
class DestroyBannerTask implements Runnable {
	
	final AdmobAgent agent;
	
	DestroyBannerTask(AdmobAgent agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","j.catch");
		if (agent.bannerView != null) {
			if (agent.bannerView.getVisibility() == View.VISIBLE) {
				agent.bannerView.setVisibility(View.GONE);
				agent.sendToUnity("l", "");
			}
			agent.bannerView.stopLoading();
			agent.bannerView.destroy();
			agent.bannerView = null;
		}

		if (agent.bannerLayout != null) {
			agent.bannerLayout.removeAllViews();
			agent.bannerLayout.setVisibility(View.GONE);
		}
	}
}
