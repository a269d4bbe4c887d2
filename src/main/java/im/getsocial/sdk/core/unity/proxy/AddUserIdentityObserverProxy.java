/*
 * Callbacks for an identity-add result; on a conflict, the receiver answers by calling resolve on
 * the given resolver with an int choice.
 */
package im.getsocial.sdk.core.unity.proxy;

public interface AddUserIdentityObserverProxy {

    void onComplete(int isBound);

    void onError(Exception exception);

    void onConflict(String identityType, String identity, UserIdentityResolverProxy userIdentityResolverProxy);

    interface UserIdentityResolverProxy {

        void resolve(int mergeChoice);
    }
}
