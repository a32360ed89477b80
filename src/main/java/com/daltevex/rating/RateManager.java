/*
 * Counts app launches in the apprater preferences and decides when to offer the rating prompt.
 * trackLaunch must run first, since it loads the prefs and editor that shouldShowRate and
 * showRateDialog use. Once dontshowagain is stored, trackLaunch returns early and the prompt is
 * never offered.
 */
package com.daltevex.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

public class RateManager 
{
	long launchCount;
	Long firstLaunchDate;
	public static Activity activity;
	Context context;
	SharedPreferences prefs;
    SharedPreferences.Editor editor;
	
	public RateManager( Activity activity) 
    {
		this.activity = activity;
	}
	
	public void trackLaunch( Context context )
	{
		this.context = context;
		
		this.prefs = this.context.getSharedPreferences( "apprater", Context.MODE_PRIVATE );
		boolean dontshow = prefs.getBoolean( "dontshowagain", false );
		
		if ( dontshow )
			return;
		
		editor = prefs.edit();
		
		// Increment launch counter
		launchCount = prefs.getLong( "launch_count", 0 ) + 1;
		editor.putLong( "launch_count", launchCount );
		
		// Get date of first launch
		firstLaunchDate = prefs.getLong( "date_firstlaunch", 0 );
		
		// Zero means no date was ever stored, so only the first tracked launch records the time.
		if ( firstLaunchDate == 0 )
		{
			firstLaunchDate = System.currentTimeMillis();
			editor.putLong( "date_firstlaunch", firstLaunchDate );
		}
		editor.commit();
	}
	
	public boolean shouldShowRate()
	{
		boolean dontshow = prefs.getBoolean( "dontshowagain", false );
		
		if ( !dontshow) 
		{		
			if ( launchCount >= 3 && System.currentTimeMillis() >= firstLaunchDate + (5 * 0)) 
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void showRateDialog()
	{
		final RateDialog rateDialog = new RateDialog( activity, editor );
		rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));		
		rateDialog.show();
	}

}
