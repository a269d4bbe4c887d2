/*
 * Tests that analytics events and install referrals reach the SocialServer started before each
 * test. signIn launches the game and waits for GetSocial to initialise, and events are then looked
 * up on the server by their "k" field. The "d" object holds the tracked data and "b" holds the
 * basic user and app fields. Install tracking is driven by the store's INSTALL_REFERRER broadcast,
 * including one received before the game was ever opened in that process.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.analytics.Analytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.util.Collections;

/**
 * Analytics events sent to the stand-in server's analytics/collect, and install tracking from the
 * store's install-referrer broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsInstallTest {
    private static final String APP = "americanfootball17";
    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    /**
     * A new server for each test, stopped in tearDown.
     */
    private SocialServer server;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void signIn() throws Exception {
        GameStart.launch();
        // await polls the condition and yields true once it holds.
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    /**
     * Returns the first recorded event whose "k" equals name, or null; tests use null both while
     * waiting and to assert an event is absent.
     */
    private JsonObject event(String name) {
        for (JsonObject event : server.getEvents()) {
            if (event.get("k").getAsString().equals(name)) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void trackedEventReachesTheServer() throws Exception {
        signIn();

        Analytics.getInstance().track("level_completed", Collections.<String, Object>singletonMap("level", 3));

        assertTrue(GameStart.await(() -> event("level_completed") != null));
        JsonObject event = event("level_completed");
        assertEquals(3, event.getAsJsonObject("d").get("level").getAsInt());
        // Each event carries the SDK's serialisation text as "gramble_sdk".
        assertEquals(Analytics.sdk.getSerialisationText(), event.getAsJsonObject("d").get("gramble_sdk").getAsString());
        JsonObject basic = event.getAsJsonObject("b");
        // The event is tied to the signed-in user through distinct_id.
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), basic.get("distinct_id").getAsString());
        assertEquals("American Football 17", basic.get("app_name").getAsString());
        assertEquals("Elritia", basic.get("app_developer_name").getAsString());
    }

    @Test
    public void eventsTheGameDisablesAreNotSent() throws Exception {
        JsonArray disabled = new JsonArray();
        disabled.add("level_completed");
        // The property is set before sign-in, so it is in place when the game starts.
        server.setGameProperty(APP, "analytics_disabled_events", disabled);
        signIn();

        Analytics.getInstance().track("level_completed", Collections.<String, Object>emptyMap());
        Analytics.getInstance().track("level_started", Collections.<String, Object>emptyMap());

        assertTrue(GameStart.await(() -> event("level_started") != null));
        // The test first waits for an enabled event that was tracked later, then checks that the
        // disabled one is not on the server.
        assertEquals(null, event("level_completed"));
    }

    @Test
    public void installReferrerBroadcastTracksTheInstall() throws Exception {
        signIn();

        // Delivered by Android to the receiver the manifest declares for the store's broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=ads&utm_campaign=spring"));

        assertTrue(GameStart.await(() -> !server.getInstalls().isEmpty()));
        JsonObject install = server.getInstalls().get(0);
        assertEquals("utm_source=ads&utm_campaign=spring", install.get("referrer").getAsString());
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), install.get("user").getAsString());
        assertNotNull(install.get("guid_game"));
    }

    @Test
    public void broadcastWithoutReferrerTracksNothing() throws Exception {
        signIn();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(INSTALL_REFERRER));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=second"));

        assertTrue(GameStart.await(() -> !server.getInstalls().isEmpty()));
        assertEquals(1, server.getInstalls().size());
        // The broadcast without a referrer adds nothing, so the only install is the second one.
        assertEquals("utm_source=second", server.getInstalls().get(0).get("referrer").getAsString());
    }

    @Test
    public void installBroadcastBeforeTheGameOpensIsTrackedOnceSignedIn() throws Exception {
        // The store's broadcast starts the process before the game was ever opened.
        GameStart.newProcess();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(INSTALL_REFERRER).putExtra("referrer", "utm_source=early"));
        shadowOf(Looper.getMainLooper()).idle();
        // With the main looper drained, the broadcast has been handled, yet nothing is sent before
        // sign-in.
        assertTrue(server.getInstalls().isEmpty());

        // Then the player opens the game in the same process.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the activity through create, start and resume, which starts sign-in.
        Robolectric.buildActivity(AmericanFootball.class, launcher.setClass(RuntimeEnvironment.getApplication(), AmericanFootball.class)).setup();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));

        assertTrue(GameStart.await(() -> !server.getInstalls().isEmpty()));
        assertEquals("utm_source=early", server.getInstalls().get(0).get("referrer").getAsString());
        // The referral held from before sign-in is sent once signed in and tied to the current
        // user.
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), server.getInstalls().get(0).get("user").getAsString());
    }
}
