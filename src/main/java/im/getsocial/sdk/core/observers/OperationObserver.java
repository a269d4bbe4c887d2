package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.operation.OperationBase;

/**
 * Hears the outcome of an operation.
 */
public abstract class OperationObserver extends Observer {

    public OperationObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    protected abstract void onSuccess(OperationBase operation);

    protected abstract void onFailure(OperationBase operation);

    public void callOnSuccess(final OperationBase operation) {
        call(new Runnable() {
            @Override
            public void run() {
                onSuccess(operation);
            }
        });
    }

    public void callOnFailure(final OperationBase operation) {
        call(new Runnable() {
            @Override
            public void run() {
                onFailure(operation);
            }
        });
    }
}
