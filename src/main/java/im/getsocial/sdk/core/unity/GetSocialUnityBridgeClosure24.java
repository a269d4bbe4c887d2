package im.getsocial.sdk.core.unity;

import com.google.gson.JsonArray;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.unity.proxy.OnReferralDataReceivedListener;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the Unity-side proxy until the runnable executes.
 */
class GetSocialUnityBridgeClosure24 implements Runnable {
    final GetSocialUnityBridge bridge;
    final OnReferralDataReceivedListener onReferralDataReceivedListener;

    GetSocialUnityBridgeClosure24(GetSocialUnityBridge bridge, OnReferralDataReceivedListener onReferralDataReceivedListener) {
        this.bridge = bridge;
        this.onReferralDataReceivedListener = onReferralDataReceivedListener;
    }

    public void run() {
        this.bridge.getSocial.setOnReferralDataReceivedListener(new GetSocial.OnReferralDataReceivedListener() {
            // The list of maps is flattened into a single string for the proxy.
            public void onReferralDataReceived(List<Map<String, String>> referralData) {
                JsonArray jsonArray = new JsonArray();
                // A null list throws NullPointerException here; an empty list still reaches the
                // proxy.
                Iterator<Map<String, String>> iterator = referralData.iterator();
                while(iterator.hasNext()) {
                    // Adds one entry per map, in list order.
                    jsonArray.add(GsonHelper.createJsonObjectFromGenericMap(iterator.next()));
                }

                GetSocialUnityBridgeClosure24.this.onReferralDataReceivedListener.onReferralDataReceived(jsonArray.toString());
            }
        });
    }
}
