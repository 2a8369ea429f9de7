package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad type: what a listener is told about.
 */
public interface Ad {
}
