package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.socialserver.SocialServer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The game's state saved through the facade and read back as the last save, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private SocialServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** A saved state comes back as the last save. */
    @Test
    public void saveThenLastSave() throws Exception {
        signIn();
        // The save goes out asynchronously; waiting for the server to hold it keeps the next read
        // from coming back empty.
        GetSocial.getInstance().save("{\"week\":3}");
        assertTrue(GameStart.await(() -> saved() != null));

        AtomicReference<String> last = lastSave();
        assertTrue(GameStart.await(() -> last.get() != null));
        assertEquals("{\"week\":3}", last.get());
    }

    /** A new user has no save: the last save is empty. */
    @Test
    public void newUserHasNoSave() throws Exception {
        signIn();
        AtomicReference<String> last = lastSave();
        assertTrue(GameStart.await(() -> last.get() != null));
        // A new user gets an empty string rather than null, so the wait above still ends.
        assertEquals("", last.get());
    }

    /** A save made while no user can sign in waits in the stored queue; the next start sends it. */
    @Test
    public void saveWithoutSignInIsQueued() throws Exception {
        // No server runs yet, so sign-in fails and the state settles at UninitializedAppIdSet.
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().connectionState == GetSocial.ConnectionState.UninitializedAppIdSet));
        // With no user signed in, the save goes into the stored queue.
        GetSocial.getInstance().save("early");

        server = GameStart.startServer();
        // A new process: the queued save is read back from storage and sent once this sign-in
        // succeeds.
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        assertTrue(GameStart.await(() -> saved() != null));
        assertEquals("early", saved());
    }

    /** With the server gone the last save fails. */
    @Test
    public void lastSaveFailsWithoutServer() throws Exception {
        signIn();
        // Stopped after sign-in, so only the read of the last save meets no server.
        server.stop();
        AtomicReference<String> last = lastSave();
        assertTrue(GameStart.await(() -> last.get() != null));
        assertTrue(last.get().startsWith("failed"));
    }

    private void signIn() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    /** The last save the server holds for the signed-in user, null if none. */
    private String saved() {
        String game = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
        String user = Session.getInstance().get(Session.Entity.Type.USER).getGuid();
        // Read as this user; the inner "data" is absent when the user never saved.
        JsonElement data = server.read("games/" + game + "/saves", user).getAsJsonObject("data").get("data");
        return data == null ? null : data.getAsString();
    }

    /** Asks for the last save; the reference gets the save, or "failed: ..." on failure. */
    private static AtomicReference<String> lastSave() {
        AtomicReference<String> last = new AtomicReference<>();
        GetSocial.getInstance().getLastSave(new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                last.set(data);
            }

            @Override
            public void onFailure(String error) {
                // Prefixed, so a failure is never null and can be told apart from a save.
                last.set("failed: " + error);
            }
        });
        return last;
    }
}
