/*
 * Runs the color animation on its own thread. While the activity's running flag is set, it picks
 * the palette for the current colorMode, shows the next color and waits stepDelay milliseconds
 * inside showColorFor. The mode and delay are read again on every pass, so a settings change
 * applies on the next step, and interruptWait cuts the current wait short. Clearing running in
 * onDestroy ends the loop after the step in progress.
 */
package com.daltevex.discolights;

class LightAnimationRunnable implements Runnable
{
	final MainActivity activity;
	/**
	 * Position in the current palette, shared by all modes and not reset when the mode changes.
	 * Switching from earthPalette at index 7 to rgbPalette (length 3) makes 7 >= 3 true, so it
	 * restarts at 0, while switching from rgbPalette at 2 to earthPalette carries on at 2.
	 */
	int index;
	
	LightAnimationRunnable(final MainActivity activity)
	{
		this.activity = activity;
		this.index = 0;
	}
	
	@Override
	public void run()
	{
		// A colorMode outside 0 to 9 matches no branch, so the loop repeats without sleeping.
		while( activity.running )
		{
		    if ( activity.colorMode == 0 )
		    {
		    	if ( index >= activity.coolPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.coolPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 1 )
		    {
		    	if ( index >= activity.rainbowPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.rainbowPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 2 )
		    {
		    	if ( index >= activity.sunsetPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.sunsetPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 3 )
		    {
		    	if ( index >= activity.earthPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.earthPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 4 )
		    {
		    	if ( index >= activity.brightPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.brightPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 5 )
		    {
		    	if ( index >= activity.rgbPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.rgbPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 6 )
		    {
		    	if ( index >= activity.redPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.redPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 7 )
		    {
		    	if ( index >= activity.blackWhitePalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.blackWhitePalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 8 )
		    {
		    	if ( index >= activity.warmPalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.warmPalette[index++], activity.stepDelay );
		    }
		    else if ( activity.colorMode == 9 )
		    {
		    	if ( index >= activity.whitePalette.length )
		    		index = 0;
		    	activity.showColorFor( activity.whitePalette[index++], activity.stepDelay );
		    }
		}		
	}
}
