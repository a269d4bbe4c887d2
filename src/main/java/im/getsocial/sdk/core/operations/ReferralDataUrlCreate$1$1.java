package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.Log;

import javax.net.ssl.HttpsURLConnection;

/**
 * Handles the create response: the generated URL is stored on the operation before observers hear
 * of success.
 */
class ReferralDataUrlCreate$1$1 extends CommunicationObserver {
    final ReferralDataUrlCreate$1 outer;

    ReferralDataUrlCreate$1$1(ReferralDataUrlCreate$1 listener, boolean flag) {
        super(flag);
        outer = listener;
    }

    @Override
    protected void onComplete(Communication communication) {
        // This checks the API-level code, not the HTTP status, and only 201 is accepted.
        if (((GetSocialCommunication) communication).getApiResponseCode() == HttpsURLConnection.HTTP_CREATED) {
            try {
                JsonObject result = communication.getResponseBodyAsJSONObject();
                JsonObject data = result.getAsJsonObject("data");
                // A missing "data" or "url" surfaces as a NullPointerException, which is caught
                // below and reported as failure instead of crashing.
                outer.outer.url = data.get("url").getAsString();
                outer.outer.callObserversOnSuccess();
            } catch (ParsingException | NullPointerException exception) {
                Log.w("Unable to create the referral data URL");
                outer.outer.callObserversOnFailure();
            }
        } else {
            Log.w("Bad response creating the referral data URL");
            outer.outer.callObserversOnFailure();
        }

    }

    @Override
    protected void onFailure(Communication communication) {
        Log.w("Fail to create referral data URL");
        outer.outer.callObserversOnFailure();
    }
}
