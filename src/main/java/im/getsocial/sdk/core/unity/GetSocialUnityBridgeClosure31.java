package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

/**
 * Holds the query values and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure31 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String leaderboardId;
    final int offset;
    final int count;
    final int scoreType;
    final OperationStringCallbackProxy callback;

    GetSocialUnityBridgeClosure31(GetSocialUnityBridge bridge, String leaderboardId, int offset, int count, int scoreType, OperationStringCallbackProxy callback) {
        this.bridge = bridge;
        this.leaderboardId = leaderboardId;
        this.offset = offset;
        this.count = count;
        this.scoreType = scoreType;
        this.callback = callback;
    }

    public void run() {
        // The int scoreType is forwarded as-is; only the callee interprets it.
        RawData.getLeaderboardScores(this.leaderboardId, this.offset, this.count, this.scoreType, new OnRawDataListener() {
            public void onSuccess(String data) {
                GetSocialUnityBridgeClosure31.this.callback.onSuccess(data);
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure31.this.callback.onFailure(error);
            }
        });
    }
}
