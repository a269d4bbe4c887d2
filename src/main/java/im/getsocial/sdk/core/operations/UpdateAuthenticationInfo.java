/*
 * Adds, updates or removes an authentication provider identity for the session user through a WAMP
 * request, and handles the case where the server answers with a different user. execute builds the
 * request: a null info map becomes a DELETE with "info" set to JSON null, and otherwise an UPDATE
 * whose info is completed with the current user's avatar, display name and guid where they are
 * missing. onComplete checks the status, and isUserChanged compares the guid in the response with
 * the session user's guid. On a conflict the AddUserIdentityObserver picks a side. updateUser
 * caches the response, swaps the session user and reconnects WAMP before success is reported.
 * errorMessage, errorCode and addIdentityResult are set before observers are called, so observers
 * can read them.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.AddUserIdentityObserver;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public class UpdateAuthenticationInfo extends Operation {

    /**
     * Used as the last path segment of the request. The String constructor lowercases it, while
     * the UserIdentity constructor keeps the provider's case as given.
     */
    private String provider;
    private Map<String, String> info;
    /**
     * Filled only by callObserversOnFailure(String, int). It is -1 when a local parsing step
     * fails, and stays 0 when execute fails because no user is in session.
     */
    private int errorCode;
    String errorMessage;
    /**
     * Assigned on each success path before callObserversOnSuccess runs. On the REMOTE paths it is
     * assigned before updateUser, so it is already set even if updateUser then fails.
     */
    AddUserIdentityObserver.AddIdentityResult addIdentityResult;
    /**
     * Optional. When it is null, a conflict is settled in favour of the remote user without
     * asking.
     */
    AddUserIdentityObserver addUserIdentityObserver;

    /**
     * Leaves info null, so execute sends a DELETE and this constructor removes the provider's
     * identity.
     */
    public UpdateAuthenticationInfo(String provider) {
        this.provider = provider.toLowerCase();
        this.info = null;
    }

    /**
     * Keeps the identity's map as returned by getInfo. A non-null map leads to an UPDATE request.
     */
    public UpdateAuthenticationInfo(UserIdentity newIdentity) {
        this.provider = newIdentity.getProvider();
        this.info = newIdentity.getInfo();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AddUserIdentityObserver.AddIdentityResult getAddIdentityResult() {
        return addIdentityResult;
    }

    public void setAddUserIdentityObserver(AddUserIdentityObserver addUserIdentityObserver) {
        this.addUserIdentityObserver = addUserIdentityObserver;
    }

    public AddUserIdentityObserver getAddUserIdentityObserver() {
        return addUserIdentityObserver;
    }

    @Override
    public OperationObserver getObserver() {
        return super.getObserver();
    }

    /**
     * Copies each map entry into a string property. When info is null it returns an empty object,
     * which the DELETE branch does not use.
     */
    private JsonObject getJSONFromInfo() {

        JsonObject identityInfoJson = new JsonObject();
        if (info != null) {
            Set<Map.Entry<String, String>> entries = info.entrySet();

            for (Map.Entry<String, String> entry : entries) {
                identityInfoJson.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return identityInfoJson;
    }

    @Override
    public void execute() {

        // Without a session user the operation fails at once, with no message and with errorCode
        // left unchanged.
        if (session.isUserInSession()) {
            // For example, a user guid "abc" and provider "facebook" give the path
            // "sessions/abc/providers/facebook".
            GetSocialCommunication communication = new GetSocialCommunication(
                    "sessions/" + session.get(Session.Entity.Type.USER).getGuid() + "/providers/" + provider
            );
            communication.setWAMPRequest(true);

            JsonObject identityInfo = getJSONFromInfo();
            JsonObject requestBody = new JsonObject();

            if (info == null) {
                communication.setOperation(GetSocialCommunication.Operation.DELETE);
                requestBody.add("info", JsonNull.INSTANCE);
            } else {
                communication.setOperation(GetSocialCommunication.Operation.UPDATE);
                // The current user is read from the Session singleton and cast to InternalUser, so
                // it supplies the defaults below.
                InternalUser currentUser = (InternalUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();

                // A missing avatar is filled from the current user, and the request also carries
                // update_avatar false. The flag is sent only when the caller gave no avatar.
                if (identityInfo.get("avatar") == null) {
                    identityInfo.addProperty("avatar", currentUser.getAvatarUrl());
                    requestBody.addProperty("update_avatar", false);
                }
                if (identityInfo.get("display_name") == null) {
                    identityInfo.addProperty("display_name", currentUser.getDisplayName());
                    requestBody.addProperty("update_display_name", false);
                }
                // user_id defaults to the session user's guid, and no flag accompanies it.
                if (identityInfo.get("user_id") == null) {
                    identityInfo.addProperty("user_id", currentUser.getGuid());
                }

                requestBody.add("info", identityInfo);
            }

            // "entity":"user" is sent in both the DELETE and the UPDATE body.
            requestBody.addProperty("entity", "user");

            communication.setRequestBody(requestBody.toString());
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {
                    int responseStatus = ((GetSocialCommunication) communication).getApiResponseCode();
                    // Only 200, 201 and 204 count as success. With 204 the body may be empty, so
                    // success is reported without reading a user from it.
                    if (responseStatus == HttpURLConnection.HTTP_OK ||
                            responseStatus == HttpURLConnection.HTTP_CREATED ||
                            responseStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                        try {
                            // The body may be null. isUserChanged returns false for null. If a 200
                            // or 201 arrives with a null body, updateUser throws a
                            // NullPointerException, and the catch below turns it into a failure
                            // with code -1.
                            final JsonObject addIdentityResponse = communication.getResponseBodyAsJSONObject();
                            // A conflict means the response names a user whose guid differs from
                            // the session user's guid.
                            if (isUserChanged(addIdentityResponse)) {
                                if (addUserIdentityObserver != null) {
                                    InternalUser theirUser = (InternalUser) new ResourceFactory(InternalUser.class, addIdentityResponse).get(0);
                                    InternalUser myUser = (InternalUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
                                    // The resolver may be called at any later time.
                                    // addIdentityResult is set only when resolve runs.
                                    addUserIdentityObserver.onConflict(new User(myUser), new User(theirUser), new AddUserIdentityObserver.UserIdentityResolver() {
                                        @Override
                                        public void resolve(AddUserIdentityObserver.AddIdentityConflictResolutionStrategy resolutionStrategy) {
                                            // REMOTE switches the session to the returned user
                                            // through updateUser. Any other strategy, including
                                            // null, keeps the current user and reports success
                                            // directly.
                                            if (resolutionStrategy == AddUserIdentityObserver.AddIdentityConflictResolutionStrategy.REMOTE) {
                                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE;
                                                updateUser(addIdentityResponse);
                                            } else {
                                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_CURRENT;
                                                callObserversOnSuccess();
                                            }
                                        }
                                    });
                                } else {
                                    addIdentityResult = AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE;
                                    updateUser(addIdentityResponse);
                                }
                            } else {
                                addIdentityResult = AddUserIdentityObserver.AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY;
                                // A 204 carries no user to apply, so success is reported without
                                // calling updateUser.
                                if (responseStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                                    callObserversOnSuccess();
                                } else {
                                    updateUser(addIdentityResponse);
                                }
                            }
                        } catch (ParsingException | ClassCastException | NullPointerException e) {
                            e.printStackTrace();
                            // e.getMessage() may be null, and the code -1 marks a local parsing
                            // failure rather than a server code.
                            callObserversOnFailure(e.getMessage(), -1);
                        }
                    } else {
                        callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure(((GetSocialCommunication) communication).getErrorMessage(), ((GetSocialCommunication) communication).getErrorCode());
                }
            });

            runOnMain(communication);
        } else {
            callObserversOnFailure();
        }
    }

    /**
     * Stores the message and code so getErrorMessage and getErrorCode return them, then runs the
     * base failure callbacks.
     */
    final void callObserversOnFailure(String error, int errorCode) {
        errorMessage = error;
        this.errorCode = errorCode;
        callObserversOnFailure();
    }

    /**
     * Reads data.user.data.guid. For example, a session guid "a" and a response guid "b" return
     * true. A null response, a missing "data" key, a missing nested object or a wrong JSON type
     * returns false; the last two are logged as warnings.
     */
    final boolean isUserChanged(JsonObject apiResponse) {
        if (apiResponse != null && apiResponse.has("data")) {
            try {
                String myUserGuid = Session.getInstance().get(Session.Entity.Type.USER).getGuid();
                JsonObject userData = apiResponse.getAsJsonObject("data").getAsJsonObject("user");
                String resolvedUserGuid = userData.getAsJsonObject("data").get("guid").getAsString();
                return !resolvedUserGuid.equals(myUserGuid);
            } catch (ClassCastException | NullPointerException ignored) {
                Log.w("Failed to parse response: " + apiResponse);
            }
        }
        return false;
    }

    /**
     * Mutates the response by adding a "uri" of "users/<guid>/for_session". It caches the response
     * under GetSocial.API plus that uri, then parses it into an InternalUser. A changed user
     * replaces the session entry and triggers a WAMP re-authentication; an unchanged user reports
     * success straight away.
     */
    final void updateUser(JsonObject apiResponse) {

        try {

            JsonObject userData = apiResponse.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("data");
            String userGuid = userData.get("guid").getAsString();

            // The uri must be added before caching and parsing, because both the cache key and the
            // ResourceFactory input use it.
            apiResponse.addProperty("uri", "users/" + userGuid + "/for_session");
            Cache.getInstance().cache(GetSocial.API + apiResponse.get("uri").getAsString(), null, apiResponse.toString().getBytes());

            final InternalUser internalUserNew = (InternalUser) new ResourceFactory(InternalUser.class, apiResponse).get(0);

            if (isUserChanged(apiResponse)) {
                // The new session entry is keyed by the guid and stores the SHA-1 of the
                // response's salt concatenated with its password, together with the parsed user.
                Session.getInstance().put(Session.Entity.Type.USER, userGuid, Utilities.sha1(userData.get("salt").getAsString() + userData.get("password").getAsString()), internalUserNew);
                Session.getInstance().setPushNotificationsToken(null);
                // force reconnect
                GSWAMPClient.getInstance().disconnect();

                AuthenticateWAMP authWAMP = new AuthenticateWAMP();
                authWAMP.setObserver(new OperationObserver(false) {
                    @Override
                    protected void onSuccess(OperationBase operation) {
                        callObserversOnSuccess();
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        // Passes the current errorMessage field, which may be null, with code -1.
                        callObserversOnFailure(errorMessage, -1);
                    }
                });
                OperationHandler.getInstance().execute(authWAMP);
            } else {
                callObserversOnSuccess();
            }
        } catch (ParsingException e) {
            callObserversOnFailure(errorMessage, -1);
        }
    }
}
