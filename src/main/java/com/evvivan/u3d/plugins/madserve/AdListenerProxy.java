/*
 * Forwards ad SDK callbacks to the Unity object as one-letter messages through the owning agent.
 * On a successful load it also shows the ad through the owner's AdManager unless the owner's
 * adHidden flag is set. Clearing showAdPending afterwards makes a later showLoadedAd call post
 * nothing.
 */
package com.evvivan.u3d.plugins.madserve;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

final class AdListenerProxy implements AdListener {

    final MadserveAdAgent owner;

    AdListenerProxy(MadserveAdAgent owner) {
        this.owner = owner;
    }

    @Override public void adClicked() {
        owner.sendUnityMessage("n", "");
    }

    @Override public void adClosed(Ad ad, boolean completed) {
        owner.sendUnityMessage("i", "");
    }

    @Override public void adLoadSucceeded(Ad ad) {
        owner.sendUnityMessage("f", "");
        // The load message is sent even when no AdManager exists yet, so Unity can be told of a
        // load that this method then cannot show.
        if (owner.adManager == null) {
            return;
        }
        // Shows at once on load unless adHidden is set. In that case, showing is left to a
        // later call.
        if (owner.adManager.isAdLoaded() && !owner.adHidden) {
            owner.adManager.showAd();
            owner.showAdPending = false;
        }
    }

    @Override public void adShown(Ad ad, boolean fullscreenActivityLaunched) {
        owner.sendUnityMessage("h", "");
    }

    @Override public void noAdFound() {
        owner.sendUnityMessage("g", "NO_AD_FOUND");
    }

}
