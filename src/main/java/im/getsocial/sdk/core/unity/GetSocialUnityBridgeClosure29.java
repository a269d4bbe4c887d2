package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

import java.util.HashSet;
import java.util.List;

/**
 * Holds the id list and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure29 implements Runnable {
    final GetSocialUnityBridge bridge;
    final List leaderboardIds;
    final OperationStringCallbackProxy callback;

    GetSocialUnityBridgeClosure29(GetSocialUnityBridge bridge, List leaderboardIds, OperationStringCallbackProxy callback) {
        this.bridge = bridge;
        this.leaderboardIds = leaderboardIds;
        this.callback = callback;
    }

    public void run() {
        // Copying into a HashSet drops duplicate ids and list order. A null list throws
        // NullPointerException.
        RawData.getLeaderboards(new HashSet(this.leaderboardIds), new OnRawDataListener() {
            public void onSuccess(String data) {
                GetSocialUnityBridgeClosure29.this.callback.onSuccess(data);
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure29.this.callback.onFailure(error);
            }
        });
    }
}
