package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Any completion counts as success, and the status code is never checked; callers read the raw
 * response through the communication field.
 */
class RawGetLeaderboard$1 extends CommunicationObserver {
    final RawGetLeaderboard outer;

    RawGetLeaderboard$1(RawGetLeaderboard operation, boolean flag) {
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
