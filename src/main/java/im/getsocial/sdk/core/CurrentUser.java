/*
 * Provides the actions of the signed-in user, whose data is read from the shared Session singleton
 * on every access rather than kept in the instance. Profile edits are sent as a "user_info"
 * identity carrying the session secret as a token, through an UpdateAuthenticationInfo operation.
 * Adding and removing identities use the same operation. Follow queries that start from a provider
 * id first resolve it to a guid with GetGuid, then fetch the user with GetUser, then read or
 * change its relationship status. Each request is an operation object whose observer turns the
 * result into a call on the caller's callback, and OperationHandler then runs it. reset clears the
 * session and disconnects before re-authenticating.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.callback.OperationCallback;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.AuthenticateWAMP;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.operations.GetGuid;
import im.getsocial.sdk.core.operations.GetUser;
import im.getsocial.sdk.core.operations.ToggleFollow;
import im.getsocial.sdk.core.operations.UpdateAuthenticationInfo;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public mutators check that a session user exists and report a missing one through the
 * callback instead of throwing. The package-private follow methods call their callback without a
 * null check, so it must be non-null.
 */
public class CurrentUser extends User {

    /**
     * The given InternalUser goes to the parent, but getInternalUser below ignores it and reads
     * from the Session, so the live session user is always the one used here.
     */
    protected CurrentUser(InternalUser internalUser) {
        super(internalUser);
    }

    @Override
    protected InternalUser getInternalUser() {
        // The USER entity is looked up on every call, so once Session.clear() has run this returns
        // null and every validity guard fails.
        Session.Entity userEntity = Session.getInstance().get(Session.Entity.Type.USER);
        return userEntity == null ? null : (InternalUser) userEntity.getResource();
    }

    private boolean isInternalUserValid() {
        return getInternalUser() != null;
    }

