package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;

/**
 * Holds the provider name and Unity plugin until the runnable executes.
 */
class GetSocialUnityBridgeClosure25 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String provider;
    final UnityInvitePlugin unityInvitePlugin;

    GetSocialUnityBridgeClosure25(GetSocialUnityBridge bridge, String provider, UnityInvitePlugin unityInvitePlugin) {
        this.bridge = bridge;
        this.provider = provider;
        this.unityInvitePlugin = unityInvitePlugin;
    }

    public void run() {
        // Each run registers a new adapter instance bound to this bridge.
        this.bridge.getSocial.registerPlugin(this.provider, this.bridge.new InvitePluginAdapter(this.unityInvitePlugin));
    }
}
