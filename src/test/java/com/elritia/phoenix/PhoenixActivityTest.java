/*
 * Robolectric tests of two things the engine asks of the game's activity through DCCore: keeping
 * the display awake and playing a video. Display sleep shows up as FLAG_KEEP_SCREEN_ON on the
 * window. A video result is held after the video ends until sendVideoResult passes it to the
 * engine.
 */
package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the engine asks of the game's activity: display sleep and videos. */
@RunWith(RobolectricTestRunner.class)
public class PhoenixActivityTest {
    @Rule
    public final EngineOutput engine = new EngineOutput();

    @Test
    public void theEngineKeepsTheDisplayAwakeAndLetsItSleepAgain() throws Exception {
        AmericanFootball activity = GameStart.launch().get();
        GameStart.surface(1920, 1080, 1);

        DCCore.getInstance().setDisplaySleep(false);
        // The window change is applied only once idle() runs, so checks follow it.
        idle();
        assertFalse(DCCore.getInstance().getDisplaySleep());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        DCCore.getInstance().setDisplaySleep(true);
        idle();
        assertTrue(DCCore.getInstance().getDisplaySleep());
        // Allowing sleep clears FLAG_KEEP_SCREEN_ON again.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void aSkippableVideoEndsOnATouchAndItsResultGoesToTheEngineOnce() throws Exception {
        AmericanFootball activity = GameStart.launch().get();
        GameStart.surface(1920, 1080, 1);

        // true makes the video skippable by a touch.
        DCCore.getInstance().getDCApp().playVideo("intro.mp4", true);
        idle();
        assertTrue(DCCore.getInstance().isVideoActive());
        assertFalse(DCCore.getInstance().isVideoResultWaiting());

        GameStart.touch(activity, 10, 10);
        assertFalse(DCCore.getInstance().isVideoActive());
        // The touch ends the video, but its result waits until sendVideoResult is called.
        assertTrue(DCCore.getInstance().isVideoResultWaiting());
        GameStart.frames(1);
        // The touch that skipped the video is not passed on as game input.
        assertEquals(0, engine.calls("DCInput.nativeUpdateTouches").size());

        DCCore.getInstance().sendVideoResult();
        assertFalse(DCCore.getInstance().isVideoResultWaiting());
        // The result reaches the engine once, marked as skipped.
        assertEquals("[(skipped=true)]", engine.calls("PhoenixActivity.nativeVideoResult").toString());
    }

    @Test
    public void anUnskippableVideoIgnoresTouches() throws Exception {
        AmericanFootball activity = GameStart.launch().get();
        GameStart.surface(1920, 1080, 1);

        DCCore.getInstance().getDCApp().playVideo("intro.mp4", false);
        idle();
        // With skipping off, the touch neither ends the video nor produces a result.
        GameStart.touch(activity, 10, 10);
        assertTrue(DCCore.getInstance().isVideoActive());
        assertFalse(DCCore.getInstance().isVideoResultWaiting());
    }
}
