package im.getsocial.sdk.core;

import im.getsocial.sdk.core.util.Log;

public abstract class AddUserIdentityObserver {

    /**
     * Default resolution picks REMOTE; override to choose CURRENT or to decide per conflict. The
     * resolver must be called for the add-identity flow to continue.
     */
    public void onConflict(User currentUser, User remoteUser, UserIdentityResolver resolver) {
        resolver.resolve(AddIdentityConflictResolutionStrategy.REMOTE);
    }

    public abstract void onComplete(AddIdentityResult result);

    public abstract void onError(Exception exception);

    /**
     * Enumeration representing possible verification results that you can get as a parameter in method
     * {@link AddUserIdentityObserver#onComplete(AddIdentityResult)}.
     *
     * Possible results of verification:
     * <ul>
     * <li>{@link AddIdentityResult#SUCCESSFULLY_ADDED_IDENTITY}</li>
     * <li>{@link AddIdentityResult#CONFLICT_WAS_RESOLVED_WITH_CURRENT}</li>
     * <li>{@link AddIdentityResult#CONFLICT_WAS_RESOLVED_WITH_REMOTE}</li>
     * </ul>
     */
    public enum AddIdentityResult {

        /**
         * This user was successfully added with identity.
         */
        SUCCESSFULLY_ADDED_IDENTITY(1),
        /**
         * This user had conflict, and resolution strategy was Current, so current user has stayed as is.
         */
        CONFLICT_WAS_RESOLVED_WITH_CURRENT(2),
        /**
         * This user had conflict, and resolution strategy was Remote, so remote user was swapped in.
         */
        CONFLICT_WAS_RESOLVED_WITH_REMOTE(3);

        private int intValue;

        AddIdentityResult(int integerValue) {
            intValue = integerValue;
        }

        public final int getIntValue() {
            return intValue;
        }

        /**
         * Reverse of getIntValue, by linear scan over values(); the codes 1 to 3 are the wire
         * form, so existing numbers must not change.
         */
        public static AddIdentityResult fromInt(int value) {
            AddIdentityResult[] addIdentityResults = AddIdentityResult.values();

            for (AddIdentityResult addIdentityResult : addIdentityResults) {
                if (addIdentityResult.intValue == value) {
                    return addIdentityResult;
                }
            }

            // Lookup falls back instead of throwing: an unknown code such as 0 or 4 is logged and
            // treated as a conflict that kept the current user, so callers never get null.
            Log.w("Resolution Strategy not found. Default CURRENT will be used");
            return CONFLICT_WAS_RESOLVED_WITH_CURRENT;
        }
    }

    /**
     * Handed to onConflict; the strategy passed to resolve decides which user survives the
     * conflict.
     */
    public interface UserIdentityResolver {
        void resolve(AddIdentityConflictResolutionStrategy resolutionStrategy);
    }

    public enum AddIdentityConflictResolutionStrategy {

        /**
         * Will keep current user.
         */
        CURRENT(1),
        /**
         * Will use user from remote server.
         */
        REMOTE(2);

        private int intValue;

        AddIdentityConflictResolutionStrategy(int integerValue) {
            intValue = integerValue;
        }

        public final int getIntValue() {
            return intValue;
        }

        /**
         * Reverse of getIntValue; codes 1 and 2 must stay stable for round trips through fromInt.
         */
        public static AddIdentityConflictResolutionStrategy fromInt(int value) {
            AddIdentityConflictResolutionStrategy[] addIdentityConflictResolutionStrategy = AddIdentityConflictResolutionStrategy.values();

            for (AddIdentityConflictResolutionStrategy strategy : addIdentityConflictResolutionStrategy) {
                if (strategy.intValue == value) {
                    return strategy;
                }
            }

            // An unknown code such as 0 or 3 is logged and falls back to CURRENT, so the current
            // user is kept rather than swapped for the remote one.
            Log.w("Resolution Strategy not found. Default CURRENT will be used");
            return CURRENT;
        }
    }
}
