package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.Log;

import javax.net.ssl.HttpsURLConnection;

/**
 * Handles the token update: it adds the returned data to referralData and hands the whole list to
 * GetSocial.
 */
class ReferralDataUrlUpdate$1 extends CommunicationObserver {
    final ReferralDataUrlUpdate outer;

    ReferralDataUrlUpdate$1(ReferralDataUrlUpdate operation, boolean flag) {
        super(flag);
        outer = operation;
    }

    @Override
    protected void onComplete(Communication communication) {
        // Unlike create, success here is an API code of 200.
        if (((GetSocialCommunication) communication).getApiResponseCode() == HttpsURLConnection.HTTP_OK) {
            try {
                JsonObject result = communication.getResponseBodyAsJSONObject();
                JsonObject data = result.getAsJsonObject("data");
                // The list is appended to and never cleared, so running the same operation again
                // passes earlier entries along too.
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
