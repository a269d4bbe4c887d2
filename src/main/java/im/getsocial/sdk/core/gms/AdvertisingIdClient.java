/*
 * Looks up the device advertising ID and the limit-ad-tracking flag by reflection on the Google
 * Play services client, so the class loads and runs even when that library is absent. getReady
 * does the lookup on a new thread, stores the result in the shared info field, sets ready and then
 * posts each queued listener to the main thread. callWhenReady and getReady lock on the same ready
 * object, so a listener is either queued before the flag flips or called at once with the stored
 * result.
 */
package im.getsocial.sdk.core.gms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdvertisingIdClient {

    /**
     * Holds one lookup result; a failed lookup leaves id empty and isLAT false.
     */
    public static class Info {
        String id = "";
        boolean isLAT = false;

        Info() {

        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return isLAT;
        }

        @Override
        public String toString() {
            return "{id: \"" + id + "\", isLAT: " + isLAT + "}";
        }
    }

    /**
     * Null until getReady's thread finishes; it is written before ready is set under the lock, so
     * callWhenReady, which reads it under that lock, sees the stored value once ready is true.
     */
    static Info info;
    static final AtomicBoolean ready = new AtomicBoolean(false);
    static final List<OnReadyListener> onReadyListeners = new ArrayList<>();

    public interface OnReadyListener {
        void onReady(Info info);
    }

    static void runOnMain(Runnable runnable) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    public static void getReady(final Context context) {
        new Thread() {
            @Override
            public final void run() {
                info = getAdvertisingIdInfo(context);
                final List<OnReadyListener> copyOfListeners;
                // Setting the flag and copying the listeners under one lock stops a concurrent
                // callWhenReady from adding a listener that is neither copied nor called.
                synchronized (ready) {
                    ready.set(true);
                    copyOfListeners = new ArrayList<>(onReadyListeners);
                }
                for (final OnReadyListener listener : copyOfListeners) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReady(info);
                        }
                    });
                }
            }
        }.start();
    }

    public static void callWhenReady(OnReadyListener listener) {
        synchronized (ready) {
            if (!ready.get()) {
                onReadyListeners.add(listener);
            } else {
                // Once ready, the listener runs right away on the caller's thread rather than
                // being posted to the main thread.
                listener.onReady(info);
            }
        }
    }

    /**
     * Returns null if called before getReady's lookup has completed.
     */
    public static Info getAdvertisingIdInfo() {
        return info;
    }

    static Info getAdvertisingIdInfo(Context context) {
        Info info = new Info();
        try {
            Class<?> adClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getInfoMethod = adClientClass.getMethod("getAdvertisingIdInfo", Context.class);
            Object adInfo = getInfoMethod.invoke(null, context.getApplicationContext());
            info.id = (String) adInfo.getClass().getMethod("getId", new Class<?>[0]).invoke(adInfo, new Object[0]);
            // If this step fails, the id set on the line above is kept and isLAT stays false.
            info.isLAT = (Boolean) adInfo.getClass().getMethod("isLimitAdTrackingEnabled", new Class<?>[0]).invoke(adInfo, new Object[0]);
        } catch (InvocationTargetException e) {
            Log.e("AdvertisingIdClient", e, "");
        } catch (IllegalAccessException e) {
            Log.e("AdvertisingIdClient", e, "");
        } catch (ClassNotFoundException e) {
            Log.e("AdvertisingIdClient", e, "");
        } catch (NoSuchMethodException e) {
            Log.e("AdvertisingIdClient", e, "");
        }
        return info;
    }
}
