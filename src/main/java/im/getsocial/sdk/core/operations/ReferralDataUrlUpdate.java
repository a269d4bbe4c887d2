/*
 * Resolves a referral token into its referral data. When no app is in session, execute queues the
 * operation for later; serialize and deserialize keep only the token, which is all execute needs.
 * With an app present it sends a WAMP UPDATE to "bundles/<token>". On an API response code of 200
 * the observer turns the body's data object into a map, appends it to referralData, passes the
 * whole list to GetSocial's onReferralDataReceivedIntent and reports success. Parse errors,
 * missing data, other codes and transport failures report failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class ReferralDataUrlUpdate extends QueueableOperation {
    /**
     * Grows by one map on each successful run of the same instance. It is not part of serialize,
     * so only the token survives queueing.
     */
    public List<Map<String, String>> referralData = new ArrayList<>();
    public String token;

    @Override
    public int getOperationType() {
        return 12;
    }

    @Override
    public String serialize() {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("token", token);
        return wrapper.toString();
    }

    @Override
    public void deserialize(final String data) throws ParsingException {
        JsonObject wrapper = GsonHelper.parse(data).getAsJsonObject();
        // A stored value without "token" makes get return null, so this line throws
        // NullPointerException rather than ParsingException.
        token = wrapper.get("token").getAsString();
    }

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.i("No game found in session, referral data token update queued");
            queue();
            return;
        }
        // The token is concatenated as is, so a null token gives the path "bundles/null".
        final GetSocialCommunication communication = new GetSocialCommunication("bundles/" + token);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        communication.setObserver(new TokenUpdateResponseObserver(this, false));
        runOnMain(communication);
    }

    static class TokenUpdateResponseObserver extends CommunicationObserver {
        final ReferralDataUrlUpdate outer;

        TokenUpdateResponseObserver(ReferralDataUrlUpdate operation, boolean flag) {
            super(flag);
            outer = operation;
        }

        @Override
        protected void onComplete(Communication communication) {
            if (((GetSocialCommunication) communication).getApiResponseCode() == HttpsURLConnection.HTTP_OK) {
                try {
                    JsonObject result = communication.getResponseBodyAsJSONObject();
                    JsonObject data = result.getAsJsonObject("data");
                    // The map is appended before the handler is called, so the handler sees the
                    // new entry as the last element of the list.
                    outer.referralData.add(Utilities.jsonObjectToMap(data));
                    GetSocial.getInstance().onReferralDataReceivedIntent(outer.referralData);
                    outer.callObserversOnSuccess();
                } catch (ParsingException | NullPointerException exception) {
                    Log.w("Unable to update the referral data token state");
                    outer.callObserversOnFailure();
                }
            } else {
                Log.w("Bad response updating the referral data token state");
                outer.callObserversOnFailure();
            }

        }

        @Override
        protected void onFailure(Communication communication) {
            Log.w("Fail to update the referral data token state");
            outer.callObserversOnFailure();
        }
    }

}
