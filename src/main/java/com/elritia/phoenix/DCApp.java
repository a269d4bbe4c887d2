/*
 * Gathers the app's identity and version details once, in the constructor, from the DCCore
 * singleton's application, package manager, manifest metadata and shared preferences, then hands
 * them to native code through nativeInit. Getters return these cached values, and the remaining
 * calls forward to DCCore or the native layer. The first version ever run is kept in preferences
 * under FirstVersion, so later runs can report it alongside the current one.
 */
package com.elritia.phoenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DCApp
{
	public DCApp()
	{
		// Any exception during setup is swallowed, leaving the fields at their initial null or 0
		// and skipping nativeInit.
		try
		{
			final DCCore dcCore = DCCore.getInstance();

			// With no DCCore instance nothing is read, and every getter returns its default.
			if( dcCore != null )
			{
				final PhoenixApplication application = dcCore.getApplication();
				final Bundle metaDataBundle = dcCore.getMetadataBundle();

				this.packageName = application.getPackageName();

				final Context context = application.getApplicationContext();
				final PackageManager packageMgr = context.getPackageManager();
				final PackageInfo packageInfo = packageMgr.getPackageInfo( this.packageName , 0 ); // get versioning information

				final ApplicationInfo appInfo = packageMgr.getApplicationInfo( this.packageName , 0 );

				// Get the app name.
				this.appName = (String)packageMgr.getApplicationLabel( appInfo );

				// The full name comes from manifest metadata when present; missing metadata or a
				// missing AppNameFull key falls back to the label, so both names end up equal.
				if( metaDataBundle != null )
				{
					this.appFullName = metaDataBundle.getString( "com.elritia.phoenix.AppNameFull" );

					if( this.appFullName == null )
					{
						this.appFullName = this.appName;
					}
				}
				else
				{
					this.appFullName = this.appName;
				}

				this.currentVersion = packageInfo.versionName;
				this.currentVersionCode = packageInfo.versionCode;

				final SharedPreferences pref = DCCore.getInstance().getSharedPreferences();

				this.firstVersion = pref.getString( "FirstVersion" , "" );
				// An empty stored value means no earlier run saved one, so the current version is
				// recorded as the first; commit writes it synchronously.
				if( this.firstVersion.isEmpty() )
				{
					this.firstVersion = this.currentVersion;
					SharedPreferences.Editor edit = pref.edit();
					edit.putString( "FirstVersion" , this.firstVersion );
					edit.commit();
				}

				// init
				this.nativeInit( this.appName , this.currentVersion , this.firstVersion , this.packageName );
			}
		}
		catch( Exception e )
		{
		}
	}

	public void terminate()
	{
		DCCore.getInstance().close();
	}

	/**
	 * Assumes DCCore's activity is a PhoenixActivity; the cast throws otherwise.
	 */
	public void playVideo( String filename , boolean skippable )
	{
		PhoenixActivity phoenixActivity = (PhoenixActivity)DCCore.getInstance().getActivity();

		phoenixActivity.playVideo( filename , skippable );
	}

	public String getAppName()
	{
		return this.appName;
	}

	public String getAppFullName()
	{
		return this.appFullName;
	}

	public String getCurrentVersion()
	{
		return this.currentVersion;
	}

	public int getCurrentVersionCode()
	{
		return this.currentVersionCode;
	}

	public String getFirstVersion()
	{
		return this.firstVersion;
	}

	public String getPackageName()
	{
		return this.packageName;
	}

	public void setAppAbnormalTerminateFlag( boolean terminatedAbnormally )
	{
		nativeSetAppAbnormalTerminateFlag( terminatedAbnormally );
	}

	private native void nativeInit( String appName , String currentVersion , String firstVersion , String packageName );

	private native void nativeSetAppAbnormalTerminateFlag( boolean abnormalTerminate );

	private String appName = null;
	private String appFullName = null;
	private String currentVersion = null;
	private int currentVersionCode = 0;
	private String firstVersion = null;
	private String packageName = null;
}
