package com.elritia.phoenix;

/**
 * Base of the licence check modules. A check asked for with scheduleCheck() runs on the next
 * update(), on the GL thread.
 */
public abstract class DCLicensing
{
	/**
	 * Licence states. They start at 1; getLicenseStatus() hands the native side the state minus 1.
	 */
	public static final class LicenseState
	{
		/**
		 * States are numbered from 1, so the native side receives 0 to 7; LICENSED (2) is sent as
		 * 1.
		 */
		public static final int CHECK_IN_PROGRESS = 1;
		public static final int LICENSED = 2;
		public static final int NOT_LICENSED = 3;
		public static final int ERROR_INVALID_PACKAGE_NAME = 4;
		public static final int ERROR_NON_MATCHING_UID = 5;
		public static final int ERROR_NOT_MARKET_MANAGED = 6;
		public static final int ERROR_INVALID_PUBLIC_KEY = 7;
		public static final int ERROR_MISSING_PERMISSION = 8;

		private LicenseState()
		{
		}
	}

	public abstract void initialize();

	public abstract void checkLicense();

	public abstract int getLicenseStatus();

	public abstract void destroy();

	/**
	 * Called every frame; runs a scheduled check once.
	 */
	public void update()
	{
		if( this.checkScheduled )
		{
			// Cleared before the check runs, so a scheduleCheck made during checkLicense is kept
			// for the next frame.
			this.checkScheduled = false;
			this.checkLicense();
		}
	}

	/**
	 * May be called from any thread, including the licence library's callback thread.
	 */
	protected void scheduleCheck()
	{
		this.checkScheduled = true;
	}

	/**
	 * Hands a licence server answer to the native side, which judges it; 2 means licensed.
	 */
	protected native int nativePlip( int response , int reason );

	/**
	 * volatile because scheduleCheck may run on a thread other than the one calling update.
	 */
	private volatile boolean checkScheduled = false;
}
