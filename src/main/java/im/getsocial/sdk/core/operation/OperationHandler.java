/*
 * Runs SDK operations through one process-wide instance. Its constructor starts a dispatcher
 * thread that waits for setContext, then calls Cache.getInstance and Queue.getInstance with that
 * context, builds a fixed communicator pool, and afterwards takes operations one at a time, in
 * order, from the list that sendOperation fills. Each is prepared with the session and that pool
 * and executed on the dispatcher thread, while executeOnMainThread and executeOnNewThread bypass
 * the list and pass no pool. The pool's core size is recomputed whenever connectivity changes.
 */
package im.getsocial.sdk.core.operation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class OperationHandler implements Internet.OnInternetIsConnectedChangedListener {

    private static OperationHandler singleton;
    private static final String LOG_TAG = "OperationHandler";

    /**
     * Set once by setContext, and also the monitor the dispatcher waits on until the context is
     * present.
     */
    AtomicBoolean hasContext = new AtomicBoolean();
    Session session = Session.getInstance();
    Context context;
    /**
     * Operations waiting for the dispatcher, guarded by its own monitor; index 0 is the oldest.
     */
    List<OperationBase> pending = new ArrayList<>();
    /**
     * Assigned on the dispatcher thread only after setContext has been called, and null until
     * then.
     */
    ThreadPoolExecutor communicator;

    public static OperationHandler getInstance() {

        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    singleton = new OperationHandler();
                }
            }
        }

        return singleton;
    }

    public OperationHandler() {

        new Thread() {

            @Override
            public void run() {
                setName("GetSocial OperationHandler");

                synchronized (hasContext) {
                    // Blocks until setContext is called. The flag is checked again after each
                    // wakeup, so a spurious one waits again.
                    while (!hasContext.get()) {
                        try {
                            hasContext.wait();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                // context is read only after the wait above, so it holds the value setContext
                // stored.
                Cache.getInstance(context);
                Queue.getInstance(context);

                // newFixedThreadPool sets core and maximum to the same size, e.g. 4 and 4 on
                // Wi-Fi; the factory counter names threads Communicator-0, Communicator-1 and so
                // on.
                communicator = (ThreadPoolExecutor) Executors.newFixedThreadPool(calculateCorePoolSize(), new ThreadFactory() {

                    private int counter = 0;

                    public Thread newThread(final Runnable runnable) {
                        Thread communicatorThread = new Thread(runnable);
                        communicatorThread.setName("GetSocial Communicator-" + counter++);
                        return communicatorThread;
                    }
                });
                // Registered only after the pool exists, so the callback has a pool to resize.
                Internet.addOnIsConnectedChangedListener(OperationHandler.this);

                // Runs without end: execute() of one operation returns before the next is removed,
                // so a slow execute delays all that follow.
                while (true) {
                    OperationBase operation;

                    synchronized (pending) {
                        // A loop, not a single if, so a wakeup with nothing pending waits again
                        // instead of removing from an empty list.
                        while (pending.size() == 0) {
                            try {
                                pending.wait();
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        // Removing index 0 keeps the order in which sendOperation added them.
                        operation = pending.remove(0);
                    }

                    execute(operation);
                }
            }
        }.start();
    }

    public void setContext(Context context) {

        synchronized (hasContext) {
            this.context = context;
            hasContext.set(true);
            hasContext.notify();
        }
    }

    /**
     * May be called before setContext; operations build up and run once the dispatcher gets past
     * its wait.
     */
    public void sendOperation(final OperationBase operation) {

        synchronized (pending) {
            pending.add(operation);
            pending.notify();
        }
    }

    /**
     * Runs on the caller's thread; called from the dispatcher loop it hands the operation the
     * shared pool.
     */
    public void execute(OperationBase operation) {

        operation.prepare(session, communicator);
        operation.execute();
    }

    /**
     * Executes operation on main thread
     */
    public void executeOnMainThread(final OperationBase operation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No pool is passed here or in executeOnNewThread, so runOnCommunicator does
                // nothing for these operations.
                operation.prepare(session, null);
                operation.execute();
            }
        });
    }

    /**
     * Used only for thread names, e.g. OperationHandlerThread-0 for the first call.
     */
    private int threadCounter = 0;

    /**
     * Executes operation on a new Thread
     */
    public void executeOnNewThread(final OperationBase operation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                operation.prepare(session, null);
                operation.execute();
            }
        }, "OperationHandlerThread-" + threadCounter++).start();
    }

    @Override
    public void onInternetIsConnectedChanged(boolean isConnected) {

        // The maximum is raised first when the new core size exceeds it.
        int corePoolSize = calculateCorePoolSize();
        if (corePoolSize > communicator.getMaximumPoolSize()) {
            communicator.setMaximumPoolSize(corePoolSize);
        }
        communicator.setCorePoolSize(corePoolSize);
    }

    /**
     * Returns 4 for a connected Wi-Fi network and 2 for mobile, any other type, or no active
     * connection.
     */
    final int calculateCorePoolSize() {

        int corePoolSize = 2;

        NetworkInfo info = Internet.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    corePoolSize = 4;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    break;
            }
        }

        Log.v(LOG_TAG, "Communication pool size: " + corePoolSize);

        return corePoolSize;
    }
}
