package com.evvivan.u3d.plugins.madserve;

/**
 * Requests a full-screen ad. With showAdAfterLoaded the loaded ad waits for showLoadedAd;
 * otherwise AdListenerProxy shows it as soon as it arrives.
 */
class AdLoadTask implements Runnable {

	final MadserveAdAgent owner;
	private final boolean showAdAfterLoaded;

	AdLoadTask(MadserveAdAgent owner, boolean showAdAfterLoaded) {
		this.owner = owner;
		this.showAdAfterLoaded = showAdAfterLoaded;
	}

	@Override public void run() {
		owner.adLoadInProgress = showAdAfterLoaded;
		// Marks a request as not yet shown; showLoadedAd is ignored while this is false.
		owner.showAdPending = true;
		owner.adManager.requestAd();
	}

}
