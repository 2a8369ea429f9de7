/*
 * Sets only adView to GONE and does nothing while it is null. Unlike AdViewHideTask, it leaves the
 * container visible.
 */
package com.evvivan.u3d.plugins.madserve;

import android.view.View;

/**
 * Hides the banner view; its container stays.
 */
class BannerHideTask implements Runnable {

	final MadserveAdAgent owner;

	BannerHideTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		if (owner.adView != null) {
			owner.adView.setVisibility(View.GONE);
		}
	}

}
