// Stand-in for the ads SDK, which no registry here serves: a full-screen ad that shows nothing.
// It counts as loaded once loadAd ran, until show, which tells the listener at once that the ad
// closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public String adUnitId;
	public int loads;
	public int shows;
	boolean loaded;
	AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String id)
	{
		adUnitId = id;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		loads++;
		loaded = true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		shows++;
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
