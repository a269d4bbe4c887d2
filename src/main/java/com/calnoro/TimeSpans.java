/*
 * Maps a time-span code (0 daily, 1 weekly, 2 all time) to its constant name.
 */
package com.calnoro;

public final class TimeSpans
{
	/// Daily
	private final static int DAILY = 0;

	/// Weekly
	private final static int WEEKLY = 1;

	/// All Time
	private final static int ALL_TIME = 2;

	public static String toName( final int timeSpan )
	{
		final String NAMES[] =
		{
			"DAILY",
			"WEEKLY",
			"ALL_TIME"
		};

		// Codes outside 0 to 2 throw, so NAMES is never indexed out of bounds.
		if( timeSpan < DAILY || timeSpan > ALL_TIME ) throw new IllegalArgumentException( "Unknown time span " + timeSpan );

		return NAMES[ timeSpan ];
	}
}
