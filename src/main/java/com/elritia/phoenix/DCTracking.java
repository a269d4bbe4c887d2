package com.elritia.phoenix;

import android.util.Log;

/**
 * Tracking module. No analytics service is bundled, so setup only keeps the application and the
 * analytics app id it is given.
 */
public class DCTracking
{
	public DCTracking()
	{
	}

	public void setup( PhoenixApplication application , String appId )
	{
		this.application = application;
		this.appId = appId;

		Log.i( "Phoenix" , "Tracking set up with app id " + appId );
	}

	private PhoenixApplication application = null;
	private String appId = null;
}
