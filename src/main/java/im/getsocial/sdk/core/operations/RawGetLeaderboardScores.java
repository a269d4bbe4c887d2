/*
 * Reads a page of scores for one leaderboard of the app in session. Under the session lock,
 * execute maps scoreType to a path suffix (1 "users", 2 "following/users", 3 "others/users"),
 * builds "games/<app guid>/leaderboards/<id>/<suffix>" and sends a WAMP READ whose body carries
 * the page as a two-element limit array. With no app in session it reports failure. The request is
 * kept in the public communication field, and ScoresResponseObserver reports success for any
 * completed response.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class RawGetLeaderboardScores extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardScores";
    public String leaderboardId;
    /**
     * Page window. With the defaults the body is {"limit":[0,15]}, and offset 30 with count 15
     * gives {"limit":[30,15]}.
     */
    public int offset = 0;
    public int count = 15;
    /**
     * No initializer, so it starts at Java's 0, which falls to the default branch and throws;
     * callers must set 1, 2 or 3.
     */
    public int scoreType;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (session.isAppInSession()) {
            String scoresTypePath;
            switch (scoreType) {
                case 1:
                    scoresTypePath = "users";
                    break;
                case 2:
                    scoresTypePath = "following/users";
                    break;
                case 3:
                    scoresTypePath = "others/users";
                    break;
                default:
                    // Only 1, 2 and 3 are accepted; any other value unlocks the session and throws.
                    session.unlock(LOG_TAG);
                    throw new IllegalArgumentException("Unknown value for scoreType");
            }

            String path = String.format("games/%s/leaderboards/%s/%s", session.get(Session.Entity.Type.APP).getGuid(), leaderboardId, scoresTypePath);

            communication = new GetSocialCommunication(path);
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.READ);
            // %d writes the ints as plain numbers, and the values are not range-checked, so a
            // negative offset is sent as is.
            communication.setRequestBody(String.format("{\"limit\":[%d,%d]}", offset, count));
            communication.setObserver(new ScoresResponseObserver(this, false));
            runOnMain(communication);

        } else {
            callObserversOnFailure();
        }

        // Not reached when the switch throws; that branch releases the lock itself before
        // throwing.
        session.unlock(LOG_TAG);
    }

    static class ScoresResponseObserver extends CommunicationObserver {
        final RawGetLeaderboardScores outer;

        ScoresResponseObserver(RawGetLeaderboardScores operation, boolean flag) {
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
