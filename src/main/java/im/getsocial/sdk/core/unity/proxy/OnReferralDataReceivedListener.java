/*
 * Callback that receives referral data as one JSON string.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface OnReferralDataReceivedListener {

    public void onReferralDataReceived(String json);
}
