package com.adsdk.sdk.video;

/**
 * Stand-in for the Madserve SDK's RichMediaActivity, which MadserveAdAgent only looks up by name.
 */
public class RichMediaActivity {
}
