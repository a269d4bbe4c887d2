/*
 * Tests DCInput and DCAudio as the launched game drives them. Touch events are queued when they
 * arrive and handed to the engine's nativeUpdateTouches on the next frame. The sent helper reads
 * back that frame's buffer by reflection. Sensor events reach listeners registered with the shadow
 * SensorManager, and audio focus is watched through the shadow AudioManager. engine.take() empties
 * the captured output before each step, so each check sees only what that step printed.
 */
package com.elritia.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Touch and accelerometer input, audio focus and the user's music state. */
@RunWith(RobolectricTestRunner.class)
public class InputAudioTest {
    /**
     * Captures the engine lines that the take() calls read and empty.
     */
    @Rule
    public final EngineOutput engine = new EngineOutput();

    // The touches the last frame handed to nativeUpdateTouches.
    private static DCInput.TouchBuffer sent(DCInput input) throws Exception {
        // Read by name, as are the private field mTouchSync and its getReadBuffer method, so
        // renaming either breaks these tests.
        Field sync = DCInput.class.getDeclaredField("mTouchSync");
        sync.setAccessible(true);
        Object touchSync = sync.get(input);
        Method read = touchSync.getClass().getDeclaredMethod("getReadBuffer");
        read.setAccessible(true);
        return (DCInput.TouchBuffer) read.invoke(touchSync);
    }

