/*
 * Each test builds a fresh activity, sets UnityPlayer.currentActivity and clears
 * MadserveAdAgent.instance, so getInstance repeats its checks. The agent's own lines are read from
 * the MadserveAdAgent tag, the SDK's requests from AdSdk, and messages to Unity from Unity.
 * Answers posted to the main looper appear only after idle. Most tests call initialize first,
 * since banners and full-screen ads need a publisher ID and request URL.
 */
package com.evvivan.u3d.plugins.madserve;

import static com.evvivan.u3d.plugins.UnityLog.idle;
import static com.evvivan.u3d.plugins.UnityLog.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.evvivan.u3d.plugins.UnityLog;
import com.unity3d.player.UnityPlayer;

/**
 * Runs the Madserve jobs as a Unity script calls them, with the project's manifest, and reads what
 * Unity receives from the UnityPlayer stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class MadserveAdAgentTest {

	private static final String URL = "http://localhost/md.request.php";

	private Activity activity;
	private MadserveAdAgent agent;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		MadserveAdAgent.instance = null;
		agent = MadserveAdAgent.getInstance();
	}

	private static List<String> unity(String... methods) {
		return UnityLog.unity("MadserveAdAgent", methods);
	}

	private RelativeLayout.LayoutParams bannerParams() {
		return (RelativeLayout.LayoutParams) agent.adView.getLayoutParams();
	}

	@Test
	public void getInstanceMakesOneAgentWithoutLocationAndReadsTheMetrics() {
		assertSame(agent, MadserveAdAgent.getInstance());
		// The activity does not request ACCESS_FINE_LOCATION, so the optional check only logs a
		// warning and every request carries location=false.
		assertFalse(agent.locationEnabled);
		assertEquals(Arrays.asList("Missing permission android.permission.ACCESS_FINE_LOCATION,"
				+ " can't access user's location."), logs("MadserveAdAgent"));
		assertTrue(agent.displayMetrics.widthPixels > 0);
	}

	@Test
	public void aMissingRequiredPermissionLeavesTheAgentInert() {
		// With only INTERNET left, the required ACCESS_NETWORK_STATE check fails. After that no
		// call builds a container or marks a full-screen ad pending.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).requestedPermissions = new String[] {
						"android.permission.INTERNET" };
		MadserveAdAgent.instance = null;
		MadserveAdAgent inert = MadserveAdAgent.getInstance();
		inert.initialize("pub-1", URL);
		inert.showBannerAligned(320, 50, 0, 0, 0, false);
		inert.loadAd();

		assertTrue(logs("MadserveAdAgent").contains("Error: missing permission"
				+ " android.permission.ACCESS_NETWORK_STATE, ad won't display."));
		assertNull(inert.container);
		assertFalse(inert.showAdPending);
	}

	@Test
	public void initializeSetsUpTheFullScreenAds() {
		agent.initialize("pub-1", URL);
		agent.loadAd();
		assertEquals(Arrays.asList("full-screen " + URL + " pub-1 location=false"), logs("AdSdk"));
	}

	@Test
	public void aBlankPublisherIdOrRequestUrlIsReportedAndPostsNothing() {
		// The expected log has one Invalid Publisher ID for the first call. It then has Invalid
		// Request URL for the second initialize and again for the showBanner and loadAd after it,
		// with nothing built.
		agent.initialize(" ", URL);
		agent.initialize("pub-1", "");
		agent.showBanner(0, 0, 0, 0);
		agent.loadAd();

		assertEquals(Arrays.asList("Missing permission android.permission.ACCESS_FINE_LOCATION,"
				+ " can't access user's location.", "Error: Invalid Publisher ID.",
				"Error: Invalid Request URL.", "Error: Invalid Request URL.",
				"Error: Invalid Request URL."), logs("MadserveAdAgent"));
		assertNull(agent.adManager);
		assertNull(agent.adView);
	}

	@Test
	public void showBannerPicksTheSizeByPositionAndAlignsItByPos() {
		agent.initialize("pub-1", URL);
		// Position 2 picks 300 by 250 dp, stored in pixels as dp times density plus 0.5,
		// truncated. For example, at density 2, 300 dp becomes 600. pos 1 anchors top left, with x
		// as the left margin and y as the top margin.
		agent.showBanner(10, 20, 1, 2);
		RelativeLayout.LayoutParams params = bannerParams();
		float density = agent.displayMetrics.density;
		assertEquals((int) (300 * density + 0.5f), params.width);
		assertEquals((int) (250 * density + 0.5f), params.height);
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		idle();
		// The logged request carries the size in dp, 300x250, not in pixels.
		assertEquals(Arrays.asList("banner 300x250 " + URL + " pub-1 location=false"), logs("AdSdk"));
		assertEquals(unity("a()", "k()"), logs("Unity"));
	}

	@Test
	public void aHiddenBannerLoadsWithoutTheVisibleEvent() {
		agent.initialize("pub-1", URL);
		// Loaded hidden, the banner stays GONE and Unity receives a() without k().
		agent.showBannerHidden(0, 0, 0, 0, true);
		idle();
		assertEquals(View.GONE, agent.adView.getVisibility());
		assertEquals(unity("a()"), logs("Unity"));
	}

	@Test
	public void showBannerSizedTakesTheWidthAndThePositionsHeight() {
		agent.initialize("pub-1", URL);
		agent.showBannerSized(3, 4, 200, false);
		assertEquals(RelativeLayout.TRUE, bannerParams().getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		idle();
		assertEquals(Arrays.asList("banner 200x90 " + URL + " pub-1 location=false"), logs("AdSdk"));
	}

	@Test
	public void showBannerAlignedClampsTheSizeToTheScreenAndReportsEvents() {
		agent.initialize("pub-1", URL);
		// The logged request shows 5000 dp cut to the screen width and -5 raised to 0. pos 5
		// anchors bottom right with margins 4 and 6.
		agent.showBannerAligned(5000, -5, 5, 4, 6, false);
		RelativeLayout.LayoutParams params = bannerParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
		assertEquals(4, params.rightMargin);
		assertEquals(6, params.bottomMargin);
		idle();
		assertEquals(Arrays.asList("banner " + agent.getScreenWidth() + "x0 " + URL
				+ " pub-1 location=false"), logs("AdSdk"));

		agent.adShown(null, false);
		agent.adClosed(null, true);
		agent.adClicked();
		agent.noAdFound();
		assertEquals(unity("a()", "k()", "c()", "d()", "m()", "b(NO_AD_FOUND)"), logs("Unity"));
	}

	@Test
	public void setBannerPositionReplacesTheAlignmentAndKeepsTheSize() {
		agent.initialize("pub-1", URL);
		// Position 1 gives a 50 dp height, which setBannerPosition keeps while alignment 8
		// replaces the bottom rule of pos 3 with CENTER_VERTICAL.
		agent.showBanner(0, 0, 3, 1);
		agent.setBannerPosition(8, 3, 4);
		RelativeLayout.LayoutParams params = bannerParams();
		assertEquals((int) (50 * agent.displayMetrics.density + 0.5f), params.height);
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_VERTICAL));
		assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(3, params.rightMargin);
		assertEquals(4, params.topMargin);
	}

	@Test
	public void hidePauseAndResumeWaitForALoad() {
		agent.initialize("pub-1", URL);
		agent.showBanner(0, 0, 0, 0);
		// Before idle nothing has loaded: the hide leaves the view VISIBLE, and only a() and k()
		// follow.
		agent.pauseBanner();
		agent.resumeBanner();
		agent.hideBanner();
		assertEquals(View.VISIBLE, agent.adView.getVisibility());
		idle();
		assertEquals(unity("a()", "k()"), logs("Unity"));

		// The pause that follows resume removes the posted request, so that idle logs nothing. The
		// final resume posts it again, adding one a() and no k().
		agent.pauseBanner();
		agent.resumeBanner();
		agent.pauseBanner();
		idle();
		agent.resumeBanner();
		idle();
		agent.hideBanner();
		assertEquals(View.GONE, agent.adView.getVisibility());
		assertEquals(unity("a()", "k()", "a()"), logs("Unity"));
	}

	@Test
	public void hideAdTakesTheBannerOffAndReleaseAdViewDropsIt() {
		agent.initialize("pub-1", URL);
		agent.showBanner(0, 0, 0, 0);
		idle();
		// The expected VISIBLE shows that, after hideAd, hideBanner is held until the next banner
		// loads.
		agent.hideAd();
		assertEquals(View.GONE, agent.container.getVisibility());
		agent.hideBanner();
		assertEquals(View.VISIBLE, agent.adView.getVisibility());

		agent.releaseAdView();
		assertNull(agent.adView);
		assertEquals(0, agent.container.getChildCount());
	}

	@Test
	public void loadAdShowsTheAdOnLoad() {
		agent.initialize("pub-1", URL);
		agent.loadAd();
		idle();
		// A proxy built in the test reports straight to Unity, so g, i and n follow the f and h
		// that idle released.
		AdListenerProxy proxy = new AdListenerProxy(agent);
		proxy.noAdFound();
		proxy.adClosed(null, true);
		proxy.adClicked();
		assertEquals(unity("f()", "h()", "g(NO_AD_FOUND)", "i()", "n()"), logs("Unity"));
	}

	@Test
	public void anAdLoadedHiddenWaitsForShowLoadedAd() {
		agent.initialize("pub-1", URL);
		agent.loadAdWithHidden(true);
		idle();
		assertEquals(unity("f()"), logs("Unity"));
		// Two calls add a single h(); the second adds nothing.
		agent.showLoadedAd();
		agent.showLoadedAd();
		assertEquals(unity("f()", "h()"), logs("Unity"));

		// Asked for before it arrives, it is shown on arrival.
		agent.loadAdWithHidden(true);
		agent.showLoadedAd();
		idle();
		assertEquals(unity("f()", "h()", "f()", "h()"), logs("Unity"));
	}
}
