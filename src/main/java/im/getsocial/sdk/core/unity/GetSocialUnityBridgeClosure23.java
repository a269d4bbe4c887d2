package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.unity.proxy.OnUserGeneratedContentListenerProxy;

/**
 * Holds the Unity-side proxy until the runnable executes.
 */
class GetSocialUnityBridgeClosure23 implements Runnable {
    final GetSocialUnityBridge bridge;
    final OnUserGeneratedContentListenerProxy onUserGeneratedContentListenerProxy;

    GetSocialUnityBridgeClosure23(GetSocialUnityBridge bridge, OnUserGeneratedContentListenerProxy onUserGeneratedContentListenerProxy) {
        this.bridge = bridge;
        this.onUserGeneratedContentListenerProxy = onUserGeneratedContentListenerProxy;
    }

    public void run() {
        // Wraps the proxy in an SDK listener because the proxy takes the source as an int, not an
        // enum.
        this.bridge.getSocial.setOnUserGeneratedContentListener(new GetSocial.OnUserGeneratedContentListener() {
            public String onUserGeneratedContent(GetSocial.ContentSource source, String content) {
                // The proxy's returned string goes back to the SDK as the listener's result.
                return GetSocialUnityBridgeClosure23.this.onUserGeneratedContentListenerProxy.onUserGeneratedContent(source.getIntValue(), content);
            }
        });
    }
}
