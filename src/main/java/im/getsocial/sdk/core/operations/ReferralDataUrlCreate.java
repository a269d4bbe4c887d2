package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ReferralDataUrlCreate extends Operation {
    public String url;

    public Map<String, String> referralData;
    public String provider;

    @Override
    public void execute() {
        if (!session.isAppInSession()) {
            Log.w("No game found in session, referral data URL creation failed");
            callObserversOnFailure();
            return;
        }

        // The request is deferred until the advertising id client is ready; the session was
        // checked only before this wait.
        AdvertisingIdClient.callWhenReady(new ReferralDataUrlCreate$1(this));
    }

    /**
     * Lets callers leave referralData null; an empty map is created before the reserved keys are
     * added.
     */
    final void ensureReferralData() {
        if (referralData == null) {
            referralData = new HashMap<>();
        }
    }

    /**
     * The "$provider" and "$idfa" keys overwrite any entries the caller put under the same names.
     */
    final void enrichReferralData(final String idfa) {
        referralData.put("$provider", provider);
        referralData.put("$idfa", idfa);
    }
}
