/*
 * Tests that Counters.clearCounters empties its private "counts" map and that a CounterHolder
 * clears only the Counters it was given. Both types are used through empty anonymous subclasses,
 * and the map is seeded and read through reflection.
 */
package com.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {
    // The counters' own map, filled with one count as a subclass's work would leave it.
    @SuppressWarnings("unchecked")
    private static Map<String, AtomicInteger> counts(Counters counters) throws Exception {
        // Reflection on the private field; the name must match the field declared in Counters.
        Field field = Counters.class.getDeclaredField("counts");
        field.setAccessible(true);
        return (Map<String, AtomicInteger>) field.get(counters);
    }

    @Test
    public void clearCountersEmptiesTheCounts() throws Exception {
        // An empty anonymous subclass gives an instance without any counting logic.
        Counters counters = new Counters() {};
        counts(counters).put("frames", new AtomicInteger(3));
        counters.clearCounters();
        assertTrue(counts(counters).isEmpty());
    }

    @Test
    public void aHolderClearsTheCountersItWasGivenAndNothingBefore() throws Exception {
        CounterHolder holder = new CounterHolder() {};
        // A holder with no counters set can be cleared without failing.
        holder.clearCounters();

        Counters counters = new Counters() {};
        counts(counters).put("frames", new AtomicInteger(3));
        holder.setCounters(counters);
        // Setting the counters on a holder does not clear them; only clearCounters does.
        assertEquals(1, counts(counters).size());
        holder.clearCounters();
        assertTrue(counts(counters).isEmpty());
    }
}
