/*
 * Supplies ordinary operations with a transient observer field that the base class reads when
 * reporting results and clears when cancel() is called.
 */
package im.getsocial.sdk.core.operation;

import im.getsocial.sdk.core.observers.OperationObserver;

/**
 * Represents a general operation class
 */
public abstract class Operation extends OperationBase {
    transient protected OperationObserver observer;

    @Override
    protected OperationObserver getObserver() {
        return observer;
    }

    @Override
    public void setObserver(OperationObserver observer) {
        this.observer = observer;
    }
}
