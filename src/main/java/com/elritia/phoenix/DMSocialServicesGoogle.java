package com.elritia.phoenix;

import android.content.SharedPreferences;

import com.google.android.gms.games.Player;

/**
 * Scoring service driver for the Google games service. After sign-in it builds the
 * GooglePlaySocialScores that syncs achievements and scores.
 */
public class DMSocialServicesGoogle extends DMSocialServices
{
	public DMSocialServicesGoogle()
	{
	}

	/**
	 * The games service client, or null before the first sign-in.
	 */
	public com.google.android.gms.common.api.c getApiClient()
	{
		return this.apiClient;
	}

	/**
	 * Connects to the games service; the result reaches the native side as signed in or signed
	 * out. A call while signed in or signing in does nothing.
	 * <p>withUI is not used: connecting shows no sign-in screen.</p>
	 */
	@Override
	public void scoringSignIn( boolean withUI )
	{
		if( this.signingIn || this.isScoringSignedIn() )
		{
			return;
		}

		this.signingIn = true;

		// The client is kept across sign-outs and reused for later sign-ins.
		if( this.apiClient == null )
		{
			this.apiClient = new com.google.android.gms.common.api.c( DCCore.getInstance().getApplication() );
		}

		this.apiClient.connect( new Runnable()
		{
			@Override
			public void run()
			{
				DMSocialServicesGoogle.this.onConnected();
			}
		} );
	}

	@Override
	public void scoringSignOut()
	{
		// Cleared so that a later scoringSignIn is not blocked by an unfinished sign-in.
		this.signingIn = false;

		if( this.apiClient != null )
		{
			this.apiClient.disconnect();
		}

		// The native side is told of the sign-out even when no client was ever made.
		this.nativeScoringSignedOut();
	}

	@Override
	public boolean isScoringSupported()
	{
		return true;
	}

	@Override
	public boolean isScoringSignedIn()
	{
		// A client that is already connected still counts as signed out while signingIn is true.
		return !this.signingIn && this.apiClient != null && this.apiClient.isConnected();
	}

	@Override
	public boolean isScoringSigningIn()
	{
		return this.signingIn;
	}

	/**
	 * "" when no player has signed in.
	 */
	@Override
	public String getScoringCurrentPlayerID()
	{
		return this.currentPlayerID;
	}

	/**
	 * The player who signed in on this device before the current one, or "" when none did.
	 */
	@Override
	public String getScoringLastPlayerID()
	{
		return this.lastPlayerID;
	}

	@Override
	public String getScoringCurentPlayerDisplayName()
	{
		return this.currentPlayerDisplayName;
	}

	// Runs on the UI thread once the client has connected.
	private void onConnected()
	{
		final Player player = com.google.android.gms.games.b.getCurrentPlayer( this.apiClient );

		// Cleared before the player check, so a sign-in that found no player can be tried again.
		this.signingIn = false;

		if( player == null )
		{
			this.nativeScoringSignedOut();
			return;
		}

		this.currentPlayerID = player.getPlayerId();
		this.currentPlayerDisplayName = player.getDisplayName();

		// The previous player is read before the current one is stored in its place, so the scores
		// object can tell whether the player has changed.
		final SharedPreferences pref = DCCore.getInstance().getSharedPreferences();
		this.lastPlayerID = pref.getString( "ScoringLastPlayerID" , "" );

		SharedPreferences.Editor edit = pref.edit();
		edit.putString( "ScoringLastPlayerID" , this.currentPlayerID );
		edit.apply();

		// Each sign-in builds a new scores object in place of the last one.
		this.socialScores = new GooglePlaySocialScores( this );
		this.socialScores.onSignedIn();

		// The native side learns of the sign-in only after the player fields and the scores object
		// are set.
		this.nativeScoringSignedIn();
	}

	private com.google.android.gms.common.api.c apiClient = null;
	private GooglePlaySocialScores socialScores = null;
	/**
	 * volatile: it is set and read on more than one thread.
	 */
	private volatile boolean signingIn = false;
	private String currentPlayerID = "";
	private String currentPlayerDisplayName = "";
	private String lastPlayerID = "";
}
