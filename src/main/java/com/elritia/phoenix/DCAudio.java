/*
 * Tracks whether other music is playing on the device and reports this to native code. Audio focus
 * is requested only when no such music is active. update, polled by the caller, syncs state once
 * at first call and again 100 ms after resume, and reclaims focus once outside music stops. pause
 * abandons focus and notifies native code.
 */
package com.elritia.phoenix;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class DCAudio implements AudioManager.OnAudioFocusChangeListener
{
	public DCAudio()
	{
		this.audioManager = (AudioManager)DCCore.getInstance().getApplication().getSystemService( Context.AUDIO_SERVICE );
		this.resumeTime = 0;
		this.nativeInit();
	}

	@Override
	public void onAudioFocusChange( int focusChange )
	{
		switch( focusChange )
		{
			// A permanent focus loss is treated as outside music starting; update later clears the
			// flag once isMusicActive reports false.
			case AudioManager.AUDIOFOCUS_LOSS:
			{
				this.musicPlaying = true;
				this.nativeUserMusicState( this.musicPlaying );
			}
			break;

			default:
			break;
		}
	}
	
	public void update( Activity activity )
	{
		if( this.needsInit )
		{
			this.needsInit = false;
			this.syncMusicState();
		}
		
		// The resync waits at least 100 ms after resume, e.g. resuming at time t triggers it at
		// the first update at or after t+100.
		if( this.resumeTime != 0 && (System.currentTimeMillis() - this.resumeTime) >= 100 )
		{
			this.resumeTime = 0;
			this.syncMusicState();
		}
		
		if( this.musicPlaying != false && !this.audioManager.isMusicActive() )
		{
			this.musicPlaying = false;
			this.audioManager.requestAudioFocus( this , AudioManager.STREAM_MUSIC , AudioManager.AUDIOFOCUS_GAIN );
			this.nativeUserMusicState( this.musicPlaying );
		}
	}

	public void pause( Activity activity )
	{
		this.audioManager.abandonAudioFocus( this );
		this.nativePause();
	}
	
	public void resume( Activity activity )
	{
		this.resumeTime = System.currentTimeMillis();
	}
	
	private void syncMusicState()
	{
		this.musicPlaying = this.audioManager.isMusicActive();
		
		if( this.musicPlaying == false )
		{
			this.audioManager.requestAudioFocus( this , AudioManager.STREAM_MUSIC , AudioManager.AUDIOFOCUS_GAIN );
		}
		
		this.nativeUserMusicState( this.musicPlaying );
		this.nativeResume();
	}

	private native void nativeInit();

	private native void nativePause();
	
	private native void nativeResume();
	
	private native void nativeUserMusicState( boolean playing );
	
	private AudioManager audioManager = null;
	private boolean needsInit = true;
	private boolean musicPlaying = false;
	private long resumeTime = 0;
}
