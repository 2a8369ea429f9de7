package com.evvivan.u3d.plugins.google.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GameSDK.GameFacadeTestMode;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;

/**
 * Same as ShowBannerTask, but the banner is placed by plain left and top margins in the
 * full-screen container instead of anchoring rules.
 */
class ShowBannerMarginTask implements Runnable {
	
	final AdmobAgent agent;
	
	private final boolean hidden;
	private final int layoutRule;
	private final int marginLeft;
	private final int marginTop;
	private final AdMobAdapterExtras extras;

	ShowBannerMarginTask(AdmobAgent agent,boolean hidden, int layoutRule, int marginLeft, int marginTop, AdMobAdapterExtras extras) {
		this.agent = agent;
		this.hidden = hidden;
		this.layoutRule = layoutRule;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.extras = extras;
	}
	
	@Override
	public void run() {
		
		GameFacadeTestMode.log("evvivan.google","e.catch");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The container is reused as in ShowBannerTask: detach it and empty it so it can be added
		// again.
		if (agent.bannerLayout != null) {
			FrameLayout parent = (FrameLayout)agent.bannerLayout.getParent();
			if (parent != null) {
				parent.removeView(agent.bannerLayout);
			}
			agent.bannerLayout.removeAllViews();
		} else {
			agent.bannerLayout = new RelativeLayout(agent.activity);
		}

		if (agent.bannerView != null) {
			// Destroy any previous created banner
			agent.destroyBanner();
		}
		
		agent.bannerHidden = hidden;
		      
		// Here layoutRule picks the ad size, with the same mapping as position in ShowBannerTask.
		// 0 and unknown values give SMART_BANNER.
		switch (layoutRule) {
		case 0:
			agent.bannerView = new AdView(agent.activity, AdSize.SMART_BANNER,
					agent.adUnitId);
			break;
		case 1:
			agent.bannerView = new AdView(agent.activity,
					AdSize.BANNER, agent.adUnitId);
			break;
		case 2:
			agent.bannerView = new AdView(agent.activity, AdSize.IAB_MRECT,
					agent.adUnitId);
			break;
		case 3:
			agent.bannerView = new AdView(agent.activity, AdSize.IAB_BANNER,
					agent.adUnitId);
			break;
		case 4:
			agent.bannerView = new AdView(agent.activity, AdSize.IAB_LEADERBOARD,
					agent.adUnitId);
			break;
		case 5:
			agent.bannerView = new AdView(agent.activity, AdSize.IAB_WIDE_SKYSCRAPER,
					agent.adUnitId);
			break;
		default:
			agent.bannerView = new AdView(agent.activity, AdSize.SMART_BANNER,
					agent.adUnitId);
			break;

		}
		
		agent.activity.addContentView(agent.bannerLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		// With layoutRule 0 the left margin is not applied, so only the top margin moves the
		// banner. With layoutRule 1, left 20 and top 50, the banner sits 20 px in from the left
		// and 50 px down.
		if(layoutRule != 0)
			params.leftMargin = marginLeft;
		params.topMargin = marginTop;
		
		agent.bannerLayout.addView(
				agent.bannerView,params);
		agent.bannerLayout.setVisibility(View.VISIBLE);
		if (!agent.bannerHidden) {
			agent.bannerView.setVisibility(View.VISIBLE);
		} else {
			agent.bannerView.setVisibility(View.GONE);
		}

		AdRequest request = new AdRequest();
		if (extras != null) {
			request.setNetworkExtras(extras);
		}
		if (agent.testMode && agent.testDeviceId != null) {
			request.addTestDevice(agent.testDeviceId);
		}

		agent.bannerView.setAdListener(AdmobAgent.instance);
		agent.bannerView.loadAd(request);

	}
}
