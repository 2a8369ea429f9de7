/*
 * Each test builds a fresh activity, points UnityPlayer.currentActivity at it, and clears
 * AdmobAgent.instance so that getInstance runs its manifest checks again. Requests are read from
 * the Ads tag, messages to Unity from the Unity tag, and errors from the latest toast. Answers
 * that arrive on the main looper are logged only after idle, which is why the expected lists
 * change around each idle call.
 */
package com.evvivan.u3d.plugins.google.admob;

import static com.evvivan.u3d.plugins.UnityLog.idle;
import static com.evvivan.u3d.plugins.UnityLog.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.ads.AdRequest;
import com.evvivan.u3d.plugins.UnityLog;
import com.unity3d.player.UnityPlayer;

/**
 * Runs the AdMob jobs as a Unity script calls them, with the project's manifest, and reads what
 * Unity receives from the UnityPlayer stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobAgentTest {

	private Activity activity;
	private AdmobAgent agent;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// Without this reset, a later test would get the agent and state left by an earlier one.
		AdmobAgent.instance = null;
		agent = AdmobAgent.getInstance();
		agent.setAdUnitId("unit-1");
	}

	private static List<String> unity(String... methods) {
		return UnityLog.unity("AdmobAdAgent", methods);
	}

	private RelativeLayout.LayoutParams bannerParams() {
		return (RelativeLayout.LayoutParams) agent.bannerView.getLayoutParams();
	}

	@Test
	public void getInstanceMakesOneAgentThatPassesTheManifestChecks() {
		assertSame(agent, AdmobAgent.getInstance());
		assertNull(ShadowToast.getLatestToast());
		agent.showBanner(0, 0, 0, 0, null);
		assertTrue(agent.bannerView != null);
	}

	@Test
	public void aMissingManifestEntryIsReportedAndLeavesTheAgentInert() {
		// Clearing the receivers makes the receiver check fail, which is why the expected toast
		// names com.google.ads.InstallReceiver.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).receivers = null;
		AdmobAgent.instance = null;
		AdmobAgent inert = AdmobAgent.getInstance();
		inert.setAdUnitId("unit-1");
		inert.showBanner(0, 0, 0, 0, null);
		inert.loadInterstitial("");
		idle();

		assertEquals("Error: Missing receiver com.google.ads.InstallReceiver in AndroidManifest.xml,"
				+ " ad won't display.", ShadowToast.getTextOfLatestToast());
		assertNull(inert.bannerView);
		assertNull(inert.interstitial);
		assertEquals(unity(), logs("Unity"));
	}

	@Test
	public void theTestDeviceAndAdUnitIdGoIntoEveryRequest() {
		agent.setTestMode(true);
		agent.showBanner(0, 0, 0, 0, null);
		agent.loadInterstitial(null);

		// With test mode on, testDeviceId appears in both the banner and the interstitial request.
		// The other tests expect an empty list.
		String device = "testDevices=[" + agent.testDeviceId + "]";
		assertEquals(Arrays.asList("banner fullx50 unit-1 " + device + " extras=null",
				"interstitial unit-1 " + device + " extras=null"), logs("Ads"));
	}

	@Test
	public void showBannerAnchorsTheSizedBannerAndReportsItsEvents() {
		// Position 2 requests 300x250. The expected rules show that 5 anchors the banner bottom
		// right, with 10 as the right margin and 20 as the bottom margin.
		agent.showBanner(2, 5, 10, 20, "k=v");
		assertEquals(Arrays.asList("banner 300x250 unit-1 testDevices=[] extras={k=v}"), logs("Ads"));
		RelativeLayout.LayoutParams params = bannerParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
		assertEquals(10, params.rightMargin);
		assertEquals(20, params.bottomMargin);
		assertSame(agent.bannerLayout, agent.bannerView.getParent());

		idle();
		// The failure is passed straight to the agent, so b(NO_FILL) follows the two messages that
		// idle released.
		agent.onFailedToReceiveAd(agent.bannerView, AdRequest.ErrorCode.NO_FILL);
		assertEquals(unity("a()", "k()", "b(NO_FILL)"), logs("Unity"));
	}

	@Test
	public void extrasKeepOnlyPairsWithAValue() {
		// The expected extras show that pairs are trimmed, b without a value is dropped, and "c=
		// 2=x" keeps c=2.
		agent.showBanner(1, 0, 0, 0, " a=1 & b & c= 2=x");
		assertEquals(Arrays.asList("banner 320x50 unit-1 testDevices=[] extras={a=1, c=2}"),
				logs("Ads"));
	}

	@Test
	public void aBlankAdUnitIdIsReportedAndBuildsNothing() {
		// The latest toast reads Invalid Admob ID, and none of the three calls builds a banner or
		// an interstitial.
		agent.setAdUnitId(" ");
		agent.showBanner(0, 0, 0, 0, null);
		agent.showBannerAtMargins(0, 0, 0, false, null);
		agent.loadInterstitial(null);

		assertEquals("Error: Invalid Admob ID.", ShadowToast.getTextOfLatestToast());
		assertNull(agent.bannerView);
		assertNull(agent.interstitial);
	}

	@Test
	public void showBannerAtMarginsPlacesTheBannerByLeftAndTopMargins() {
		// Position 1 with 50 and 20: the second argument becomes topMargin and the third
		// leftMargin.
		agent.showBannerAtMargins(1, 50, 20, false, "");
		assertEquals(20, bannerParams().leftMargin);
		assertEquals(50, bannerParams().topMargin);
		idle();
		assertEquals(unity("a()", "k()"), logs("Unity"));
	}

	@Test
	public void hideShowAndReloadWaitForAnAd() {
		// Before idle nothing has arrived, so showHiddenBanner and loadBanner leave the hidden
		// banner GONE and only one request is logged. A later hideBanner likewise leaves it
		// VISIBLE.
		agent.showBanner(0, 0, 0, 0, true, null);
		agent.showHiddenBanner();
		agent.loadBanner();
		assertEquals(View.GONE, agent.bannerView.getVisibility());
		assertEquals(1, logs("Ads").size());
		agent.showBanner(0, 0, 0, 0, null);
		agent.hideBanner();
		assertEquals(View.VISIBLE, agent.bannerView.getVisibility());

		// After idle, hide and show take effect, and each appends one message: l() for the hide
		// and k() for the show.
		idle();
		agent.hideBanner();
		assertEquals(View.GONE, agent.bannerView.getVisibility());
		agent.showHiddenBanner();
		assertEquals(View.VISIBLE, agent.bannerView.getVisibility());
		assertEquals(unity("a()", "k()", "l()", "k()"), logs("Unity"));
	}

	@Test
	public void loadBannerRequestsANewAdWithoutASecondShownEvent() {
		agent.showBanner(0, 0, 0, 0, null);
		idle();
		agent.loadBanner();
		idle();
		assertEquals(2, logs("Ads").size());
		assertEquals(unity("a()", "k()", "a()"), logs("Unity"));
	}

	@Test
	public void updateBannerLayoutReplacesTheAnchor() {
		agent.showBanner(0, 5, 0, 0, null);
		// Alignment 6 with margins 3 and 4 replaces the bottom rule of alignment 5 with
		// CENTER_IN_PARENT and sets the left and top margins.
		agent.updateBannerLayout(6, 3, 4);
		RelativeLayout.LayoutParams params = bannerParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
		assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(3, params.leftMargin);
		assertEquals(4, params.topMargin);
	}

	@Test
	public void destroyBannerSendsHiddenAndReleaseBannerIsSilent() {
		agent.showBanner(0, 0, 0, 0, null);
		idle();
		// destroyBanner drops the view, hides the layout and appends l(). releaseBanner also drops
		// the view but appends nothing.
		agent.destroyBanner();
		assertNull(agent.bannerView);
		assertEquals(View.GONE, agent.bannerLayout.getVisibility());

		agent.showBanner(0, 0, 0, 0, null);
		idle();
		agent.releaseBanner();
		assertNull(agent.bannerView);
		assertEquals(unity("a()", "k()", "l()", "a()", "k()"), logs("Unity"));
	}

	@Test
	public void anInterstitialIsShownOnArrival() {
		agent.loadInterstitial("");
		idle();
		InterstitialAdListener listener = new InterstitialAdListener(agent);
		listener.onFailedToReceiveAd(agent.interstitial, AdRequest.ErrorCode.NO_FILL);
		listener.onDismissScreen(agent.interstitial);
		listener.onLeaveApplication(agent.interstitial);
		assertEquals(unity("f()", "h()", "g(NO_FILL)", "i()", "j()"), logs("Unity"));
	}

	@Test
	public void anInterstitialLoadedHiddenWaitsForShowInterstitial() {
		// Before any load, showInterstitial sends nothing. After the hidden load only f() arrives.
		// The first showInterstitial then appends h(), and the second appends nothing.
		agent.showInterstitial();
		agent.loadInterstitial(true, "");
		idle();
		assertEquals(unity("f()"), logs("Unity"));
		agent.showInterstitial();
		agent.showInterstitial();
		assertEquals(unity("f()", "h()"), logs("Unity"));
	}

	@Test
	public void bannerScreenEventsReachUnity() {
		agent.onPresentScreen(null);
		agent.onDismissScreen(null);
		agent.onLeaveApplication(null);
		assertEquals(unity("c()", "d()", "e()"), logs("Unity"));
	}
}
