package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReferralDataUrlUpdate extends QueueableOperation {
    public List<Map<String, String>> referralData = new ArrayList<>();
    public String token;

    @Override
    public int getOperationType() {
        // This persisted type tag identifies the queued operation; changing it breaks restoring
        // entries already saved under 12.
        return 12;
    }

    @Override
    public String serialize() {
        // Only the token is persisted. Collected referralData is not stored, so it starts empty
        // after a restore.
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("token", token);
        return wrapper.toString();
    }

    @Override
    public void deserialize(final String data) throws ParsingException {
        JsonObject wrapper = GsonHelper.parse(data).getAsJsonObject();
        // A stored payload without "token" fails here with a NullPointerException, not a
        // ParsingException.
        token = wrapper.get("token").getAsString();
    }

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.i("No game found in session, referral data token update queued");
            // With no app in session the operation is queued for later instead of failing.
            queue();
            return;
        }
        final GetSocialCommunication communication = new GetSocialCommunication("bundles/" + token);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        communication.setObserver(new ReferralDataUrlUpdate$1(this, false));
        runOnMain(communication);
    }

}
