package im.getsocial.sdk.core.observers;

import android.os.Handler;
import android.os.Looper;

/**
 * Common base of the SDK's observers: the constructor flag decides whether callbacks run on the
 * main thread or on the thread that reports.
 */
public abstract class Observer {
    private final boolean callOnMainThread;

    public Observer(boolean callOnMainThread) {
        this.callOnMainThread = callOnMainThread;
    }

    /**
     * Runs at once unless the flag is set and the caller is off the main thread, in which case it is
     * posted to the main looper.
     */
    protected void call(Runnable runnable) {
        if (callOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }
}
