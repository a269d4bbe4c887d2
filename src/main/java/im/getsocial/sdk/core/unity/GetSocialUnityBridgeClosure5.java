package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.callback.OperationVoidCallback;

/**
 * Holds the provider id and callback until the runnable executes.
 */
class GetSocialUnityBridgeClosure5 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String providerId;
    final OperationVoidCallback callback;

    GetSocialUnityBridgeClosure5(GetSocialUnityBridge bridge, String providerId, OperationVoidCallback callback) {
        this.bridge = bridge;
        this.providerId = providerId;
        this.callback = callback;
    }

    public void run() {
        // The caller's callback is handed to the SDK directly, without a wrapper.
        this.bridge.getSocial.getCurrentUser().removeUserIdentity(this.providerId, this.callback);
    }
}
