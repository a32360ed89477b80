/*
 * Sets the activity's background view to one color, and MainActivity posts one to the UI thread
 * for each animation step.
 */
package com.daltevex.discolights;

class BackgroundColorRunnable implements Runnable
{
	final int color;
	final MainActivity activity;
	
	BackgroundColorRunnable(MainActivity activity, int color)
	{
		this.activity = activity;
		this.color = color;
	}
	
	@Override
	public void run()
	{
		activity.backgroundView.setBackgroundColor(color);				
	}
}
