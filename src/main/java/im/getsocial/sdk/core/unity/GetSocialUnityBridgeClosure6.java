package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.callback.OperationVoidCallback;

/**
 * Holds the callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure6 implements Runnable {
    final GetSocialUnityBridge bridge;
    final OperationVoidCallback callback;

    GetSocialUnityBridgeClosure6(GetSocialUnityBridge bridge, OperationVoidCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    public void run() {
        // A new callback is wrapped around the caller's, forwarding success and failure unchanged.
        this.bridge.getSocial.getCurrentUser().reset(new OperationVoidCallback() {
            public void onSuccess() {
                GetSocialUnityBridgeClosure6.this.callback.onSuccess();
            }

            public void onFailure(Exception e) {
                GetSocialUnityBridgeClosure6.this.callback.onFailure(e);
            }
        });
    }
}
