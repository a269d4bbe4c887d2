package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

/**
 * Holds the paging values and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure30 implements Runnable {
    final GetSocialUnityBridge bridge;
    final int offset;
    final int count;
    final OperationStringCallbackProxy callback;

    GetSocialUnityBridgeClosure30(GetSocialUnityBridge bridge, int offset, int count, OperationStringCallbackProxy callback) {
        this.bridge = bridge;
        this.offset = offset;
        this.count = count;
        this.callback = callback;
    }

    public void run() {
        // Offset and count are passed unchanged, with no range check here.
        RawData.getLeaderboards(this.offset, this.count, new OnRawDataListener() {
            public void onSuccess(String data) {
                GetSocialUnityBridgeClosure30.this.callback.onSuccess(data);
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure30.this.callback.onFailure(error);
            }
        });
    }
}
