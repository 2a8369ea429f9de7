/*
 * Clears the view's listener before the agent drops the view, so the released view keeps no
 * listener of the agent's. Every step checks for null, so running it twice, or before any banner,
 * is harmless.
 */
package com.evvivan.u3d.plugins.madserve;

import android.view.View;

/**
 * Drops the banner view and its listener. The container is emptied and hidden but kept for
 * reuse.
 */
class AdViewReleaseTask implements Runnable {

	final MadserveAdAgent owner;

	AdViewReleaseTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		if (owner.adView != null) {
			owner.adView.setAdListener(null);
			owner.adView = null;
		}
		if (owner.container != null) {
			owner.container.removeAllViews();
			owner.container.setVisibility(View.GONE);
		}
	}

}
