package com.daltevex.discolights;

import com.google.android.gms.ads.AdListener;

/**
 * Requests the next interstitial as soon as the shown one is closed.
 */
class InterstitialAdListener extends AdListener
{
	/**
	 * The activity is taken as MainActivity hands it in; the next request goes through the static
	 * MainActivity.loadInterstitialAd, so nothing is kept.
	 */
	InterstitialAdListener(final MainActivity activity)
	{
	}
	
	@Override
	public void onAdClosed()
	{
		MainActivity.loadInterstitialAd();
	}
}
