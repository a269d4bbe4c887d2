package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.SystemInfo;

/**
 * Runs once the advertising id is available, then posts the enriched referral data to "bundles".
 */
class ReferralDataUrlCreate$1 implements AdvertisingIdClient.OnReadyListener {
    final ReferralDataUrlCreate outer;

    ReferralDataUrlCreate$1(ReferralDataUrlCreate operation) {
        outer = operation;
    }

    @Override
    public void onReady(AdvertisingIdClient.Info info) {
        outer.ensureReferralData();
        // The idfa is read from SystemInfo, not from the info passed to this method.
        outer.enrichReferralData(SystemInfo.getIdfa());
        GetSocialCommunication communication = new GetSocialCommunication("bundles");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        communication.setRequestBody(GsonHelper.createJsonObjectFromGenericMap(outer.referralData).toString());
        communication.setObserver(new ReferralDataUrlCreate$1$1(this, false));
        outer.runOnMain(communication);
    }
}
