package com.elritia.americanfootball17;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elritia.phoenix.DCCore;
import com.koushikdutta.async.AsyncServer;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.JsonConfigurationParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.socialserver.SocialServer;

import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The game's start under Robolectric: Android's part (the application and the launcher activity from the
 * manifest, its lifecycle, a touch, back) and the GL thread's part (surface created and changed, frames),
 * so that the stand-in engine prints what it receives. Run: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /** The process's state, class by class: a new start gets it new, as a new process would. */
    private static final String[][] PROCESS_STATE = {
        {"com.elritia.phoenix.DCCore", "instance"}, {"com.elritia.phoenix.FacebookManager", "sharedInstance"},
        {"com.elritia.phoenix.DDStoreGoogle", "instance"}, {"com.elritia.phoenix.DCExpansionDownloader", "instance"},
        {"com.elritia.phoenix.GetSocialManager", "instance"},
        {"im.getsocial.sdk.core.GetSocial", "singleton"}, {"im.getsocial.sdk.core.SubsystemHelper", "initialised"},
        {"im.getsocial.sdk.core.Session", "singleton", "observers"}, {"im.getsocial.sdk.core.operation.Queue", "singleton"},
        {"im.getsocial.sdk.core.operation.OperationHandler", "singleton"}, {"im.getsocial.sdk.core.events.Bus", "singleton"},
        {"im.getsocial.sdk.core.communication.Cache", "singleton"},
        {"im.getsocial.sdk.core.communication.wamp.GSWAMPClient", "singleton"},
        {"im.getsocial.sdk.core.plugins.PluginManager", "instance"}, {"im.getsocial.sdk.core.analytics.Analytics", "singleton"},
        {"im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor", "singleton"},
        {"im.getsocial.sdk.core.util.InstanceCounter", "singleton"},
        {"im.getsocial.sdk.core.util.Internet", "isConnected", "watching", "listeners"},
        {"im.getsocial.sdk.core.strings.Localisation", "languageStrings", "userLanguageCode"},
        {"im.getsocial.sdk.core.gms.AdvertisingIdClient", "info", "ready", "onReadyListeners"},
    };

    /** Forget the process's state: objects are dropped, flags cleared, lists emptied. */
    public static void newProcess() throws Exception {
        // Each row is a class name followed by its static fields; a class or field that is missing
        // makes this throw, so the list must follow renames.
        for (String[] state : PROCESS_STATE) {
            Class<?> type = Class.forName(state[0]);
            for (int i = 1; i < state.length; i++) {
                Field field = type.getDeclaredField(state[i]);
                field.setAccessible(true);
                Object value = field.get(null);
                // Collections and AtomicBooleans are emptied in place, which works even for final
                // fields; other final fields are left as they are.
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof AtomicBoolean) {
                    ((AtomicBoolean) value).set(false);
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    // A boolean becomes false and anything else null; a non-final field of another
                    // primitive type would make set throw.
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        // The UI configuration parser keeps the configuration of the process that loaded it.
        Field parserConfiguration = JsonConfigurationParser.class.getDeclaredField("configuration");
        parserConfiguration.setAccessible(true);
        // Done after the loop, so it reads the configuration once GetSocial's own fields have been
        // reset.
        parserConfiguration.set(null, GetSocial.getConfiguration());
    }

    /** Launch AmericanFootball as Android does: created, started and resumed from the launcher's intent. */
    public static ActivityController<AmericanFootball> launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Launch AmericanFootball from the given intent (the launcher's, or a notification's). */
    public static ActivityController<AmericanFootball> launch(Intent intent) throws Exception {
        // First, so the activity's start sees nothing left by an earlier test.
        newProcess();
        // A device's shared storage (where the expansion files live) is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        // The component is set by hand so that Robolectric builds this activity whatever the
        // intent says.
        intent.setClassName("com.elritia.americanfootball17", AmericanFootball.class.getName());
        // setup() runs create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(AmericanFootball.class, intent).setup();
    }

    /** The stand-in social server on 127.0.0.1, where the SDK's settings point, holding this game. */
    public static SocialServer startServer() throws IOException {
        SocialServer server = new SocialServer();
        // The app key must match the one the game hands the SDK at launch.
        server.addGame("americanfootball17", "American Football 17", "Elritia");
        server.addLeaderboard("americanfootball17", "season", "Season points", "points", "DESC", "number");
        server.enablePushNotifications("americanfootball17", "170917");
        server.start();
        return server;
    }

    private static final Runnable NOTHING = () -> { };

    /** Run the main looper's work, its clock moving on (posted work, animations), until the condition holds, 20 seconds at the most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // 20000 ms is the 20-second cap; a timeout returns false rather than failing, so callers
        // decide.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // AndroidAsync's event loop can miss the wake-up for work handed to it from another thread
            // (the SDK's websocket connect and sends) and sleep until its next socket event: a no-op
            // handed to it wakes it again.
            AsyncServer.getDefault().post(NOTHING);
            // Each round moves the main looper's clock 50 ms and runs what is due, then sleeps 10
            // ms of real time so other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }

    /** The GL thread's part: a new surface of the given size, then some frames. */
    public static void surface(int width, int height, int frames) {
        DCCore core = DCCore.getInstance();
        // Called on the test thread in the GL thread's order: created, then changed with the size,
        // then frames.
        core.surfaceCreated(null);
        core.surfaceChanged(null, width, height);
        frames(frames);
    }

    /** The GL thread's frames. */
    public static void frames(int frames) {
        for (int i = 0; i < frames; i++) {
            DCCore.getInstance().surfaceUpdate();
        }
    }

    /** A finger put down and lifted at (x, y), as Android hands it to the activity. */
    public static void touch(AmericanFootball activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time; the up comes 50 ms later in event time, and the last 0
        // is the meta state.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void start() throws Exception {
        // The server is up before the launch so the SDK can reach it from its first connect.
        SocialServer server = startServer();
        ActivityController<AmericanFootball> controller = launch();
        await(() -> GetSocial.getInstance().isInitialized());
        System.out.println("social: signed in as " + GetSocial.getInstance().getCurrentUser().getGuid());
        surface(1920, 1080, 3);
        touch(controller.get(), 960, 540);
        frames(1);
        // Back, pause and resume are each followed by a frame, as the GL thread draws between
        // them.
        controller.get().onBackPressed();
        frames(1);
        controller.pause();
        controller.resume();
        frames(1);
        // Stopped last so every step above still has a server to talk to.
        server.stop();
    }
}
