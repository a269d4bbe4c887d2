package com.elritia.phoenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Remote push registration. The push service's REGISTRATION broadcast reaches RegistrationReceiver
 * (declared in the manifest), which hands the registration id to setRegistrationId (any thread);
 * saveRegistrationId, run every frame on the GL thread, stores a new id and tells the native side of it.
 */
public final class GoogleRemoteNotifications
{
	private static final GoogleRemoteNotifications instance = new GoogleRemoteNotifications();

	public static GoogleRemoteNotifications getInstance()
	{
		return instance;
	}

	private GoogleRemoteNotifications()
	{
	}

	public void setRegistrationId( String registrationId )
	{
		// Only the latest id is kept; an earlier one that was not saved yet is replaced.
		this.pendingRegistrationId.set( registrationId );
	}

	public void saveRegistrationId()
	{
		// getAndSet takes and clears the id in one step, so an id set meanwhile waits for the next
		// frame and none is saved twice.
		final String registrationId = this.pendingRegistrationId.getAndSet( null );

		if( registrationId != null )
		{
			SharedPreferences.Editor edit = DCCore.getInstance().getSharedPreferences().edit();
			edit.putString( "RemoteRegistrationId" , registrationId );
			edit.apply();

			// The id is stored before the native side hears of it.
			this.nativeSetRegistrationId( registrationId );
		}
	}

	public static final class RegistrationReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive( Context context , Intent intent )
		{
			final String registrationId = intent.getStringExtra( "registration_id" );

			// A broadcast without an id leaves any pending id as it is.
			if( registrationId != null )
			{
				getInstance().setRegistrationId( registrationId );
			}
		}
	}

	private native void nativeSetRegistrationId( String registrationId );

	private final AtomicReference<String> pendingRegistrationId = new AtomicReference<String>( null );
}
