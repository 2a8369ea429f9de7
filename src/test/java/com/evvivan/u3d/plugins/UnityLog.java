/*
 * Gives the tests their view of a run. logs reads Robolectric's ShadowLog for one tag, unity
 * builds the expected list to compare with it, and idle drains the main looper so that answers
 * posted there are logged first.
 */
package com.evvivan.u3d.plugins;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

/**
 * What the tests read: the messages logged under a tag, such as those Unity receives under Unity.
 */
public final class UnityLog {

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The messages for one Unity object, in the form that the UnityPlayer stand-in logs them.
	 */
	public static List<String> unity(String object, String... methods) {
		List<String> messages = new ArrayList<String>();
		for (String method : methods) {
			// For example, unity("AdmobAdAgent", "a()", "k()") gives [AdmobAdAgent.a(),
			// AdmobAdAgent.k()].
			messages.add(object + "." + method);
		}
		return messages;
	}

	/**
	 * Runs what the ads posted to the main looper, such as their answers.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
