package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

/**
 * Holds the callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure7 implements Runnable {
    final GetSocialUnityBridge bridge;
    final OperationStringCallbackProxy callback;

    GetSocialUnityBridgeClosure7(GetSocialUnityBridge bridge, OperationStringCallbackProxy callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    public void run() {
        // The save data or error string reaches the proxy unchanged.
        this.bridge.getSocial.getLastSave(new GetSocial.OperationObserver() {
            public void onSuccess(String data) {
                GetSocialUnityBridgeClosure7.this.callback.onSuccess(data);
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure7.this.callback.onFailure(error);
            }
        });
    }
}
