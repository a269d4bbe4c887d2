/*
 * Holds a replaceable Counters reference and lets callers clear whichever instance is current.
 */
package com.mirivia;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CounterHolder
{
	public CounterHolder()
	{
		this.counterRef = new AtomicReference<Counters>( null );
	}

	public final void setCounters( final Counters counters )
	{
		this.counterRef.set( counters );
	}

	public final void clearCounters()
	{
		final Counters counterObject = this.counterRef.get();

		// A null reference means none has been set, so clearing does nothing.
		if( counterObject != null )
		{
			counterObject.clearCounters();
		}
	}

	private final AtomicReference<Counters> counterRef;
}
