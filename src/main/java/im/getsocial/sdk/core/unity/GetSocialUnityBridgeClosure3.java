package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.callback.OperationVoidCallback;

/**
 * Holds the key and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure3 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String key;
    final OperationVoidCallback callback;

    GetSocialUnityBridgeClosure3(GetSocialUnityBridge bridge, String key, OperationVoidCallback callback) {
        this.bridge = bridge;
        this.key = key;
        this.callback = callback;
    }

    public void run() {
        // The success result string is dropped. An error string is wrapped in an Exception for the
        // callback.
        this.bridge.getSocial.init(this.bridge.activity, this.key, new GetSocial.OperationObserver() {
            public void onSuccess(String result) {
                GetSocialUnityBridgeClosure3.this.callback.onSuccess();
            }

            public void onFailure(String error) {
                GetSocialUnityBridgeClosure3.this.callback.onFailure(new Exception(error));
            }
        });
        // This is set as soon as init returns, before and regardless of the outcome reported to
        // the observer.
        this.bridge.isInitialized = true;
    }
}
