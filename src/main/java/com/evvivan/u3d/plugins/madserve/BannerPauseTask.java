/*
 * Calls pause on adView when a banner exists and does nothing otherwise. BannerResumeTask undoes
 * it.
 */
package com.evvivan.u3d.plugins.madserve;

/**
 * Pauses the banner, so it asks for no ad until resumed.
 */
class BannerPauseTask implements Runnable {

	final MadserveAdAgent owner;

	BannerPauseTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		if (owner.adView != null) {
			owner.adView.pause();
		}
	}

}
