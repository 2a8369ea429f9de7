/*
 * Runs on the UI thread to rebuild the banner from scratch. It detaches and empties the agent's
 * shared container (or creates one), releases the previous AdView, builds a new one, sizes it and
 * adds the container to the activity. It then places the view in the container using the alignment
 * rules from align. Requested sizes are in dp and are clamped to the screen's dp size before they
 * are turned into pixels.
 */
package com.evvivan.u3d.plugins.madserve;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GameSDK.GameFacade;
import com.adsdk.sdk.banner.AdView;

class BannerLayoutTask implements Runnable {

	final MadserveAdAgent owner;
	private final int devWidth;
	private final int devHeight;
	private final int alignment;
	private final int marginLeft;
	private final int marginTop;
	private final boolean hidden;

	BannerLayoutTask(MadserveAdAgent owner, boolean hidden, int devWidth, int devHeight, int alignment, int marginLeft, int marginTop) {
		this.owner = owner;
		this.hidden = hidden;
		this.devWidth = devWidth;
		this.devHeight = devHeight;
		this.alignment = alignment;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
	}

	@Override public void run() {
		GameFacade.log("evvivan.madserve", "f.catch");

		// A reused container must leave its current parent, because addContentView below attaches
		// it again; the cast expects that parent to be a FrameLayout.
		if (owner.container != null) {
			FrameLayout parent = (FrameLayout) owner.container.getParent();
			if (parent != null) {
				parent.removeView(owner.container);
			}
			owner.container.removeAllViews();
		} else {
			owner.container = new RelativeLayout(owner.activity);
		}

		// Because this task already runs on the UI thread, the release task that releaseAdView
		// posts through runOnUiThread runs at once, before adView is replaced below; releaseAdView
		// also clears adLoaded.
		if (owner.adView != null) {
			owner.releaseAdView();
		}

		owner.hidden = hidden;
		owner.adView = new AdView(owner.activity, owner.requestUrl, owner.publisherId, owner.locationEnabled, true);

		int screenWidth = owner.getScreenWidth();
		int screenHeight = owner.getScreenHeight();
		// Negative sizes become 0, and sizes larger than the screen are cut to it: a width of 800
		// on a 640 dp wide screen gives 640.
		int deviceWidth = devWidth < 0? 0: devWidth;
		int deviceHeight = devHeight < 0? 0: devHeight;

		deviceWidth = deviceWidth > screenWidth? screenWidth: deviceWidth;
		deviceHeight = deviceHeight > screenHeight? screenHeight: deviceHeight;

		// The AdView gets the clamped dp values, while the layout params below get pixels.
		owner.setAdSize(deviceWidth, deviceHeight);

		// Converts dp to pixels, rounded to the nearest pixel: 320 dp at density 2.75 gives (int)
		// 880.5 = 880.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) (deviceWidth * owner.displayMetrics.density + 0.5f), (int) (deviceHeight * owner.displayMetrics.density + 0.5f));

		// The container fills the content area so that the RelativeLayout rules can place the
		// banner against any screen edge.
		owner.activity.addContentView(owner.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		align(rlp, alignment, marginLeft, marginTop);

		owner.container.setVisibility(View.VISIBLE);
		// The container itself is always visible; hidden only decides the AdView, and GONE also
		// takes the view out of the layout.
		if (!owner.hidden) {
			owner.adView.setVisibility(View.VISIBLE);
		} else {
			owner.adView.setVisibility(View.GONE);
		}
		owner.container.addView(owner.adView, rlp);
		// The listener is the static singleton rather than owner; these are the same object when
		// owner came from getInstance.
		owner.adView.setAdListener(MadserveAdAgent.instance);
	}

	/**
	 * Maps codes 0–8 to anchors: 0–2 top (center, left, right), 3–5 bottom (center, left, right),
	 * 6 center, 7–8 vertical center (left, right). For right or bottom anchors, marginLeft becomes
	 * the right margin and marginTop the bottom margin, so the offset is taken from the anchored
	 * edge. Any other code adds no rule and no margin, which leaves the view at the container's
	 * top-left.
	 */
	static void align(RelativeLayout.LayoutParams rlp, int alignment, int marginLeft, int marginTop) {
		switch (alignment) {
			case 1:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rlp.setMargins(marginLeft, marginTop, 0, 0);
				break;
			case 2:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rlp.setMargins(0, marginTop, marginLeft, 0);
				break;
			case 4:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rlp.setMargins(marginLeft, 0, 0, marginTop);
				break;
			case 5:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rlp.setMargins(0, 0, marginLeft, marginTop);
				break;
			case 6:
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
				rlp.setMargins(marginLeft, marginTop, 0, 0);
				break;
			case 7:
				rlp.addRule(RelativeLayout.CENTER_VERTICAL);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rlp.setMargins(marginLeft, marginTop, 0, 0);
				break;
			case 8:
				rlp.addRule(RelativeLayout.CENTER_VERTICAL);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rlp.setMargins(0, marginTop, marginLeft, 0);
				break;
			case 0:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rlp.setMargins(marginLeft, marginTop, 0, 0);
				break;
			case 3:
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				rlp.setMargins(marginLeft, 0, 0, marginTop);
				break;
		}
	}

}
