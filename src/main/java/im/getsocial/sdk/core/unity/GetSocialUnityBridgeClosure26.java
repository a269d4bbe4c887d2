package im.getsocial.sdk.core.unity;

/**
 * Holds the language code until the runnable executes.
 */
class GetSocialUnityBridgeClosure26 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String languageCode;

    GetSocialUnityBridgeClosure26(GetSocialUnityBridge bridge, String languageCode) {
        this.bridge = bridge;
        this.languageCode = languageCode;
    }

    public void run() {
        // The code is forwarded unchanged.
        this.bridge.getSocial.setLanguage(this.languageCode);
    }
}
