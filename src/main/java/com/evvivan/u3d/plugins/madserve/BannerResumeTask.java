/*
 * Calls resume on adView when a banner exists and does nothing otherwise. It pairs with
 * BannerPauseTask.
 */
package com.evvivan.u3d.plugins.madserve;

/**
 * Resumes a paused banner, which asks for a new ad.
 */
class BannerResumeTask implements Runnable {

	final MadserveAdAgent owner;

	BannerResumeTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		if (owner.adView != null) {
			owner.adView.resume();
		}
	}

}
