package im.getsocial.sdk.core.unity;

import com.a.a.ag.i;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.unity.proxy.OnReferralDataReceivedListener;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the Unity-side proxy until the runnable executes.
 */
class GetSocialUnityBridge$24 implements Runnable {
    final GetSocialUnityBridge bridge;
    final OnReferralDataReceivedListener onReferralDataReceivedListener;

    GetSocialUnityBridge$24(GetSocialUnityBridge bridge, OnReferralDataReceivedListener onReferralDataReceivedListener) {
        this.bridge = bridge;
        this.onReferralDataReceivedListener = onReferralDataReceivedListener;
    }

    public void run() {
        this.bridge.getSocial.setOnReferralDataReceivedListener(new GetSocial.OnReferralDataReceivedListener() {
            // The list of maps is flattened into a single string for the proxy.
            public void onReferralDataReceived(List<Map<String, String>> referralData) {
                i jsonArray = new i();
                // A null list throws NullPointerException here; an empty list still reaches the
                // proxy.
                Iterator<Map<String, String>> iterator = referralData.iterator();
                while(iterator.hasNext()) {
                    // Adds one entry per map, in list order.
                    jsonArray.a(GsonHelper.createJsonObjectFromGenericMap(iterator.next()));
                }

                GetSocialUnityBridge$24.this.onReferralDataReceivedListener.onReferralDataReceived(jsonArray.toString());
            }
        });
    }
}
