package com.daltevex.discolights;

import com.google.android.gms.ads.AdListener;

/**
 * Requests the next interstitial as soon as the shown one is closed.
 */
class InterstitialAdListener extends AdListener
{
	final MainActivity activity;
	
	InterstitialAdListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed()
	{
		MainActivity.loadInterstitialAd();
	}
}
