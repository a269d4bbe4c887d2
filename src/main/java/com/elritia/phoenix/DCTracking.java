package com.elritia.phoenix;

import android.util.Log;

/**
 * Tracking module. No analytics service is bundled, so setup only records the analytics app id it
 * is given in the log.
 */
public class DCTracking
{
	public DCTracking()
	{
	}

	public void setup( PhoenixApplication application , String appId )
	{
		// Only logs; the application argument is not used.
		Log.i( "Phoenix" , "Tracking set up with app id " + appId );
	}
}
