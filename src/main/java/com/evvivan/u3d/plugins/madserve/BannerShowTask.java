/*
 * Turns a size code into a width and height in dp. It hands them, with the alignment and margins,
 * to a BannerLayoutTask that it runs at once on the same thread. height is static so that
 * SizedBannerShowTask uses the same table.
 */
package com.evvivan.u3d.plugins.madserve;

/**
 * A banner of a standard size: position picks the size, pos the alignment, and x and y are the
 * margins. BannerLayoutTask builds it.
 */
class BannerShowTask implements Runnable {

	/**
	 * Sizes in dp for position 1 to 5, as in the AdMob agent. 0 and any other value give a strip
	 * 50 dp high across the screen.
	 */
	private static final int[][] SIZES = { { 320, 50 }, { 300, 250 }, { 468, 60 }, { 728, 90 }, { 160, 600 } };

	final MadserveAdAgent owner;
	private final boolean hidden;
	private final int x;
	private final int y;
	private final int pos;
	private final int position;

	BannerShowTask(MadserveAdAgent owner, boolean hidden, int x, int y, int pos, int position) {
		this.owner = owner;
		this.hidden = hidden;
		this.x = x;
		this.y = y;
		this.pos = pos;
		this.position = position;
	}

	@Override public void run() {
		// For example, position 2 gives 300 by 250. Position 0 gives the agent's screen width by
		// 50.
		int width = isStandard(position) ? SIZES[position - 1][0] : owner.getScreenWidth();
		new BannerLayoutTask(owner, hidden, width, height(position), pos, x, y).run();
	}

	static int height(int position) {
		return isStandard(position) ? SIZES[position - 1][1] : 50;
	}

	/**
	 * Guards the SIZES index, since position 1 maps to row 0. Zero, negative values and 6 or more
	 * never reach the array.
	 */
	private static boolean isStandard(int position) {
		return position >= 1 && position <= SIZES.length;
	}

}
