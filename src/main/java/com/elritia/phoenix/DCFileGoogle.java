package com.elritia.phoenix;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.io.File;

/**
 * File module for Google builds: adds the expansion (OBB) files as pack files.
 * <p>DCFile's constructor calls registerExtraPackFiles before this class's fields are set, so the
 * fields here take no initial values (an initial value would overwrite what that call set).</p>
 */
public class DCFileGoogle extends DCFile
{
	public DCFileGoogle()
	{
	}

	/**
	 * The expansion downloader calls registerPackFiles once the OBB files are present; before that
	 * (as during DCFile's constructor) there is no downloader and nothing is registered yet.
	 */
	@Override
	public void registerExtraPackFiles()
	{
		final DCExpansionDownloader downloader = DCExpansionDownloader.getInstance();

		if( downloader == null )
		{
			this.extraPackFilesReady = false;
			return;
		}

		// Pack files registered first are searched first, so the patch file goes before the main
		// file. A file that is not there (not required) is skipped.
		final String[] paths = { downloader.getObbPath( false ) , downloader.getObbPath( true ) };

		// Every file is checked before any is registered, so a permission request never leaves
		// only some of them registered.
		for( String path : paths )
		{
			final File file = new File( path );

			// Only a file that exists but cannot be read needs storage access; a missing file is
			// no reason to ask.
			if( file.exists() && !file.canRead() )
			{
				// Storage access is needed to read the files; registering starts again from
				// permissionResult.
				this.extraPackFilesReady = false;
				this.requestStoragePermission();
				return;
			}
		}

		for( String path : paths )
		{
			if( new File( path ).exists() )
			{
				this.nativeRegisterPackFile( path , false );
			}
		}

		this.extraPackFilesReady = true;
	}

	/**
	 * Result of the storage permission request (code 19054). Once granted, the pack files are
	 * registered again; when refused they stay unregistered.
	 */
	public void permissionResult( int[] grantResults )
	{
		// Cleared first, so a later failure to read can ask again.
		this.permissionPending = false;

		// 0 is PERMISSION_GRANTED.
		if( grantResults.length > 0 && grantResults[ 0 ] == 0 )
		{
			this.registerPackFiles();
		}
	}

	// Asks once at a time; a request already waiting for its answer is not repeated.
	private void requestStoragePermission()
	{
		if( !this.permissionPending )
		{
			this.permissionPending = true;

			DCCore.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					final Activity activity = DCCore.getInstance().getActivity();
					// 19054 is the code named for permissionResult; change both together.
					ActivityCompat.requestPermissions( activity , new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" } , 19054 );
				}
			} );
		}
	}

	/**
	 * Starts false; it is true from a request until its result arrives.
	 */
	private boolean permissionPending;
}
