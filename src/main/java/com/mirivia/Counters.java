/*
 * A base for named integer counters kept in a map guarded by a lock object.
 */
package com.mirivia;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Counters
{
	public final void clearCounters()
	{
		synchronized( this.lock )
		{
			for( final Map.Entry< String , AtomicInteger > entry : this.counts.entrySet() )
			{
				entry.getKey();
				entry.getValue().get();
			}

			// Emptying the map under lock means code synchronizing on lock never sees it
			// half-cleared.
			this.counts.clear();
		}
	}

	final Object lock = new Object();
	private final HashMap<String , AtomicInteger> counts = new HashMap<String , AtomicInteger>();
}
