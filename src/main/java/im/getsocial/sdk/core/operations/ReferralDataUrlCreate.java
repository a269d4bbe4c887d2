/*
 * Creates a shareable URL for a set of referral data. execute first requires an app in session and
 * then waits for AdvertisingIdClient to be ready. The listener fills referralData, creating it
 * when null, with the provider and the advertising id, posts it as a WAMP CREATE to "bundles" and
 * runs it through runOnMain. UrlCreateResponseObserver accepts only an API response code of 201:
 * it reads data.url from the body into url and reports success. A parse error, a missing field,
 * another code or a transport failure reports failure, so observers should read url only after
 * success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class ReferralDataUrlCreate extends Operation {
    /**
     * Result field; it is set only by a 201 response whose body holds data.url.
     */
    public String url;

    /**
     * Caller-supplied entries. The "$provider" and "$idfa" keys are overwritten by
     * enrichReferralData, so caller values under those keys are replaced.
     */
    public Map<String, String> referralData;
    public String provider;

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.w("No game found in session, referral data URL creation failed");
            callObserversOnFailure();
            return;
        }

        // The request is built only once the advertising id client reports ready, so execute
        // returns before anything is sent.
        AdvertisingIdClient.callWhenReady(new AdvertisingIdReadyListener(this));
    }

    /**
     * Lets callers leave referralData null. It must run before enrichReferralData, which writes
     * into the map directly.
     */
    final void ensureReferralData() {
        if (referralData == null) {
            referralData = new HashMap<>();
        }
    }

    final void enrichReferralData(final String idfa) {
        referralData.put("$provider", provider);
        referralData.put("$idfa", idfa);
    }

    static class AdvertisingIdReadyListener implements AdvertisingIdClient.OnReadyListener {
        final ReferralDataUrlCreate outer;

        AdvertisingIdReadyListener(ReferralDataUrlCreate operation) {
            outer = operation;
        }

        @Override
        public void onReady(AdvertisingIdClient.Info info) {
            outer.ensureReferralData();
            // The provider and id go into the map before it is serialised, so they are part of the
            // request body below.
            outer.enrichReferralData(SystemInfo.getIdfa());
            GetSocialCommunication communication = new GetSocialCommunication("bundles");
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.CREATE);
            communication.setRequestBody(GsonHelper.createJsonObjectFromGenericMap(outer.referralData).toString());
            communication.setObserver(new UrlCreateResponseObserver(this, false));
            outer.runOnMain(communication);
        }

        /**
         * The observer is nested in the listener, so it reaches the operation through outer.outer.
         */
        static class UrlCreateResponseObserver extends CommunicationObserver {
            final AdvertisingIdReadyListener outer;

            UrlCreateResponseObserver(AdvertisingIdReadyListener listener, boolean flag) {
                super(flag);
                outer = listener;
            }

            @Override
            protected void onComplete(Communication communication) {
                // The cast gives access to the API-level code from GetSocialCommunication. Only
                // 201 leads on to parsing the body.
                if (((GetSocialCommunication) communication).getApiResponseCode() == HttpsURLConnection.HTTP_CREATED) {
                    try {
                        JsonObject result = communication.getResponseBodyAsJSONObject();
                        JsonObject data = result.getAsJsonObject("data");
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
    }
}
