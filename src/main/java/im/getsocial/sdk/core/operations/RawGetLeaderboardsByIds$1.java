package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Reports success on any completion, whatever the status code; the batch result stays on the kept
 * communication.
 */
class RawGetLeaderboardsByIds$1 extends CommunicationObserver {
    final RawGetLeaderboardsByIds outer;

    RawGetLeaderboardsByIds$1(RawGetLeaderboardsByIds operation, boolean flag) {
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
