package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

/**
 * Holds the leaderboard id and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure28 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final OperationStringCallbackProxy callback;

    GetSocialUnityBridgeClosure28(GetSocialUnityBridge bridge, String leaderboardId, OperationStringCallbackProxy callback) {
        this.bridge = bridge;
        this.leaderboardId = leaderboardId;
        this.callback = callback;
    }

    public void run() {
        // Both outcomes are forwarded to the proxy unchanged as raw strings.
        RawData.getLeaderboard(this.leaderboardId, new OnRawDataListener() {
            public void onSuccess(String data) {
                GetSocialUnityBridgeClosure28.this.callback.onSuccess(data);
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure28.this.callback.onFailure(error);
            }
        });
    }
}
