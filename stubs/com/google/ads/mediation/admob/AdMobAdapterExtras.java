package com.google.ads.mediation.admob;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the AdMob SDK's network extras: the key and value pairs sent with a request.
 */
public class AdMobAdapterExtras {

	private final Map<String, Object> extras = new LinkedHashMap<String, Object>();

	public AdMobAdapterExtras addExtra(String key, Object value) {
		extras.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		return extras.toString();
	}
}
