package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Any completion counts as success, whatever the status; callers inspect the kept communication
 * for the payload.
 */
class RawGetLeaderboardScores$1 extends CommunicationObserver {
    final RawGetLeaderboardScores outer;

    RawGetLeaderboardScores$1(RawGetLeaderboardScores operation, boolean flag) {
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
