package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;

/**
 * Holds the listener so the bridge can apply it later, when this runnable is executed.
 */
class GetSocialUnityBridgeClosure22 implements Runnable {
    final GetSocialUnityBridge bridge;
    final GetSocial.OnInviteButtonClickListener onInviteButtonClickListener;

    GetSocialUnityBridgeClosure22(GetSocialUnityBridge bridge, GetSocial.OnInviteButtonClickListener onInviteButtonClickListener) {
        this.bridge = bridge;
        this.onInviteButtonClickListener = onInviteButtonClickListener;
    }

    public void run() {
        // Passes the caller's listener through as-is, with no wrapping.
        this.bridge.getSocial.setOnInviteButtonClickListener(this.onInviteButtonClickListener);
    }
}
