/*
 * Reads the banner's current width and height and builds fresh RelativeLayout params of that size.
 * BannerLayoutTask.align then fills them with the rule and margins for the alignment. The Madserve
 * test expects alignment 8 with margins 3 and 4 to give CENTER_VERTICAL, right margin 3 and top
 * margin 4, with no earlier ALIGN_PARENT_BOTTOM left over.
 */
package com.evvivan.u3d.plugins.madserve;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Re-aligns the existing banner at its size, without reloading it. The new params replace the old
 * ones, so no rule of the previous alignment carries over.
 */
class BannerPositionTask implements Runnable {

	final MadserveAdAgent owner;
	private final int alignment;
	private final int xMargin;
	private final int yMargin;

	BannerPositionTask(MadserveAdAgent owner, int alignment, int xMargin, int yMargin) {
		this.owner = owner;
		this.alignment = alignment;
		this.xMargin = xMargin;
		this.yMargin = yMargin;
	}

	@Override public void run() {
		ViewGroup.LayoutParams size = owner.adView.getLayoutParams();
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(size.width, size.height);
		BannerLayoutTask.align(rlp, alignment, xMargin, yMargin);
		owner.adView.setLayoutParams(rlp);
	}

}
