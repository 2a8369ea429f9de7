package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad sizes, in dp. A width of -1 fills the screen's width.
 */
public class AdSize {

	/**
	 * The height stays 50 here, while an AdMob smart banner's height follows the screen size.
	 */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);
	public static final AdSize IAB_BANNER = new AdSize(468, 60);
	public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);
	public static final AdSize IAB_WIDE_SKYSCRAPER = new AdSize(160, 600);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return (width < 0 ? "full" : String.valueOf(width)) + "x" + height;
	}
}
