package im.getsocial.sdk.core.unity;

import im.getsocial.sdk.core.AddUserIdentityObserver;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.unity.proxy.AddUserIdentityObserverProxy;

/**
 * Holds the serialized identity and proxy until the runnable executes.
 */
class GetSocialUnityBridgeClosure4 implements Runnable {
    final GetSocialUnityBridge bridge;
    final String serializedIdentityInfo;
    final AddUserIdentityObserverProxy callback;

    GetSocialUnityBridgeClosure4(GetSocialUnityBridge bridge, String serializedIdentityInfo, AddUserIdentityObserverProxy callback) {
        this.bridge = bridge;
        this.serializedIdentityInfo = serializedIdentityInfo;
        this.callback = callback;
    }

    public void run() {
        // The JSON is parsed only when the runnable executes, not when it is created.
        final UserIdentity identity = UserIdentity.createFromJsonString(this.serializedIdentityInfo);
        this.bridge.getSocial.getCurrentUser().addUserIdentity(identity, new AddUserIdentityObserver() {
            public void onComplete(AddUserIdentityObserver.AddIdentityResult result) {
                // The result enum is reduced to its int value for the proxy.
                GetSocialUnityBridgeClosure4.this.callback.onComplete(result.getIntValue());
            }

            public void onError(Exception e) {
                GetSocialUnityBridgeClosure4.this.callback.onError(e);
            }

            // Both users are passed as JSON strings. The SDK resolver is kept so the proxy can
            // resolve the conflict later.
            public void onConflict(User currentUser, User remoteUser, final AddUserIdentityObserver.UserIdentityResolver resolver) {
                String currentUserJson = currentUser.serialize();
                String remoteUserJson = remoteUser.serialize();
                GetSocialUnityBridgeClosure4.this.callback.onConflict(currentUserJson, remoteUserJson, new AddUserIdentityObserverProxy.UserIdentityResolverProxy() {
                    public void resolve(int strategy) {
                        // The int chosen by the proxy is mapped back to a strategy enum via
                        // fromInt.
                        resolver.resolve(AddUserIdentityObserver.AddIdentityConflictResolutionStrategy.fromInt(strategy));
                    }
                });
            }
        });
    }
}
