/*
 * Lists the current app's leaderboards one page at a time. Holding the session lock, execute
 * builds "games/<app guid>/leaderboards" and sends a WAMP READ whose body is the limit pair from
 * offset and count. With the defaults that body is {"limit":[0,15]}. With no app in session it
 * reports failure instead. The request stays in the public communication field, and
 * LeaderboardsResponseObserver reports success for any completed response.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardsByLimit extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardsByLimit";
    public int offset = 0;
    public int count = 15;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (session.isAppInSession()) {
            String path = String.format("games/%s/leaderboards", session.get(Session.Entity.Type.APP).getGuid());

            communication = new GetSocialCommunication(path);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            // offset 15 and count 15 would give {"limit":[15,15]}, the second page at the default
            // size.
            communication.setRequestBody(String.format("{\"limit\":[%d,%d]}", offset, count));
            communication.setObserver(new LeaderboardsResponseObserver(this, false));
            runOnMain(communication);

        } else {
            callObserversOnFailure();
        }

        // Reached on both branches, so the lock taken at the start is released either way.
        session.unlock(LOG_TAG);
    }

    static class LeaderboardsResponseObserver extends CommunicationObserver {
        final RawGetLeaderboardsByLimit outer;

        LeaderboardsResponseObserver(RawGetLeaderboardsByLimit operation, boolean flag) {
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
