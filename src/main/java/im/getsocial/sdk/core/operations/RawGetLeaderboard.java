/*
 * Fetches one leaderboard by id for the app currently in session. execute holds the session lock
 * while it checks that an app is in session, builds "games/<app
 * guid>/leaderboards/<leaderboardId>" and starts a WAMP request that does not prefer the cache.
 * Without an app it reports failure instead. The request is kept in the public communication
 * field, and LeaderboardResponseObserver calls success for any completed response without checking
 * its status code.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboard extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboard";
    public String leaderboardId;
    /**
     * Replaced on each execute that finds an app in session and left unchanged otherwise.
     */
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (session.isAppInSession()) {
            String path = String.format("games/%s/leaderboards/%s", session.get(Session.Entity.Type.APP).getGuid(), leaderboardId);

            communication = new GetSocialCommunication(path);
            communication.setWAMPRequest(true);
            communication.setPreferCache(false);
            communication.setObserver(new LeaderboardResponseObserver(this, false));
            runOnMain(communication);

        } else {
            callObserversOnFailure();
        }

        // Reached on both branches, so the lock is released whether or not a request was started.
        session.unlock(LOG_TAG);
    }

    static class LeaderboardResponseObserver extends CommunicationObserver {
        final RawGetLeaderboard outer;

        LeaderboardResponseObserver(RawGetLeaderboard operation, boolean flag) {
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
}
