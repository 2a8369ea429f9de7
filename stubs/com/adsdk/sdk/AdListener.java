package com.adsdk.sdk;

/**
 * Stand-in for the Madserve SDK's listener of ad events.
 */
public interface AdListener {

	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean fullscreenActivityLaunched);

	void noAdFound();
}
