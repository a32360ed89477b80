/*
 * Handles taps on the background view. Each tap opens the settings dialog, requests fresh banner
 * and interstitial ads, and flips the window's full-screen flag, keeping the activity's
 * fullscreenOff in step with it.
 */
package com.daltevex.discolights;

import android.view.View;
import android.view.WindowManager;

class FullscreenToggler implements View.OnClickListener
{
	final MainActivity activity;
	WindowManager.LayoutParams lp;
	
	FullscreenToggler( final MainActivity activity)
	{
		this.activity = activity;
		// Captured once and edited in place. Changes apply only when setAttributes runs at the end
		// of onClick.
		this.lp = this.activity.getWindow().getAttributes();
	}
	
	@Override
	public void onClick(View v)
	{
		activity.settingsDialog.show();

		MainActivity.loadBannerAd();
		MainActivity.loadInterstitialAd();			

		// Starts false, since onCreate sets the full-screen flag.
		if ( activity.fullscreenOff )
		{
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.fullscreenOff = false;
		}
		else
		{
			lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.fullscreenOff = true;
		}

		activity.getWindow().setAttributes(lp);
	}
}
