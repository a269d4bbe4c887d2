package com.elritia.phoenix;

/**
 * Platform module: tells the native side the surface orientation and the advertising id.
 */
public class DCPlatform
{
	public DCPlatform()
	{
	}

	/**
	 * Called on the GL thread after every surface change.
	 */
	public void surfaceChanged( int width , int height )
	{
		// A square surface counts as portrait: 1080 by 1080 gives false, as does 1080 by 1920.
		this.nativeSetLandscape( width > height );
	}

	/**
	 * Called on the UI thread when the advertising id cannot be read or the user limits ad
	 * tracking; an empty id tells the native side not to use one.
	 */
	public void disableAdvertisingID()
	{
		this.nativeSetAdvertisingID( "" );
	}

	/**
	 * Called on the UI thread with the advertising id when the user allows ad tracking.
	 */
	public void enableAdvertisingID( String advertisingID )
	{
		this.nativeSetAdvertisingID( advertisingID );
	}

	private native void nativeSetLandscape( boolean landscape );

	private native void nativeSetAdvertisingID( String advertisingID );
}
