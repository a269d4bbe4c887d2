package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Set;

public class RawGetLeaderboardsByIds extends Operation {
    private static final String LOG_TAG = "RawGetLeaderboardsByIds";
    /**
     * A Set, so duplicate ids collapse before the request. It must be assigned before execute
     * because the parameters array is built from it.
     */
    public Set<String> leaderboardIds;
    public GetSocialCommunication communication;

    @Override
    public void execute() {
        session.lock(LOG_TAG);

        if (session.isAppInSession()) {
            JsonObject requestData = new JsonObject();
            // The app guid is read while the lock is held, just after the in-session check that
            // guards it.
            requestData.addProperty("pattern", String.format("games/%s/leaderboards/*", session.get(Session.Entity.Type.APP).getGuid()));
            requestData.add("parameters", GsonHelper.createJsonArrayFromCollection(leaderboardIds));

            communication = new GetSocialCommunication("batch");
            communication.setWAMPRequest(true);
            communication.setPreferCache(false);
            communication.setRequestBody(requestData.toString());
            communication.setObserver(new BatchResponseObserver(this, false));

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }

        // Reached on both branches, so the lock is released whether or not the batch request was
        // started.
        session.unlock(LOG_TAG);
    }

    static class BatchResponseObserver extends CommunicationObserver {
        final RawGetLeaderboardsByIds outer;

        BatchResponseObserver(RawGetLeaderboardsByIds operation, boolean flag) {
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
