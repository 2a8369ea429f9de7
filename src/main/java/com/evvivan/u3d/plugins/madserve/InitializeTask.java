/*
 * Builds the AdManager from the activity, request URL, publisher ID and location flag the agent
 * already holds, then attaches the listener. Those fields must be set before this runs, and any
 * earlier AdManager is replaced.
 */
package com.evvivan.u3d.plugins.madserve;

import com.adsdk.sdk.AdManager;

/**
 * Sets up the full-screen ads for the publisher ID and request URL given to initialize. Their
 * events reach Unity through an AdListenerProxy.
 */
class InitializeTask implements Runnable {

	final MadserveAdAgent owner;

	InitializeTask(MadserveAdAgent owner) {
		this.owner = owner;
	}

	@Override public void run() {
		owner.adManager = new AdManager(owner.activity, owner.requestUrl, owner.publisherId, owner.locationEnabled);
		owner.adManager.setListener(new AdListenerProxy(owner));
	}

}
