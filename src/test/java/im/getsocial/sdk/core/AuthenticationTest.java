package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.socialserver.SocialServer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Init and authentication as the game starts the SDK (GetSocialManager on resume, with the
 * manifest's app key) and as the facade reports it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private SocialServer server;

    /**
     * The server stays null in noServerFails, which starts none.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** A first start signs in as a new user, whom the server now holds and the session keeps. */
    @Test
    public void newUserSignsIn() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));

        String guid = GetSocial.getInstance().getCurrentUser().getGuid();
        assertTrue(server.getUserGuids().contains(guid));
        // Exactly one user: signing in created no extra one.
        assertEquals(1, server.getUserGuids().size());
        assertEquals(guid, Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        assertTrue(Session.getInstance().isAppInSession());
    }

    /** A new process signs in from the stored session as the same user; the server makes no other. */
    @Test
    public void returningUserKeepsGuid() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        String guid = GetSocial.getInstance().getCurrentUser().getGuid();

        // A second launch reuses the session stored by the first.
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));

        assertEquals(guid, GetSocial.getInstance().getCurrentUser().getGuid());
        assertEquals(1, server.getUserGuids().size());
    }

    /** The server refuses an app key it doesn't know: the game's observer hears the failure. */
    @Test
    public void unknownAppKeyFails() throws Exception {
        // Started directly rather than through GameStart.startServer, so it doesn't know the
        // game's app key.
        server = new SocialServer();
        server.start();
        // Clears earlier logs so failureLogged only sees this launch's messages.
        ShadowLog.clear();
        GameStart.launch();

        // The app key stays set but init failed, so the state settles at UninitializedAppIdSet.
        assertTrue(GameStart.await(() -> GetSocial.getInstance().connectionState == GetSocial.ConnectionState.UninitializedAppIdSet));
        assertFalse(GetSocial.getInstance().isInitialized());
        assertTrue(GameStart.await(() -> failureLogged()));
        assertTrue(server.getUserGuids().isEmpty());
    }

    /** The facade's own observer hears a failed init when no server listens (connection refused). */
    @Test
    public void noServerFails() throws Exception {
        // A new process and no server started at all: init is called directly, so the connection
        // is refused.
        GameStart.newProcess();
        AtomicReference<String> failure = new AtomicReference<>();
        GetSocial.getInstance().init(RuntimeEnvironment.getApplication(), "americanfootball17", new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String error) {
                failure.set(error);
            }
        });

        assertTrue(GameStart.await(() -> failure.get() != null));
        assertEquals(GetSocial.ConnectionState.UninitializedAppIdSet, GetSocial.getInstance().connectionState);
        assertTrue(failure.get().startsWith("Couldn't initialized GetSocial SDK"));
    }

    /**
     * True once GetSocialManager logged the init failure; that is how the game's observer is seen
     * to hear it.
     */
    private static boolean failureLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GetSocialManager")) {
            if (item.msg.startsWith("Social SDK failed to initialise")) {
                return true;
            }
        }
        return false;
    }
}
