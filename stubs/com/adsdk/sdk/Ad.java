package com.adsdk.sdk;

/**
 * Stand-in for the Madserve SDK's ad: one loaded ad, as its listener is told of it.
 */
public class Ad {
}
