package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.OperationBase;

/**
 * Operation observer that also hears when the operation is put in the queue for a later try.
 */
public abstract class QueueableOperationObserver extends OperationObserver {

    public QueueableOperationObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    protected abstract void onQueue(OperationBase operation);

    public void callOnQueue(final OperationBase operation) {
        call(new Runnable() {
            @Override
            public void run() {
                onQueue(operation);
            }
        });
    }
}
