/*
 * Tests identity, display-name and avatar handling on the signed-in user against a local
 * SocialServer that each test starts and stops. Every test signs in first, then calls CurrentUser
 * methods whose asynchronous answers land in an Outcome, and polls that Outcome with
 * GameStart.await. Results are checked twice: in the server's stored user record through
 * server.read, and in what the client's session and facade report. The two conflict tests share a
 * helper that makes the first user own a facebook identity, clears the stored session and
 * relaunches, so that a second user is signed in when the same identity is added again. Outcome
 * serves both as the add-identity observer and as the void callback, so one object records add
 * results, synchronous errors and remove or update completions.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.callback.OperationVoidCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The signed-in user's identities, display name and avatar through the facade's current user,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIdentityTest {
    /**
     * Created fresh in signIn and stopped in stopServer; providers() and the record checks read
     * this test's own server state through it.
     */
    private SocialServer server;

    @Before
    public void signIn() throws Exception {
        // The server has to be running before launch so that the SDK's sign-in reaches it. The
        // boolean from await is asserted, so a sign-in that never completes fails setup instead of
        // leaving the tests to run uninitialised.
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** An identity is added to the current user and removed again; the server holds each change. */
    @Test
    public void addAndRemoveIdentity() throws Exception {
        CurrentUser user = GetSocial.getInstance().getCurrentUser();
        Outcome added = new Outcome();
        // The identity carries the provider constant, the provider-side user id "fb-1" and a
        // token. The result comes back later through onComplete, so it is polled rather than read
        // at once.
        user.addUserIdentity(UserIdentity.create(UserIdentity.PROVIDER_FACEBOOK, "fb-1", "fb-token"), added);
        assertTrue(GameStart.await(() -> added.result.get() != null));
        assertEquals(AddUserIdentityObserver.AddIdentityResult.SUCCESSFULLY_ADDED_IDENTITY, added.result.get());
        // The server keys its provider map by the lower-case name "facebook" and stores the
        // provider-side id under it.
        assertEquals("fb-1", providers(user.getGuid()).get("facebook").getAsString());
        assertTrue(GetSocial.getInstance().getCurrentUser().hasIdentityForProvider("facebook"));

        Outcome removed = new Outcome();
        // The provider is named "Facebook" in mixed case here, and the test still expects success,
        // so removal matches the provider name regardless of case.
        user.removeUserIdentity("Facebook", removed);
        assertTrue(GameStart.await(() -> removed.done.get() != null));
        assertEquals("ok", removed.done.get());
        // Both sides must drop the identity: the server's provider map and the client's current
        // user.
        assertFalse(providers(user.getGuid()).has("facebook"));
        assertFalse(GetSocial.getInstance().getCurrentUser().hasIdentityForProvider("facebook"));
    }

    /** The user's id at a provider comes from the server; a provider the user has none at fails. */
    @Test
    public void idAtAProvider() throws Exception {
        Outcome added = new Outcome();
        GetSocial.getInstance().getCurrentUser().addUserIdentity(UserIdentity.create("facebook", "fb-1", "fb-token"), added);
        assertTrue(GameStart.await(() -> added.result.get() != null));
        // Heard collects either a result or an exception from the callback, and its await() value
        // exposes both.
        SdkLeaderboardsTest.Heard<String> id = new SdkLeaderboardsTest.Heard<>();
        // The mixed-case "Facebook" again has to find the identity that was added as "facebook".
        GetSocial.getInstance().getExternalId("Facebook", id);
        assertEquals("fb-1", id.await().result);

        SdkLeaderboardsTest.Heard<String> none = new SdkLeaderboardsTest.Heard<>();
        GetSocial.getInstance().getExternalId("googleplay", none);
        // A provider with no identity is reported as an exception whose message contains "not
        // found", not as a null result.
        assertTrue(none.await().exception.getMessage().contains("not found"));
    }

    /** Display name and avatar are set on the server and the session's user. */
    @Test
    public void setDisplayNameAndAvatar() throws Exception {
        CurrentUser user = GetSocial.getInstance().getCurrentUser();
        Outcome named = new Outcome();
        user.setDisplayName("Quarterback", named);
        assertTrue(GameStart.await(() -> named.done.get() != null));
        Outcome pictured = new Outcome();
        user.setAvatarUrl("http://127.0.0.1/avatar.png", pictured);
        assertTrue(GameStart.await(() -> pictured.done.get() != null));

        assertEquals("ok", named.done.get());
        assertEquals("ok", pictured.done.get());
        // The user record is nested as data.user.data; read takes the resource path and the guid
        // to read it as.
        JsonObject stored = server.read("users/" + user.getGuid(), user.getGuid())
                .getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("data");
        assertEquals("Quarterback", stored.get("display_name").getAsString());
        assertEquals("http://127.0.0.1/avatar.png", stored.get("avatar").getAsString());
        // The local user object is expected to reflect both changes as well, not only the server.
        assertEquals("Quarterback", user.getDisplayName());
        assertEquals("http://127.0.0.1/avatar.png", user.getAvatarUrl());
    }

    /** Adding an identity that is another user's: resolved with the remote user, the session becomes that user. */
    @Test
    public void conflictResolvedWithRemoteSwitchesUser() throws Exception {
        // On return the session belongs to a second user, and the first user's guid owns facebook
        // fb-1.
        String first = firstUserHoldsIdentityThenSecondSignsIn();
        Outcome added = new Outcome();
        // This Outcome does not override onConflict, so AddUserIdentityObserver's default handling
        // applies, and this test expects that default to resolve with the remote user.
        GetSocial.getInstance().getCurrentUser().addUserIdentity(UserIdentity.create("facebook", "fb-1", "fb-token"), added);

        assertTrue(GameStart.await(() -> added.result.get() != null));
        assertEquals(AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_REMOTE, added.result.get());
        // Switching users has to update both the Session entity and the facade's current user to
        // the first user's guid.
        assertEquals(first, Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        assertEquals(first, GetSocial.getInstance().getCurrentUser().getGuid());
    }

    /** Resolved with the current user, the session stays with the second user. */
    @Test
    public void conflictResolvedWithCurrentKeepsUser() throws Exception {
        String first = firstUserHoldsIdentityThenSecondSignsIn();
        String second = GetSocial.getInstance().getCurrentUser().getGuid();
        // Overrides the conflict hook to check that the remote side is the first user, then
        // resolves with CURRENT so that the second user is kept.
        Outcome added = new Outcome() {
            @Override
            public void onConflict(User currentUser, User remoteUser, UserIdentityResolver resolver) {
                assertEquals(first, remoteUser.getGuid());
                resolver.resolve(AddIdentityConflictResolutionStrategy.CURRENT);
            }
        };
        GetSocial.getInstance().getCurrentUser().addUserIdentity(UserIdentity.create("facebook", "fb-1", "fb-token"), added);

        assertTrue(GameStart.await(() -> added.result.get() != null));
        assertEquals(AddUserIdentityObserver.AddIdentityResult.CONFLICT_WAS_RESOLVED_WITH_CURRENT, added.result.get());
        assertEquals(second, Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        // Keeping the current user must not move the identity: the second user's server record
        // gains no facebook entry.
        assertFalse(providers(second).has("facebook"));
    }

    /** Removing an identity the user doesn't have: the server's error reaches the callback. */
    @Test
    public void removeMissingIdentityFails() throws Exception {
        Outcome removed = new Outcome();
        GetSocial.getInstance().getCurrentUser().removeUserIdentity("googleplay", removed);
        assertTrue(GameStart.await(() -> removed.done.get() != null));
        // onFailure stores "failed: " plus the message, so a prefix check is enough to tell it
        // apart from "ok".
        assertTrue(removed.done.get().startsWith("failed"));
    }

    /** The "user_info" provider is refused before any request. */
    @Test
    public void userInfoProviderRefused() {
        Outcome added = new Outcome();
        GetSocial.getInstance().getCurrentUser().addUserIdentity(UserIdentity.create("user_info", "me", "secret"), added);
        // There is no await here: the refusal reaches onError during the add call itself, before
        // any request is made.
        assertTrue(added.error.get() instanceof IllegalArgumentException);
    }

    /** The first user adds facebook fb-1; then a second process with no stored session signs in as a new user. */
    private String firstUserHoldsIdentityThenSecondSignsIn() throws Exception {
        String first = GetSocial.getInstance().getCurrentUser().getGuid();
        Outcome added = new Outcome();
        GetSocial.getInstance().getCurrentUser().addUserIdentity(UserIdentity.create("facebook", "fb-1", "fb-token"), added);
        assertTrue(GameStart.await(() -> added.result.get() != null));

        // Clearing the "Session" preferences stops the relaunch from restoring the first user.
        // commit() writes synchronously, so the data is gone before launch runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("Session", Context.MODE_PRIVATE).edit().clear().commit();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        // A different guid proves that a distinct user signed in.
        assertNotEquals(first, GetSocial.getInstance().getCurrentUser().getGuid());
        return first;
    }

    /**
     * Returns the server's map from provider name to provider-side user id for the given user.
     */
    private JsonObject providers(String guid) {
        return server.read("users/" + guid, guid).getAsJsonObject("data").getAsJsonObject("authProviders").getAsJsonObject("data");
    }

    /** What an add-identity observer or a void callback heard. */
    private static class Outcome extends AddUserIdentityObserver implements OperationVoidCallback {
        /**
         * Each field stays null until its own callback fires, which lets await poll for non-null.
         * AtomicReference keeps the writes visible to the polling test.
         */
        final AtomicReference<AddIdentityResult> result = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        /**
         * Holds "ok" or "failed: <message>", so a single field covers remove, display-name and
         * avatar calls alike.
         */
        final AtomicReference<String> done = new AtomicReference<>();

        @Override
        public void onComplete(AddIdentityResult addIdentityResult) {
            result.set(addIdentityResult);
        }

        @Override
        public void onError(Exception exception) {
            error.set(exception);
        }

        @Override
        public void onSuccess() {
            done.set("ok");
        }

        @Override
        public void onFailure(Exception exception) {
            done.set("failed: " + exception.getMessage());
        }
    }
}
