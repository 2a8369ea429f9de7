package com.evvivan.u3d.plugins.google.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.GameSDK.GameFacadeTestMode;

/**
 * Re-anchors the existing banner without reloading it. The layoutRule mapping must stay identical
 * to the one in ShowBannerTask.
 */
class UpdateBannerLayoutTask implements Runnable {
	
	final AdmobAgent agent;
	
	private final int layoutRule;
	private final int marginX;
	private final int marginY;
	
	UpdateBannerLayoutTask(AdmobAgent agent,int layoutRule, int marginX, int marginY) {
		this.agent = agent;
		this.layoutRule = layoutRule;
		this.marginX = marginX;
		this.marginY = marginY;
	}
	
	@Override
	public void run() {
		
		GameFacadeTestMode.log("evvivan.google","d.catch");
		// The new params replace the old ones entirely, so no rule from the previous layout
		// carries over.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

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

		agent.bannerView.setLayoutParams(params);
	}
	
}
