package com.adsdk.sdk.mraid;

/**
 * Stand-in for the Madserve SDK's MraidActivity, which MadserveAdAgent only looks up by name.
 */
public class MraidActivity {
}
