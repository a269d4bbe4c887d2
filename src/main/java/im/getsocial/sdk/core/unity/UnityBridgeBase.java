/*
 * Runs work on the Android main thread, either posted without waiting or as a blocking call that
 * returns a value. Both paths share one executor whose execute posts to a main-looper Handler.
 * AbstractExecutorService builds the Future returned by submit on top of that execute.
 */
package im.getsocial.sdk.core.unity;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class UnityBridgeBase {

    protected UnityBridgeBase() {
    }

    protected void runOnUiThread(Runnable runnable) {
        // Returns at once; the runnable runs later, when the main looper reaches it.
        uiThreadExecutor.execute(runnable);
    }

    /**
     * Blocks the caller until the main thread has run the callable. If the wait is interrupted or
     * the callable throws, the error is logged and defaultValue is returned.
     */
    protected <T> T runOnUiThread(Callable<T> callable, T defaultValue) {
        Future<T> futureResult = uiThreadExecutor.submit(callable);
        try {
            return futureResult.get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e("Failed to execute method on main thread");
        }

        return defaultValue;
    }

    /**
     * Built with each bridge instance; the Handler binds to the main looper whichever thread
     * constructs it.
     */
    private final ExecutorService uiThreadExecutor = new UiThreadExecutorService();

    class UiThreadExecutorService extends AbstractExecutorService {

        private Handler uiHandler;

        public UiThreadExecutorService() {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * The lifecycle methods do nothing: the executor never reports shutdown or termination,
         * and shutdownNow returns an empty list.
         */
        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return new ArrayList<>(0);
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }

        @Override
        public void execute(Runnable command) {
            uiHandler.post(command);
        }
    }
}