    /**
     * The shadow of the application's SensorManager, used to add sensors, send readings and
     * inspect registered listeners.
     */
    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) DCCore.getInstance().getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * The shadow of the application's AudioManager, used to fake outside music and to read focus
     * requests.
     */
    private static ShadowAudioManager audio() {
        return shadowOf((AudioManager) DCCore.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void aTouchReachesTheEngineOnTheNextFrame() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // Discards the startup output.
        engine.take();
        // 960, 540 is the centre of the 1920 by 1080 surface.
        GameStart.touch(controller.get(), 960, 540);
        GameStart.frames(1);
        // One tap produces two entries, its began phase and its ended phase, both sent on the same
        // frame.
        assertTrue(engine.take().contains("engine: DCInput.nativeUpdateTouches(touches=[64], touchCount=2)"));
        DCInput.TouchBuffer buffer = sent(DCCore.getInstance().getDCInput());
        assertEquals(DCInput.TouchPhase.BEGAN.ordinal(), buffer.mTouches[0].mPhase);
        assertEquals(DCInput.TouchPhase.ENDED.ordinal(), buffer.mTouches[1].mPhase);
        // Screen units run from -1 to 1 across each axis, so the centre maps to 0: x is 960 / 1920
        // * 2 - 1 = 0.
        assertEquals(0f, buffer.mTouches[0].mX, 0f);
        assertEquals(0f, buffer.mTouches[0].mY, 0f);

        GameStart.frames(1);
        // With no new touches, the next frame sends nothing.
        assertFalse(engine.take().contains("nativeUpdateTouches"));
    }

    @Test
    public void aSecondFingerBeginsWhileTheFirstMovesInScreenUnits() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCInput input = DCCore.getInstance().getDCInput();
        MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        properties[0].id = 0;
        properties[1].id = 7;
        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        coords[0].x = 0;
        coords[0].y = 1080;
        coords[1].x = 1920;
        coords[1].y = 270;
        long now = SystemClock.uptimeMillis();
        // ACTION_POINTER_DOWN with pointer index 1 in its index bits, so the pointer with ID 7
        // goes down while pointer 0 is reported as moved.
        int action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        input.processTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        GameStart.frames(1);

        DCInput.TouchBuffer buffer = sent(input);
        assertEquals(2, buffer.mTouchCount);
        assertEquals(DCInput.TouchPhase.MOVED.ordinal(), buffer.mTouches[0].mPhase);
        // x 0 maps to -1, and y 1080 maps to 1, so y grows downward as pixel rows do.
        assertEquals(-1f, buffer.mTouches[0].mX, 1e-6f);
        assertEquals(1f, buffer.mTouches[0].mY, 1e-6f);
        assertEquals(7, buffer.mTouches[1].mPointerID);
        assertEquals(DCInput.TouchPhase.BEGAN.ordinal(), buffer.mTouches[1].mPhase);
        assertEquals(1f, buffer.mTouches[1].mX, 1e-6f);
        // y 270 maps to 270 / 1080 * 2 - 1 = -0.5.
        assertEquals(-0.5f, buffer.mTouches[1].mY, 1e-6f);
    }

    @Test
    public void resetTouchesDropsTouchesNotYetSent() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        engine.take();
        GameStart.touch(controller.get(), 100, 100);
        // Called before the frame runs, so the queued touch is dropped and never sent.
        DCCore.getInstance().getDCInput().resetTouches();
        GameStart.frames(1);
        String out = engine.take();
        assertTrue(out.contains("engine: DCInput.nativeResetTouches()"));
        assertFalse(out.contains("nativeUpdateTouches"));
    }

    @Test
    public void theAccelerometerFollowsTheDeviceUntilClosed() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        // Added before setupAccelerometer, so the gravity mode finds its sensor.
        sensors().addSensor(gravity);
        DCInput input = DCCore.getInstance().getDCInput();
        input.setupAccelerometer(DCInput.AccelerometerMode.GRAVITY.ordinal());
        engine.take();
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] { 1f, 2f, 3f }).build());
        // The reading 1, 2, 3 arrives as x = -2, y = 1, z = 3: the engine's x is the negated
        // device y, its y is the device x, and z passes through.
        assertTrue(engine.take().contains("engine: DCInput.nativeUpdateAccelerometer(x=-2.000000, y=1.000000, z=3.000000)"));

        // A pause unregisters the listener and a resume registers it again.
        controller.pause();
        assertTrue(sensors().getListeners().isEmpty());
        controller.resume();
        assertEquals(1, sensors().getListeners().size());

        // After closing, later resumes leave the accelerometer off.
        input.closeAccelerometer();
        assertTrue(sensors().getListeners().isEmpty());
        controller.pause().resume();
        assertTrue(sensors().getListeners().isEmpty());
    }

    @Test
    public void withoutItsSensorAModeFiltersTheRawAccelerometerUntilPaused() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // Only the raw accelerometer is added, so the user-acceleration mode has no sensor of its
        // own to use.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors().addSensor(accelerometer);
        DCCore.getInstance().getDCInput().setupAccelerometer(DCInput.AccelerometerMode.USER_ACCELERATION.ordinal());
        engine.take();
        // The low pass keeps a fifth of the first reading as gravity; the rest is the user's acceleration.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0f, 5f, 10f }).build());
        // Gravity is estimated as a fifth of 0, 5, 10, which is 0, 1, 2. What remains is 0, 4, 8,
        // which maps to x = -4, y = 0, z = 8.
        assertTrue(engine.take().contains("engine: DCInput.nativeUpdateAccelerometer(x=-4.000000, y=0.000000, z=8.000000)"));

        controller.pause();
        // The filtered mode also unregisters on pause.
        assertTrue(sensors().getListeners().isEmpty());
    }

    @Test
    public void theGameTakesAudioFocusAndHearsWhenOutsideMusicStartsAndStops() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DCAudio dcAudio = DCCore.getInstance().getDCAudio();
        // The startup output, which includes the audio start-up lines checked below.
        String started = engine.take();
        assertTrue(started.contains("engine: DCAudio.nativeInit()"));
        assertTrue(started.contains("engine: DCAudio.nativeUserMusicState(playing=false)"));
        // DCAudio itself is the focus listener it registers.
        assertSame(dcAudio, audio().getLastAudioFocusRequest().listener);

        audio().setIsMusicActive(true);
        // A transient loss of focus does not report the music state.
        dcAudio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(engine.take().contains("nativeUserMusicState"));
        dcAudio.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // After a full loss, the next frame reports the outside music that is now playing.
        GameStart.frames(1);
        assertTrue(engine.take().contains("engine: DCAudio.nativeUserMusicState(playing=true)"));

        audio().setIsMusicActive(false);
        // The state is read again on a later frame, so music stopping is reported as well.
        GameStart.frames(1);
        assertTrue(engine.take().contains("engine: DCAudio.nativeUserMusicState(playing=false)"));
    }

    @Test
    public void musicAlreadyPlayingAtStartKeepsItsFocus() throws Exception {
        GameStart.launch();
        // Set before the first frames run, so the start-up audio check finds music already active.
        audio().setIsMusicActive(true);
        GameStart.surface(1920, 1080, 1);
        assertTrue(engine.take().contains("engine: DCAudio.nativeUserMusicState(playing=true)"));
        // No focus request is made while outside music is playing.
        assertNull(audio().getLastAudioFocusRequest());
    }

    @Test
    public void afterAPauseTheMusicStateIsReadAgainOnlyOnceTheResumeHasSettled() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        controller.pause();
        // A pause abandons focus with the same DCAudio listener.
        assertSame(DCCore.getInstance().getDCAudio(), audio().getLastAbandonedAudioFocusListener());
        controller.resume();
        engine.take();
        GameStart.frames(1);
        // The first frame straight after the resume does not resume the engine's audio yet.
        assertFalse(engine.take().contains("DCAudio.nativeResume"));
        // Waiting 110 ms lets the resume settle, after which the next frame calls nativeResume.
        Thread.sleep(110);
        GameStart.frames(1);
        assertTrue(engine.take().contains("engine: DCAudio.nativeResume()"));
    }
}
