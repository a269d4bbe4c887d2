package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.communication.Communication;

/**
 * Hears whether a communication completed or failed.
 */
public abstract class CommunicationObserver extends Observer {

    public CommunicationObserver(boolean callOnMainThread) {
        super(callOnMainThread);
    }

    protected abstract void onComplete(Communication communication);

    protected abstract void onFailure(Communication communication);

    public void callOnComplete(final Communication communication) {
        call(new Runnable() {
            @Override
            public void run() {
                onComplete(communication);
            }
        });
    }

    public void callOnFailure(final Communication communication) {
        call(new Runnable() {
            @Override
            public void run() {
                onFailure(communication);
            }
        });
    }
}
