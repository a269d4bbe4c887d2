package im.getsocial.sdk.core.unity;

/**
 * Holds the state string until the runnable executes.
 */
class GetSocialUnityBridgeClosure8 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String state;

    GetSocialUnityBridgeClosure8(GetSocialUnityBridge bridge, String state) {
        this.bridge = bridge;
        this.state = state;
    }

    public void run() {
        // No callback is taken, so the outcome is not reported back.
        this.bridge.getSocial.save(this.state);
    }
}
