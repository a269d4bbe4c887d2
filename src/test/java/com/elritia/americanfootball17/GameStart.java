package com.elritia.americanfootball17;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elritia.phoenix.DCCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The game's start under Robolectric: Android's part (the application and the launcher activity from the
 * manifest, its lifecycle, a touch, back) and the GL thread's part (surface created and changed, frames),
 * so that the stand-in engine prints what it receives. Run: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /** The engine's singletons: a new start gets new ones, as a new process would. */
    private static final String[] SINGLETONS = {
        "com.elritia.phoenix.DCCore", "com.elritia.phoenix.FacebookManager", "com.elritia.phoenix.DDStoreGoogle",
        "com.elritia.phoenix.DCExpansionDownloader", "com.elritia.phoenix.GetSocialManager",
        "im.getsocial.sdk.core.GetSocial",
    };

    /** Launch AmericanFootball as Android does: created, started and resumed from the launcher's intent. */
    public static ActivityController<AmericanFootball> launch() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType().getName().equals(name)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // A device's shared storage (where the expansion files live) is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.elritia.americanfootball17", AmericanFootball.class.getName());
        return Robolectric.buildActivity(AmericanFootball.class, launcher).setup();
    }

    /** The GL thread's part: a new surface of the given size, then some frames. */
    public static void surface(int width, int height, int frames) {
        DCCore core = DCCore.getInstance();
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
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void start() throws Exception {
        ActivityController<AmericanFootball> controller = launch();
        surface(1920, 1080, 3);
        touch(controller.get(), 960, 540);
        frames(1);
        controller.get().onBackPressed();
        frames(1);
        controller.pause();
        controller.resume();
        frames(1);
    }
}
