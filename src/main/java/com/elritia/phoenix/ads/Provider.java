package com.elritia.phoenix.ads;

import android.app.Activity;

/**
 * An advertising provider driven by DMAdvertising. Providers are loaded by class name, so each one
 * needs a public no-argument constructor; others can be handed to DMAdvertising.registerProvider.
 */
public interface Provider
{
	public void start( Activity activity );

	public void stop( Activity activity );

	public void pause( Activity activity );

	public void resume( Activity activity );

	public void destroy( Activity activity );

	/**
	 * Takes the activity on every call, so a provider need not keep one between calls.
	 */
	public void update( Activity activity );

	/**
	 * Returns true when the provider used the back press (for example to close an advert), so no
	 * one else gets it.
	 */
	public boolean backPressed();
}
