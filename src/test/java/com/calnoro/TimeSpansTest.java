/*
 * Checks that TimeSpans.toName names a value in its range. It also checks that values outside the
 * range throw IllegalArgumentException with this exact message.
 */
package com.calnoro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSpansTest {
    @Test
    public void aTimeSpanIsNamed() {
        assertEquals("WEEKLY", TimeSpans.toName(1));
    }

    @Test
    public void timeSpansOutsideDailyToAllTimeAreRefusedAtBothEnds() {
        // -1 and 3 each sit one step past an end of the range, so the check covers both bounds.
        for (int span : new int[] { -1, 3 }) {
            try {
                TimeSpans.toName(span);
                throw new AssertionError("accepted " + span);
            } catch (IllegalArgumentException expected) {
                assertEquals("Unknown time span " + span, expected.getMessage());
            }
        }
    }
}
