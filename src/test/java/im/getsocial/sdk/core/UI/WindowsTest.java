/*
 * Robolectric tests that drive the SDK's windows through the game that GameStart launches. Each
 * test starts the server and the game in setUp and waits for the SDK to report that it is
 * initialised. It then opens views through builders and polls getCurrentContentView with
 * GameStart.await until the expected view, or null, appears. The back-press and restore tests
 * check that the controller goes back to the previous view instance. The configuration tests load
 * JSON built by configurationJson, from a temp file or from a local HttpServer, and read the
 * window tint back. tearDown stops the social server and any HTTP server a test left running.
 */
package im.getsocial.sdk.core.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;
import com.sun.net.httpserver.HttpServer;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.socialserver.SocialServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's windows: each view opened through its builder, closed, restored, the back button, the UI configuration. */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest {
    /**
     * Each key has the form element.property. configurationJson splits it at the dot, so every
     * entry needs a dot, and only the first two parts are used.
     */
    private static final String[] TEXT_STYLES = {"badge.text-style", "content.text-style", "entity-name.text-style",
        "input-field.text-style", "invite-friends-button.text-style", "link.text-style", "load-more-button.text-style",
        "overscroll.text-style", "placeholder-content.text-style", "placeholder-title.text-style",
        "segment-bar.text-style-normal", "segment-bar.text-style-selected", "timestamp.text-style", "title.text-style",
        "activity-action-button.text-style"};

    private SocialServer server;
    /**
     * Kept so the back-press test can call onBackPressed on the launched activity.
     */
    private ActivityController<AmericanFootball> game;
    /**
     * Set only by the URL configuration test. That test nulls it after stopping it, so tearDown
     * stops it only when the test did not.
     */
    private HttpServer http;

    /** A UI configuration as JSON: every text style the views use, the window's tint in the given colour. */
    public static String configurationJson(String tint) {
        // The window element comes first, so every text-style element can be appended with a
        // leading comma. For example, "title.text-style" appends ,"title":{"text-style":"plain"}.
        StringBuilder elements = new StringBuilder("\"window\":{\"width\":0.9,\"height\":0.9,\"tint-color\":\"" + tint + "\"}");
        for (String key : TEXT_STYLES) {
            // split takes a regular expression, so the dot is escaped. An unescaped dot would
            // match every character and leave no parts.
            String[] parts = key.split("\\.");
            elements.append(",\"").append(parts[0]).append("\":{\"").append(parts[1]).append("\":\"plain\"}");
        }
        // Every element's text style names the single "plain" style that is defined under
        // text-styles.
        return "{\"base-design\":{\"scale-mode\":\"scale-with-screen-size\",\"width\":640,\"height\":360,\"ppi\":160},"
            + "\"elements\":{" + elements + "},\"text-styles\":{\"plain\":{\"font\":\"sans-serif\",\"font-size\":14,"
            + "\"font-color\":\"#000000\"}}}";
    }

    private static String write(String text) throws Exception {
        File file = File.createTempFile("social-ui", ".json");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The absolute path is returned because setConfiguration is handed a path or URL string.
        return file.getAbsolutePath();
    }

    private static ContentView current() {
        // Returns null when no window is open, which is how the tests see a window close.
        return GetSocial.getController().getCurrentContentView();
    }

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        game = GameStart.launch();
        // Each test starts only after the SDK reports that it is initialised, so no view is opened
        // before then.
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @After
    public void tearDown() {
        server.stop();
        if (http != null) {
            http.stop(0);
        }
    }

    @Test
    public void eachBuilderOpensItsViewInAWindowThatCloses() throws Exception {
        final AtomicInteger opened = new AtomicInteger();
        final AtomicInteger closed = new AtomicInteger();
        // Counts window opens and closes across the whole loop below.
        GetSocial.getController().addOnWindowStateChangeListener(new GetSocial.OnWindowStateChangeListener() {
            public void onOpen() {
                opened.incrementAndGet();
            }

            public void onClose() {
                closed.incrementAndGet();
            }
        });
        // The builders and views arrays line up by index: builder i must open a view of class
        // views[i].
        ViewBuilder[] builders = {ActivitiesViewBuilder.construct().setTitle("Feed"), NotificationsViewBuilder.construct(),
            SmartInviteViewBuilder.construct(PluginUtils.Source.Developer).setText("Join me"), UserListViewBuilder.construct(null)};
        Class<?>[] views = {Activities.class, NotificationList.class, SmartInvite.class, CoreEntityList.class};
        for (int i = 0; i < builders.length; i++) {
            builders[i].show();
            final Class<?> view = views[i];
            assertTrue(GameStart.await(() -> view.isInstance(current())));
            // closeView(false) drops the view's state, so the final canRestoreView check depends
            // on every close here being stateless.
            GetSocial.getInstance().closeView(false);
            assertTrue(GameStart.await(() -> current() == null));
        }
        // Each of the four builders gives one open and one close, so both counters reach 4.
        assertEquals(4, opened.get());
        assertEquals(4, closed.get());
        assertFalse(GetSocial.getController().canRestoreView());
    }

    @Test
    public void aDeclinedOpeningShowsNothing() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        GetSocial.getInstance().setOnActionPerformListener((action, finalizer) -> {
            asked.incrementAndGet();
            // Every action except OPEN_ACTIVITIES is approved by passing true to the finalizer.
            finalizer.finalize(action != GetSocial.Action.OPEN_ACTIVITIES);
        });
        ActivitiesViewBuilder.construct().show();
        assertTrue(GameStart.await(() -> asked.get() == 1));
        // Idling the main looper for a second gives a wrongly opened view time to appear before
        // the test asserts that nothing is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(current());
        // The notifications view is still approved, which shows that the refusal applies per
        // action.
        NotificationsViewBuilder.construct().show();
        assertTrue(GameStart.await(() -> current() instanceof NotificationList));
    }

    @Test
    public void aViewClosedWithItsStateIsRestored() throws Exception {
        ActivitiesViewBuilder.construct().show();
        assertTrue(GameStart.await(() -> current() instanceof Activities));
        final ContentView feed = current();
        // closeView(true) keeps the view, so restoreView brings back the same instance, checked by
        // identity below.
        GetSocial.getInstance().closeView(true);
        assertTrue(GameStart.await(() -> current() == null));
        GetSocial.getInstance().restoreView();
        assertTrue(GameStart.await(() -> current() == feed));

        // Closed without its state, nothing comes back.
        GetSocial.getInstance().closeView(false);
        assertTrue(GameStart.await(() -> current() == null));
        GetSocial.getInstance().restoreView();
        // Gives a restore time to happen, if one wrongly would, before the null check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(current());
    }

    @Test
    public void theGamesBackPressGoesBackThroughTheWindowFirst() throws Exception {
        ActivitiesViewBuilder.construct().show();
        assertTrue(GameStart.await(() -> current() instanceof Activities));
        final ContentView feed = current();
        // Notifications opens over the feed inside the same window.
        NotificationsViewBuilder.construct().show();
        assertTrue(GameStart.await(() -> current() instanceof NotificationList));

        // Android hands the back press to the activity; the engine's core asks the SDK first.
        game.get().onBackPressed();
        // The first back press returns to the feed instance, and the second closes the window.
        assertTrue(GameStart.await(() -> current() == feed));
        game.get().onBackPressed();
        assertTrue(GameStart.await(() -> current() == null));

        // With no window open the SDK leaves the back press to the game.
        assertFalse(GetSocial.getInstance().handleBackButtonPressed());
    }

    @Test
    public void aConfigurationFileReplacesTheUi() throws Exception {
        GetSocial.getConfiguration().setConfiguration(write(configurationJson("#40445566")));
        // getColor reads the tint string back as the same ARGB int.
        assertEquals(0x40445566, GetSocial.getConfiguration().getColor("window.tint-color"));

        // A missing file and a file that is not JSON both fail, leaving the configuration as it was.
        for (String bad : new String[] {"missing-ui.json", write("not json {")}) {
            try {
                GetSocial.getConfiguration().setConfiguration(bad);
                // AssertionError is not a RuntimeException, so it escapes the catch below and
                // fails the test if the bad input was accepted.
                throw new AssertionError("accepted " + bad);
            } catch (RuntimeException e) {
                assertTrue(e.getMessage().startsWith("loading configuration file failed"));
            }
        }
        assertEquals(0x40445566, GetSocial.getConfiguration().getColor("window.tint-color"));
    }

    @Test
    public void aConfigurationUrlIsDownloadedAndApplied() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/ui.json", configurationJson("#20778899"));
        serve("/broken.json", "<html>not json</html>");
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();

        // A URL is loaded asynchronously, so the outcome is seen through toasts and by polling
        // rather than through a return value or an exception.
        GetSocial.getConfiguration().setConfiguration(base + "/ui.json");
        assertTrue(GameStart.await(() -> "UI configuration loaded".equals(ShadowToast.getTextOfLatestToast())));
        // The toast comes before the download is parsed on the operation thread.
        assertTrue(GameStart.await(() -> GetSocial.getConfiguration().isInitialized() && GetSocial.getConfiguration().getColor("window.tint-color") == 0x20778899));

        // A download that does not parse keeps the configuration.
        GetSocial.getConfiguration().setConfiguration(base + "/broken.json");
        assertTrue(GameStart.await(() -> "Failed to parse UI configuration".equals(ShadowToast.getTextOfLatestToast())));
        // The broken download leaves the earlier tint in place.
        assertEquals(0x20778899, GetSocial.getConfiguration().getColor("window.tint-color"));

        // No server answering: the download fails and the configuration stays.
        http.stop(0);
        // Nulling it keeps tearDown from stopping the server a second time.
        http = null;
        // The same address now has no server behind it.
        GetSocial.getConfiguration().setConfiguration(base + "/ui.json");
        assertTrue(GameStart.await(() -> "Failed to load UI configuration".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0x20778899, GetSocial.getConfiguration().getColor("window.tint-color"));
    }

    /**
     * Answers every request on the path with status 200 and the fixed body.
     */
    private void serve(String path, String body) {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        http.createContext(path, exchange -> {
            // Passing the byte length sends a fixed Content-Length instead of a chunked body, and
            // closing the stream completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
