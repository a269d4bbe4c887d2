package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * A failed save is put back on the queue to retry; a completed one notifies no observers at all.
 */
class Save$1 extends CommunicationObserver {
    final Save outer;

    Save$1(Save operation, boolean flag) {
        super(flag);
        outer = operation;
    }

    @Override
    protected void onComplete(Communication communication) {

    }

    @Override
    protected void onFailure(Communication communication) {
        outer.queue();
    }
}
