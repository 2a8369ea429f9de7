/*
 * Sets the agent's container to GONE and does nothing while there is no container. The banner
 * view's own visibility is left as it was.
 */
package com.evvivan.u3d.plugins.madserve;

import android.view.View;

/**
 * Takes the banner off the screen by hiding its container. The view is kept, and the agent has
 * cleared its loaded flag, so hide, pause and resume wait for the next banner.
 */
class AdViewHideTask implements Runnable {

	final MadserveAdAgent owner;

	AdViewHideTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		if (owner.container != null) {
			owner.container.setVisibility(View.GONE);
		}
	}

}