    /**
     * Sends the new avatar URL as a user_info identity. With no session user it fails at once
     * through the callback. A null callback is allowed on every path.
     */
    public void setAvatarUrl(String avatarUrl, final OperationVoidCallback callback) {
        if (!isInternalUserValid()) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("User missing for setting avatar"));
            }
            return;
        }

        final Map<String, String> userData = new HashMap<>();
        userData.put("avatar", avatarUrl);
        // The session user's secret is sent as the token. The guard above has just confirmed the
        // USER entity exists, so this lookup is not null at that point.
        userData.put("token", Session.getInstance().get(Session.Entity.Type.USER).getSecret());
        final UserIdentity userIdentity = UserIdentity.create("user_info", userData);
        UpdateAuthenticationInfo operationUpdateAuthenticationInfo = new UpdateAuthenticationInfo(userIdentity);

        operationUpdateAuthenticationInfo.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    // Server failures are reported as GetSocialApiException carrying the
                    // operation's own error message and code.
                    callback.onFailure(
                        new GetSocialApiException(
                            ((UpdateAuthenticationInfo) operation).getErrorMessage(),
                            ((UpdateAuthenticationInfo) operation).getErrorCode()
                        )
                    );
                }
            }
        });
        OperationHandler.getInstance().execute(operationUpdateAuthenticationInfo);
    }

    /**
     * Works like setAvatarUrl, with display_name as the payload key.
     */
    public void setDisplayName(String displayName, final OperationVoidCallback callback) {
        if (!isInternalUserValid()) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("User missing for setting display name"));
            }
            return;
        }

        final Map<String, String> userData = new HashMap<>();
        userData.put("display_name", displayName);
        userData.put("token", Session.getInstance().get(Session.Entity.Type.USER).getSecret());
        final UserIdentity userIdentity = UserIdentity.create("user_info", userData);
        UpdateAuthenticationInfo operationUpdateAuthenticationInfo = new UpdateAuthenticationInfo(userIdentity);

        operationUpdateAuthenticationInfo.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    callback.onFailure(
                        new GetSocialApiException(
                            ((UpdateAuthenticationInfo) operation).getErrorMessage(),
                            ((UpdateAuthenticationInfo) operation).getErrorCode()
                        )
                    );
                }
            }
        });
        OperationHandler.getInstance().execute(operationUpdateAuthenticationInfo);
    }

    /**
     * Links an identity from another provider. The observer gets the operation's AddIdentityResult
     * on success. user_info is rejected because this class uses that provider for profile edits.
     */
    public void addUserIdentity(UserIdentity userIdentity, final AddUserIdentityObserver observer) {
        if (!isInternalUserValid()) {
            if (observer != null) {
                observer.onError(new IllegalStateException("User missing for adding user identity"));
            }
            return;
        }

        // getProvider() is dereferenced here, so userIdentity must not be null.
        if (userIdentity.getProvider().equals("user_info")) {
            if (observer != null) {
                observer.onError(new IllegalArgumentException("Provider " + "user_info" + "not allowed"));
            }
            return;
        }

        UpdateAuthenticationInfo operationUpdateAuthenticationInfo = new UpdateAuthenticationInfo(userIdentity);
        // The observer is handed to the operation itself as well as being called from the
        // OperationObserver below.
        operationUpdateAuthenticationInfo.setAddUserIdentityObserver(observer);
        operationUpdateAuthenticationInfo.setObserver(new OperationObserver(false) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (observer != null) {
                    AddUserIdentityObserver.AddIdentityResult addIdentityResult = ((UpdateAuthenticationInfo) operation).getAddIdentityResult();
                    observer.onComplete(addIdentityResult);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (observer != null) {
                    observer.onError(new GetSocialApiException(
                        ((UpdateAuthenticationInfo) operation).getErrorMessage(),
                        ((UpdateAuthenticationInfo) operation).getErrorCode())
                    );
                }
            }
        });
        OperationHandler.getInstance().execute(operationUpdateAuthenticationInfo);
    }

    public void removeUserIdentity(String provider, final OperationVoidCallback callback) {
        if (!isInternalUserValid()) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("User missing for removing user identity"));
            }
            return;
        }

        // The operation is built from the provider name alone; no identity data is needed for
        // removal.
        UpdateAuthenticationInfo operationUpdateAuthenticationInfo = new UpdateAuthenticationInfo(provider);
        operationUpdateAuthenticationInfo.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // The API error goes through CommunicationExceptionUtil.guessException, so the
                // callback may receive a different exception type than the one built here.
                GetSocialApiException getSocialApiException = new GetSocialApiException(((UpdateAuthenticationInfo) operation).getErrorMessage(), ((UpdateAuthenticationInfo) operation).getErrorCode());
                if (callback != null) {
                    callback.onFailure(CommunicationExceptionUtil.guessException(getSocialApiException));
                }
            }
        });
        OperationHandler.getInstance().execute(operationUpdateAuthenticationInfo);
    }

    /**
     * Needs both a session user and a live WAMP connection. If either is missing it fails and
     * leaves session and socket untouched.
     */
    public void reset(final OperationVoidCallback callback) {
        if (!isInternalUserValid()) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("User missing for reset"));
            }
            return;
        }

        if (!GSWAMPClient.getInstance().isConnected()) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("Cannot reset user if not currently connected"));
            }
            return;
        }

        // Order matters: the session is cleared and the socket dropped before AuthenticateWAMP is
        // sent, so authentication starts from an empty session. From this point
        // isInternalUserValid returns false.
        Session.getInstance().clear();
        GSWAMPClient.getInstance().disconnect();

        AuthenticateWAMP authenticateWAMP = new AuthenticateWAMP();
        authenticateWAMP.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                if (callback != null) {
                    // Only a generic exception is built on failure; the operation's own error
                    // details are not passed on.
                    Exception internalException = new Exception("Operation failed");
                    callback.onFailure(CommunicationExceptionUtil.guessException(internalException));
                }
            }
        });

        OperationHandler.getInstance().sendOperation(authenticateWAMP);
    }

    /**
     * If the user is already followed, no request is sent and success is reported at once, so
     * repeated calls give the same outcome. After a confirmed follow, both the target's cached
     * relationship and this user's following count (through setFollowUser) are updated.
     */
    void followUser(final User user, final OperationVoidCallback callback) {
        if(!user.getInternalUser().getRelationshipStatus().isFollowing()) {
            setFollowUser(user.getGuid(), true, new OperationVoidCallback() {
                @Override
                public void onSuccess() {
                    user.getInternalUser().updateAfterFollow();
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }
            });
        }
        else {
            callback.onSuccess();
        }
    }

    /**
     * Resolves the provider id to a user with two requests and then follows it. A failed lookup
     * goes straight to the callback.
     */
    void followUser(String id, String provider, final OperationVoidCallback callback) {
        getUser(id, provider, new OperationCallback<InternalUser>() {

            @Override
            public void onSuccess(InternalUser internalUser) {
                followUser(User.userWithInternalUser(internalUser), callback);
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    /**
     * Mirror of followUser: no request is sent unless the cached status says the user is currently
     * followed.
     */
    void unfollowUser(final User user, final OperationVoidCallback callback) {
        if(user.getInternalUser().getRelationshipStatus().isFollowing()) {
            setFollowUser(user.getGuid(), false, new OperationVoidCallback() {
                @Override
                public void onSuccess() {
                    user.getInternalUser().updateAfterUnfollow();
                    callback.onSuccess();
                }

                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }
            });
        }
        else {
            callback.onSuccess();
        }
    }

    void unfollowUser(String id, String provider, final OperationVoidCallback callback) {
        // Unlike the follow path, UnfollowFoundUserCallback turns a null lookup result into a
        // "User not found" failure.
        getUser(id, provider, new UnfollowFoundUserCallback(this, callback));
    }

    /**
     * Adapter that maps onSuccess and onFailure onto onComplete and onError for callers that
     * implement those two methods.
     */
    @Deprecated
    public static abstract class UpdateUserInfoObserver implements OperationVoidCallback {

        public abstract void onComplete();

        public abstract void onError(Exception e);

        @Override
        public void onSuccess() {
            onComplete();
        }

        @Override
        public void onFailure(Exception exception) {
            onError(exception);
        }
    }

    void getFollowing(int offset, int count, OperationCallback<List<User>> callback) {
        // offset and count pass unchanged into the paging request built by getUsers.
        getUsers(offset, count, GetCoreEntityList.EntityListType.FOLLOWING, callback);
    }

    void getFollowers(int offset, int count, OperationCallback<List<User>> callback) {
        getUsers(offset, count, GetCoreEntityList.EntityListType.FOLLOWERS, callback);
    }

    void isFollowingUser(User user, OperationCallback<Boolean> callback) {
        // Answers from the cached relationship status of the given User, with no network call.
        callback.onSuccess(user.getInternalUser().getRelationshipStatus().isFollowing());
    }

    void isFollowingUserInternal(String userGuid, final OperationCallback<Boolean> callback) {
        // Fetches the user by guid first, so the answer comes from server data, not from a cached
        // User.
        getUser(userGuid, new OperationCallback<InternalUser>() {

            @Override
            public void onSuccess(InternalUser internalUser) {
                callback.onSuccess(internalUser.getRelationshipStatus().isFollowing());
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    void isFollowingUserOnProvider(String id, String provider, final OperationCallback<Boolean> callback) {
        // Costs two requests: GetGuid for the provider id, then GetUser for the resulting guid.
        getUser(id, provider, new OperationCallback<InternalUser>() {

            @Override
            public void onSuccess(InternalUser internalUser) {
                callback.onSuccess(internalUser.getRelationshipStatus().isFollowing());
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    boolean isFollowedByUser(User user) {
        // Synchronous and cache-based. isFollower is the reverse direction of isFollowing: it asks
        // whether that user follows this one.
        return user.getInternalUser().getRelationshipStatus().isFollower();
    }

    void isFollowedByUserInternal(String userGuid, final OperationCallback<Boolean> callback) {
        // Same as isFollowingUserInternal, but reads isFollower from the fetched user.
        getUser(userGuid, new OperationCallback<InternalUser>() {

            @Override
            public void onSuccess(InternalUser internalUser) {
                callback.onSuccess(internalUser.getRelationshipStatus().isFollower());
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    void isFollowedByUserOnProvider(String id, String provider, final OperationCallback<Boolean> callback) {
        // Same two-request lookup as isFollowingUserOnProvider, reading isFollower.
        getUser(id, provider, new OperationCallback<InternalUser>() {

            @Override
            public void onSuccess(InternalUser internalUser) {
                callback.onSuccess(internalUser.getRelationshipStatus().isFollower());
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    /**
     * Read from the session user's relationship summary, so the count includes local changes made
     * by updateFollowingCountLocally.
     */
    int getFollowersCount() {
        return getInternalUser().getRelationshipsSummary().getNumberOfFollowers();
    }

    int getFollowingCount() {
        return getInternalUser().getRelationshipsSummary().getNumberOfFollowed();
    }

    /**
     * Chains two operations: GetGuid fills getGuid.guid, which is then passed to the guid
     * overload. A failure at either step gives the same generic "Could not retrieve user" message.
     */
    private void getUser(String id, String provider, final OperationCallback<InternalUser> callback) {
        final GetGuid getGuid = new GetGuid();
        getGuid.id = id;
        getGuid.provider = provider;
        getGuid.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                // The guid is read from the captured getGuid instance, not from the operation
                // parameter.
                getUser(getGuid.guid, callback);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                callback.onFailure(new Exception("Could not retrieve user"));
            }
        });

        OperationHandler.getInstance().sendOperation(getGuid);
    }

    /**
     * The callback receives getUser.user exactly as the operation left it. No null check is done
     * here, which is why UnfollowFoundUserCallback checks for null.
     */
    final void getUser(String guid, final OperationCallback<InternalUser> callback) {
        final GetUser getUser = new GetUser();
        getUser.guid = guid;
        getUser.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                callback.onSuccess(getUser.user);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                callback.onFailure(new Exception("Could not retrieve user"));
            }
        });

        OperationHandler.getInstance().sendOperation(getUser);
    }

    /**
     * ToggleFollow is told the current state, not the target one. The local following count
     * changes only after the server confirms success.
     */
    void setFollowUser(String guid, final boolean follow, final OperationVoidCallback callback) {
        final ToggleFollow toggleFollowOperation = new ToggleFollow();
        toggleFollowOperation.entity = guid;
        // Example: to follow (follow=true) the operation is sent isFollowed=false, meaning the
        // user is not followed yet; to unfollow it is sent isFollowed=true.
        toggleFollowOperation.isFollowed = !follow;
        toggleFollowOperation.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                updateFollowingCountLocally(follow);
                callback.onSuccess();
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // The failure message depends on the direction, but no server error detail is
                // kept.
                String exceptionMessage = follow ? "Could not follow user" : "Could not unfollow user";
                callback.onFailure(new Exception(exceptionMessage));
            }
        });

        OperationHandler.getInstance().sendOperation(toggleFollowOperation);
    }

    /**
     * Moves the cached following count by one without contacting the server. Example: a count of
     * 10 becomes 11 after a follow and 9 after an unfollow. The value is read through
     * getNumberOfFollowed and written back through setNumberOfFollowing.
     */
    final void updateFollowingCountLocally(boolean followed) {
        int numOfFollowers = getInternalUser().getRelationshipsSummary().getNumberOfFollowed();
        numOfFollowers += followed ? 1 : -1;
        getInternalUser().getRelationshipsSummary().setNumberOfFollowing(numOfFollowers);
    }

    /**
     * Requests one page of the current user's FOLLOWING or FOLLOWERS list, keyed by the session
     * user's guid. Each returned entity is wrapped as a User, in the order the operation returned
     * them.
     */
    private void getUsers(int offset, int count, GetCoreEntityList.EntityListType list, final OperationCallback<List<User>> callback) {
        final GetCoreEntityList operationGetUsers = new GetCoreEntityList();
        operationGetUsers.list = list;
        // getInternalUser() is dereferenced here, so a session user must exist or this throws
        // before any request is sent.
        operationGetUsers.guid = getInternalUser().getGuid();
        operationGetUsers.offset = offset;
        operationGetUsers.count = count;
        operationGetUsers.setObserver(new OperationObserver(true) {

            @Override
            protected void onSuccess(OperationBase operation) {
                List<User> users = new ArrayList<>();
                for (CoreEntity coreEntity : operationGetUsers.coreEntities) {
                    User user = User.userWithInternalUser((InternalUser) coreEntity);
                    users.add(user);
                }

                callback.onSuccess(users);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                callback.onFailure(new Exception("Cannot retrieve user"));
            }
        });

        OperationHandler.getInstance().sendOperation(operationGetUsers);
    }

    /**
     * Named callback that keeps the CurrentUser and the caller's callback, so that the user found
     * by the lookup can be passed on to unfollowUser.
     */
    static class UnfollowFoundUserCallback
        implements OperationCallback<InternalUser>
    {
        final CurrentUser currentUser;
        final OperationVoidCallback callback;

        UnfollowFoundUserCallback(CurrentUser currentUser, OperationVoidCallback callback)
        {
            this.currentUser = currentUser;
            this.callback = callback;
        }

        public void onFailure(Exception exception)
        {
            this.callback.onFailure(exception);
        }

        public void onSuccess(InternalUser internalUser)
        {
            // A successful lookup can still give a null user. That case is reported as a failure
            // instead of being passed to unfollowUser, which would dereference it.
            if (internalUser != null)
            {
                this.currentUser.unfollowUser(User.userWithInternalUser(internalUser), this.callback);
                return;
            }
            this.callback.onFailure(new Exception("User not found"));
        }
    }
}
