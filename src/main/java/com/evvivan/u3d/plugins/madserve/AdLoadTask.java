/*
 * Stores the hidden flag and sets showAdPending before requestAd. Both are therefore in place by
 * the time the load answer reaches the agent.
 */
package com.evvivan.u3d.plugins.madserve;

/**
 * Requests a full-screen ad. When hidden, the loaded ad waits for showLoadedAd;
 * otherwise AdListenerProxy shows it as soon as it arrives.
 */
class AdLoadTask implements Runnable {

	final MadserveAdAgent owner;
	private final boolean hidden;

	AdLoadTask(MadserveAdAgent owner, boolean hidden) {
		this.owner = owner;
		this.hidden = hidden;
	}

	@Override public void run() {
		owner.adHidden = hidden;
		// Marks a request as not yet shown; showLoadedAd is ignored while this is false.
		owner.showAdPending = true;
		owner.adManager.requestAd();
	}

}
