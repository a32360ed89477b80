// Stand-in for the ads SDK, which no registry here serves: a banner view that shows no ad and only
// keeps what was asked of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdSize adSize;
	public String adUnitId;
	public int loads;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize size)
	{
		adSize = size;
	}

	public void setAdUnitId(String id)
	{
		adUnitId = id;
	}

	public void loadAd(AdRequest request)
	{
		loads++;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public void destroy()
	{
		destroyed = true;
	}
}
