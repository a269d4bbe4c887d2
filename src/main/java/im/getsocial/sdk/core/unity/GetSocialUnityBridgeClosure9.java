package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;

/**
 * Holds the listener so the bridge can apply it later.
 */
class GetSocialUnityBridgeClosure9 implements Runnable {
    final GetSocialUnityBridge bridge;
    final GetSocial.OnWindowStateChangeListener onWindowStateChangeListener;

    GetSocialUnityBridgeClosure9(GetSocialUnityBridge bridge, GetSocial.OnWindowStateChangeListener onWindowStateChangeListener) {
        this.bridge = bridge;
        this.onWindowStateChangeListener = onWindowStateChangeListener;
    }

    public void run() {
        // Passes the caller's listener through as-is.
        this.bridge.getSocial.setOnWindowStateChangeListener(this.onWindowStateChangeListener);
    }
}
