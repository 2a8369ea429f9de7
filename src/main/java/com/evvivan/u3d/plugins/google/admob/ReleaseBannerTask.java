package com.evvivan.u3d.plugins.google.admob;

import android.view.View;

import com.GameSDK.GameFacadeTestMode;

/**
 * Same teardown as DestroyBannerTask, but no hidden event is sent to Unity.
 */
class ReleaseBannerTask implements Runnable {	
	
	final AdmobAgent agent;
	
	ReleaseBannerTask(AdmobAgent agent) {
		this.agent = agent;
	}

	@Override
	public void run() {
		GameFacadeTestMode.log("evvivan.google","k.catch");
		if (agent.bannerView != null) {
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
