/*
 * Shared base for operations: a handler calls prepare to inject the session and communicator pool,
 * then execute, whose work can move to the main thread or the pool through runOnMain and
 * runOnCommunicator. Subclasses choose how the observer is stored, results are reported through
 * it, and cancel only detaches it, so later reports are dropped.
 */
package im.getsocial.sdk.core.operation;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.OperationObserver;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class OperationBase {
    
    /**
     * GetSocial Server Session
     */
    transient public Session session;
    transient protected ThreadPoolExecutor communicator;
    
    public void prepare(Session session, ThreadPoolExecutor communicator) {
        this.session = session;
        this.communicator = communicator;
    }

    /**
     * Posts to the main looper, so run() happens later on the UI thread and this method returns at
     * once.
     */
    public void runOnMain(final Communication communication) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                communication.run();
            }
        });
    }

    public void runOnCommunicator(final Communication communication) {        
        // communicator is null when prepare was given null, as on the main-thread and new-thread
        // paths of OperationHandler, and then the communication is not submitted at all.
        if (communicator != null) {
            communicator.submit(communication);
        }
    }

    /**
     * Executes aggregated actions of operation
     */
    abstract public void execute();

    /**
     * Stops the operation
     */
    public void cancel() {
        setObserver(null);
    }

    abstract protected void setObserver(OperationObserver observer);

    abstract protected OperationObserver getObserver();

    /**
     * Calls all observers on success.
     */
    public void callObserversOnSuccess() {
        if (getObserver() != null) {
            getObserver().callOnSuccess(this);
        }
    }

    /**
     * Calls all observers on failure.
     */
    public void callObserversOnFailure() {
        if (getObserver() != null) {
            getObserver().callOnFailure(this);
        }
    }
}
