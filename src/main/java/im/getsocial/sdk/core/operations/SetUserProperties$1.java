package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Reports success on any completion, without looking at the status code.
 */
class SetUserProperties$1 extends CommunicationObserver {
    final SetUserProperties outer;

    SetUserProperties$1(SetUserProperties operation, boolean flag) {
        super(flag);
        outer = operation;
    }

    @Override
    protected void onComplete(Communication communication) {
        outer.callObserversOnSuccess();
    }

    @Override
    protected void onFailure(Communication communication) {
        outer.callObserversOnFailure();
    }
}
