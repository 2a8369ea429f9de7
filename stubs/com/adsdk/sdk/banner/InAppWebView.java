package com.adsdk.sdk.banner;

/**
 * Stand-in for the Madserve SDK's InAppWebView, which MadserveAdAgent only looks up by name.
 */
public class InAppWebView {
}
