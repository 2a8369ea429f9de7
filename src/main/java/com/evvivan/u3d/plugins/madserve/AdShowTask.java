package com.evvivan.u3d.plugins.madserve;

import com.GameSDK.GameFacade;

class AdShowTask implements Runnable {

	final MadserveAdAgent owner;

	AdShowTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	/**
	 * Shows only an ad that is already loaded; otherwise it clears the hidden flag and leaves
	 * the pending flag set.
	 */
	@Override public void run() {
		if (owner.adManager.isAdLoaded()) {
			owner.adManager.showAd();
			owner.showAdPending = false;
		} else {
			owner.adHidden = false;
		}
		GameFacade.log("evvivan.madserve", "i.AdView.loadAd");
	}

}
