package com.google.ads;

import java.util.ArrayList;
import java.util.List;

import com.google.ads.mediation.admob.AdMobAdapterExtras;

/**
 * Stand-in for the AdMob SDK's ad request: the test devices and network extras of one request,
 * which the stand-in ads log when they load.
 */
public class AdRequest {

	/**
	 * Only NO_FILL exists here, while the AdMob SDK also has codes such as NETWORK_ERROR.
	 */
	public enum ErrorCode {
		NO_FILL
	}

	private final List<String> testDevices = new ArrayList<String>();
	private AdMobAdapterExtras extras;

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	public AdRequest setNetworkExtras(AdMobAdapterExtras extras) {
		this.extras = extras;
		return this;
	}

	@Override
	public String toString() {
		return "testDevices=" + testDevices + " extras=" + extras;
	}
}
