/*
 * Robolectric tests that start the game's activity through GameStart and check what the core
 * stores and what it passes to the engine, read from the EngineOutput rule. The abnormal-exit
 * checks rest on the "IsAppAlive" preference. It is true while the activity is resumed and false
 * after a pause, so a value still true at the next launch marks the last run as ended without a
 * pause. The time-synchronicity test spans three launches, which share the stored preferences. The
 * ad tests register RecordingProvider instances and compare the shared call log that every
 * instance appends to.
 */
package com.elritia.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;
import com.elritia.phoenix.ads.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The core's lifecycle (abnormal-exit flag, time synchronicity), crash and tracking set-up, ad providers and back. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Rule
    public final EngineOutput engine = new EngineOutput();

    /**
     * Mode 0 is MODE_PRIVATE; the core keeps "IsAppAlive" in this file, so tests can seed it
     * before a launch or read it afterwards.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0);
    }

    /** An ad provider that records the calls it gets; it may use the back press. */
    public static class RecordingProvider implements Provider {
        /**
         * Static, so one log holds the calls of every instance in order; it outlives a test, which
         * is why each ad test clears it first.
         */
        public static final List<String> calls = new ArrayList<String>();
        private final String name;
        private final boolean consumesBack;

        /**
         * The public no-argument constructor is what loading a provider by class name goes
         * through, which is why that test expects "named.update".
         */
        public RecordingProvider() { this("named", false); }
        RecordingProvider(String name, boolean consumesBack) { this.name = name; this.consumesBack = consumesBack; }

        public void start(Activity activity) { calls.add(name + ".start"); }
        public void stop(Activity activity) { calls.add(name + ".stop"); }
        public void pause(Activity activity) { calls.add(name + ".pause"); }
        public void resume(Activity activity) { calls.add(name + ".resume"); }
        public void destroy(Activity activity) { calls.add(name + ".destroy"); }
        public void update(Activity activity) { calls.add(name + ".update"); }
        /**
         * Returning true makes the press stop at this provider, so later providers and the engine
         * never see it.
         */
        public boolean backPressed() { calls.add(name + ".back"); return consumesBack; }
    }

    @Test
    public void aCleanRunIsAliveWhileResumedAndTellsTheEngineNoAbnormalExit() throws Exception {
        ActivityController<AmericanFootball> controller = GameStart.launch();
        // The core's checks run only once the surface exists, so assertions follow this call
        // rather than launch alone.
        GameStart.surface(1920, 1080, 1);
        assertTrue(preferences().getBoolean("IsAppAlive", false));
        // With no alive flag left from an earlier run, the engine is not told about an abnormal
        // exit.
        assertFalse(engine.take().contains("nativeSetAppAbnormalTerminateFlag"));

        // A pause clears the flag; a run that dies after this point is not counted as abnormal.
        controller.pause();
        assertFalse(preferences().getBoolean("IsAppAlive", true));
        controller.resume();
        assertTrue(preferences().getBoolean("IsAppAlive", false));
        assertFalse(DCCore.getInstance().abnormalTerminated);
    }

    @Test
    public void aRunThatNeverPausedIsReportedAbnormalOnTheNextStart() throws Exception {
        // Seeding true mimics a previous run that died while resumed.
        preferences().edit().putBoolean("IsAppAlive", true).commit();
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        assertTrue(DCCore.getInstance().abnormalTerminated);
        assertTrue(engine.take().contains("engine: DCApp.nativeSetAppAbnormalTerminateFlag(abnormalTerminate=true)"));
    }

    @Test
    public void storedTimeSynchronicityLoadsTruncatedOnTheNextStartUntilReset() throws Exception {
        ActivityController<AmericanFootball> first = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        assertFalse(engine.take().contains("nativeLoadTimeSynchronicity"));
        // Stored as 1500.75, 20.5 and 3.9, the values load at the next start as 1500, 20 and 3, so
        // their fractions are dropped.
        DCCore.getInstance().storeTimeSynchronicity(1500.75, 20.5, 3.9);
        // Full teardown, so the next launch is a fresh start that reads what was stored.
        first.pause().stop().destroy();

        ActivityController<AmericanFootball> second = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        assertTrue(engine.take().contains("engine: DCCore.nativeLoadTimeSynchronicity(receivedTime=1500.000000, receivedStartupTime=20.000000, syncTime=3.000000)"));
        assertFalse(DCCore.getInstance().abnormalTerminated);
        // After the reset, the third start loads nothing.
        DCCore.getInstance().resetTimeSynchronicity();
        second.pause().stop().destroy();

        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        assertFalse(engine.take().contains("nativeLoadTimeSynchronicity"));
    }

    @Test
    public void aCrashDumpFromTheLastRunMarksTheStartAbnormalAndIsDropped() throws Exception {
        GameStart.launch();
        DCCore core = DCCore.getInstance();
        // A .dmp file in the files directory is taken as a crash dump left by the previous run.
        File dump = new File(core.getApplication().getFilesDir(), "last.dmp");
        assertTrue(dump.createNewFile());

        // The engine sets crash reporting up while it starts, before the core finishes initialising.
        core.setupCrashManager("crash-app");
        // Breakpad is pointed at the files directory, and the dump is gone afterwards, yet the
        // start is still flagged abnormal once the surface is up.
        assertTrue(engine.take().contains("engine: DCCore.nativeSetupBreakpad(path=\"" + core.getApplication().getFilesDir().getAbsolutePath() + "\")"));
        assertFalse(dump.exists());
        core.setupTracking("tracking-app");
        // Reads the newest message logged under the "Phoenix" tag.
        assertEquals("Tracking set up with app id tracking-app", ShadowLog.getLogsForTag("Phoenix").get(ShadowLog.getLogsForTag("Phoenix").size() - 1).msg);
        GameStart.surface(1920, 1080, 1);
        assertTrue(core.abnormalTerminated);
        assertTrue(engine.take().contains("engine: DCApp.nativeSetAppAbnormalTerminateFlag(abnormalTerminate=true)"));
    }

    @Test
    public void aRegisteredAdProviderFollowsTheActivityAndFrames() throws Exception {
        RecordingProvider.calls.clear();
        ActivityController<AmericanFootball> controller = GameStart.launch();
        DMAdvertising advertising = DCCore.getInstance().getDMAdvertising();
        RecordingProvider provider = new RecordingProvider("ads", false);
        advertising.registerProvider(provider);
        // Registering the same provider twice still gives one entry per event, so duplicates are
        // ignored.
        advertising.registerProvider(provider);
        GameStart.surface(1920, 1080, 1);
        controller.get().onBackPressed();
        controller.pause().resume().stop().destroy();

        // One update from the frame drawn when the surface is created, then the back press, then
        // one entry for each lifecycle step in the order they ran.
        assertEquals("[ads.update, ads.back, ads.pause, ads.resume, ads.stop, ads.destroy]", RecordingProvider.calls.toString());
    }

    @Test
    public void providersLoadByNameOnlyWhenTheyAreProviders() throws Exception {
        RecordingProvider.calls.clear();
        GameStart.launch();
        DMAdvertising advertising = DCCore.getInstance().getDMAdvertising();
        // Object does not implement Provider, so it is skipped; only the RecordingProvider class
        // is instantiated, through its no-argument constructor.
        advertising.registerProvider("java.lang.Object");
        advertising.registerProvider(RecordingProvider.class.getName());
        // RecordingProvider ignores the activity, so passing null is enough to trigger one update.
        advertising.update(null);
        assertEquals("[named.update]", RecordingProvider.calls.toString());
    }

    @Test
    public void backGoesToTheEngineOnceUnlessAProviderUsesIt() throws Exception {
        RecordingProvider.calls.clear();
        ActivityController<AmericanFootball> controller = GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        // Discards the start-up output so that only the back presses are examined.
        engine.take();
        controller.get().onBackPressed();
        controller.get().onBackPressed();
        GameStart.frames(2);
        String out = engine.take();
        // Two presses and two frames give one engine call: equal first and last indices mean at
        // most one occurrence, and the next assertion makes it exactly one.
        assertEquals(out.indexOf("engine: DCCore.nativeBackPressed()"), out.lastIndexOf("engine: DCCore.nativeBackPressed()"));
        assertTrue(out.contains("engine: DCCore.nativeBackPressed()"));

        DMAdvertising advertising = DCCore.getInstance().getDMAdvertising();
        advertising.registerProvider(new RecordingProvider("first", true));
        advertising.registerProvider(new RecordingProvider("second", true));
        controller.get().onBackPressed();
        // Both providers consume the press, yet only "first" is asked, so the first provider that
        // consumes it ends the search, and the engine gets nothing.
        assertEquals("[first.back]", RecordingProvider.calls.toString());
        GameStart.frames(1);
        assertFalse(engine.take().contains("nativeBackPressed"));
    }
}
