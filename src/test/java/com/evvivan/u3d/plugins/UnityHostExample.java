/*
 * Drives both agents through one sequence on a Robolectric activity and prints every message
 * logged under the Unity tag. The idle calls run what earlier calls posted to the main looper, so
 * the answers are in the log before it is read. It has no assertions; the printout is its only
 * result.
 */
package com.evvivan.u3d.plugins;

import static com.evvivan.u3d.plugins.UnityLog.idle;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.evvivan.u3d.plugins.google.admob.AdmobAgent;
import com.evvivan.u3d.plugins.madserve.MadserveAdAgent;
import com.unity3d.player.UnityPlayer;

/**
 * Plays Unity's part: calls both agents as a game script would, then prints the messages that
 * Unity receives. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// The agents and their checks read UnityPlayer.currentActivity, so it has to be set before
		// either getInstance.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		AdmobAgent admob = AdmobAgent.getInstance();
		admob.setAdUnitId("example-ad-unit");
		admob.setTestMode(true);
		admob.showBanner(1, 3, 0, 0, "color=blue");
		idle();
		admob.hideBanner();
		admob.showHiddenBanner();
		admob.loadInterstitial("");
		idle();

		MadserveAdAgent madserve = MadserveAdAgent.getInstance();
		madserve.initialize("example-publisher", "http://localhost/md.request.php");
		madserve.showBannerAligned(320, 50, 3, 0, 0, false);
		madserve.loadAd();
		idle();

		for (String message : UnityLog.logs("Unity")) {
			System.out.println("Unity received " + message);
		}
	}
}
