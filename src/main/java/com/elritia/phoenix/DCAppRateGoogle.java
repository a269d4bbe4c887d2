package com.elritia.phoenix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * App rate module for the Google store.
 */
public class DCAppRateGoogle extends DCAppRate
{
	public DCAppRateGoogle()
	{
	}

	/**
	 * Opens the store app on the game's page, or the store's web page when no store app is
	 * installed. Runs on the UI thread.
	 */
	@Override
	protected void showAppStorePage()
	{
		final Activity activity = DCCore.getInstance().getActivity();
		// The same store id goes into both links, so the app page and the web page show the same
		// game.
		final String storeID = nativeGetStoreID();

		try
		{
			activity.startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( "market://details?id=" + storeID ) ) );
		}
		catch( ActivityNotFoundException e )
		{
			// This second start is not caught; when nothing can open the web link either, the
			// exception reaches the caller.
			activity.startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( "https://play.google.com/store/apps/details?id=" + storeID ) ) );
		}
	}
}
