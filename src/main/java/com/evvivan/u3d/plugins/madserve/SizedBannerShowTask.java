/*
 * Does not use the size table for the width: devWidth is passed unchanged. The height comes from
 * BannerShowTask.height, which is 50 for any position outside 1 to 5. BannerLayoutTask runs at
 * once with zero margins. The test expects position 4 with width 200 to request 200x90.
 */
package com.evvivan.u3d.plugins.madserve;

/**
 * A banner devWidth dp wide, with the height of the size that position picks in BannerShowTask,
 * aligned by pos without margins.
 */
class SizedBannerShowTask implements Runnable {

	final MadserveAdAgent owner;
	private final boolean hidden;
	private final int pos;
	private final int devWidth;
	private final int position;

	SizedBannerShowTask(MadserveAdAgent owner, boolean hidden, int pos, int devWidth, int position) {
		this.owner = owner;
		this.hidden = hidden;
		this.pos = pos;
		this.devWidth = devWidth;
		this.position = position;
	}

	@Override public void run() {
		new BannerLayoutTask(owner, hidden, devWidth, BannerShowTask.height(position), pos, 0, 0).run();
	}

}
