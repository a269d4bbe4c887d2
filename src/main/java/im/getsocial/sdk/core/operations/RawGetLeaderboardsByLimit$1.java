package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Any completion is reported as success; the status code is not inspected here.
 */
class RawGetLeaderboardsByLimit$1 extends CommunicationObserver {
    final RawGetLeaderboardsByLimit outer;

    RawGetLeaderboardsByLimit$1(RawGetLeaderboardsByLimit operation, boolean flag) {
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
