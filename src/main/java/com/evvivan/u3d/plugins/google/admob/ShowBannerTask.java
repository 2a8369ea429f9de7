package com.evvivan.u3d.plugins.google.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GameSDK.GameFacade;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;

/**
 * Builds a fresh banner and its RelativeLayout container, attaches them to the activity and
 * requests an ad. AdmobAgent posts it to the UI thread, because it touches views.
 */
class ShowBannerTask implements Runnable {
	
	final AdmobAgent agent;
	
	private final boolean hidden;
	private final int position;
	private final int layoutRule;
	private final int marginX;
	private final int marginY;
	private final AdMobAdapterExtras extras;
	
	ShowBannerTask(AdmobAgent agent,boolean hidden,int position, int layoutRule, int marginX, int marginY,AdMobAdapterExtras extras) {
		this.agent = agent;
		this.hidden = hidden;
		this.position = position;
		this.layoutRule = layoutRule;
		this.marginX = marginX;
		this.marginY = marginY;
		this.extras = extras;
	}
	
	@Override
	public void run() {

		GameFacade.log("evvivan.google","c.catch");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The container is reused, so it is detached from its old parent and emptied first.
		// addContentView below would throw if it still had a parent. The cast assumes that parent
		// is a FrameLayout.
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
		
		// Store the flag first, because the visibility set further down reads it from the agent.
		agent.bannerHidden = hidden;
		
		// position only picks the ad size. 0 and any unknown value give SMART_BANNER, and 1 to 5
		// give fixed sizes.
		switch (position) {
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
		
		// The container fills the whole content area, so the rules below place the banner relative
		// to the screen.
		agent.activity.addContentView(agent.bannerLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Rules 0 to 8 anchor the banner to the top, bottom or vertical centre, and to the left,
		// centre or right. marginX applies to the left side, or to the right side when anchored
		// right. marginY applies to the top, or to the bottom when anchored at the bottom. An
		// unknown value adds no rule, so the banner sits top-left with no margins.
		switch (layoutRule) {
	      case 0: params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		  		  params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		  		  params.setMargins(marginX,marginY,0,0);
			      break;
	      case 1: params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				  params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				  params.setMargins(marginX,marginY,0,0);
				  break;
	      case 2: params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		      	  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			      params.setMargins(0,marginY,marginX,0);
			      break;
	      case 3: params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
  		  		  params.addRule(RelativeLayout.CENTER_HORIZONTAL);
  		  		  params.setMargins(marginX,0,0,marginY);
  		  		  break;
	      case 4: params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
  		  		  params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			      params.setMargins(marginX,0,0,marginY);
			      break;
	      case 5: params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	      		  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			      params.setMargins(0,0,marginX,marginY);
			      break;
		  case 6: params.addRule(RelativeLayout.CENTER_IN_PARENT);
  		  		  params.setMargins(marginX,marginY,0,0);
  		  		  break;
	      case 7: params.addRule(RelativeLayout.CENTER_VERTICAL);
		  		  params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			      params.setMargins(marginX,marginY,0,0);
			      break;
	      case 8: params.addRule(RelativeLayout.CENTER_VERTICAL);
		  		  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			      params.setMargins(0,marginY,marginX,0);
			      break;
	      default:
	    	 break;
		}

		agent.bannerLayout.addView(
				agent.bannerView, params);
		// The container is always made visible. Only the AdView is set GONE when hidden, so
		// showHiddenBanner can reveal it without rebuilding.
		agent.bannerLayout.setVisibility(View.VISIBLE);
		if (!agent.bannerHidden) {
			agent.bannerView.setVisibility(View.VISIBLE);
		} else {
			agent.bannerView.setVisibility(View.GONE);
		}

		// Network extras and the test device apply only to this one request.
		AdRequest request = new AdRequest();
		if (extras != null) {
			request.setNetworkExtras(extras);
		}
		if (agent.testMode && agent.testDeviceId != null) {
			request.addTestDevice(agent.testDeviceId);
		}

		// Banner callbacks go to the static AdmobAgent.instance.
		agent.bannerView.setAdListener(AdmobAgent.instance);
		agent.bannerView.loadAd(request);

	}
}
