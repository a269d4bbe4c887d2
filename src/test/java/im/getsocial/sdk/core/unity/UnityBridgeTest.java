/*
 * Runs the Unity bridge through the calls Unity makes and checks each result against the server
 * that GameStart starts for every test. The three callback factories append what comes back to the
 * shared answers list. answer(index) waits for that entry, so indices follow the order in which
 * callbacks fire within a test. Most tests call init first, which fills index 0, so their own
 * results start at index 1. tearDown stops the server and sets the static Analytics.sdk back to
 * NATIVE.
 */
package im.getsocial.sdk.core.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elritia.americanfootball17.GameStart;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.socialserver.SocialServer;

import java.util.ArrayList;
import java.util.List;

/** The Unity bridge's jobs as Unity's side calls them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    private SocialServer server;
    private GetSocialUnityBridge bridge;
    /** What came back through the proxies, in order. */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and bridge, and tearDown stops the server.
        server = GameStart.startServer();
        bridge = UnityBridgeStart.newBridge();
    }

    @After
    public void tearDown() {
        server.stop();
        // Analytics.sdk is static, so without this reset a value set during one test would carry
        // into the next.
        Analytics.sdk = TargetPlatform.NATIVE;
    }

    /**
     * A success records "ok" and a failure records "failed: " plus the message, so tests can check
     * startsWith("failed") without knowing the message.
     */
    private OperationVoidCallback voidCallback() {
        return new OperationVoidCallback() {
            public void onSuccess() {
                answers.add("ok");
            }

            public void onFailure(Exception exception) {
                answers.add("failed: " + exception.getMessage());
            }
        };
    }

    /**
     * The JSON is added as it comes, so a success that carries null JSON puts null in answers,
     * which the postActivity test checks for.
     */
    private OperationStringCallbackProxy stringCallback() {
        return new OperationStringCallbackProxy() {
            public void onSuccess(String json) {
                answers.add(json);
            }

            public void onFailure(String json) {
                answers.add("failed: " + json);
            }
        };
    }

    /**
     * Records the rank as text, e.g. a rank of 1 becomes "rank 1".
     */
    private SubmitLeaderboardScoreListener scoreListener() {
        return new SubmitLeaderboardScoreListener() {
            public void onSuccess(int rank) {
                answers.add("rank " + rank);
            }

            public void onFailure(Exception exception) {
                answers.add("failed: " + exception.getMessage());
            }
        };
    }

    /** The next answer through the proxies, after running the main looper for it. */
    private String answer(int index) throws Exception {
        // The test fails here if GameStart.await returns false, that is, if the list never grows
        // past index.
        assertTrue(GameStart.await(() -> answers.size() > index));
        return answers.get(index);
    }

    private void init() throws Exception {
        // Other tests rely on init's answer being at index 0, so init must run before any other
        // call that adds an answer.
        bridge.init("americanfootball17", voidCallback());
        bridge.onResume();
        assertEquals("ok", answer(0));
    }

    @Test
    public void initSignsInAUserOnTheServer() throws Exception {
        init();
        assertTrue(bridge.isInitialized());
        // The bridge's user must exist on the server, and a new user is anonymous with no
        // identities.
        assertTrue(server.getUserGuids().contains(bridge.getUserGuid()));
        assertTrue(bridge.isUserAnonymous());
        assertEquals(0, bridge.getUserIdentities().length);
    }

    @Test
    public void initWithAnUnknownAppFails() throws Exception {
        // When init fails, the user guid is the empty string, not null.
        bridge.init("no-such-game", voidCallback());
        assertTrue(answer(0).startsWith("failed"));
        assertEquals("", bridge.getUserGuid());
    }

    @Test
    public void lastSaveIsTheSavedText() throws Exception {
        init();
        // save takes no callback, so getLastSave's answer is the next entry, at index 1.
        bridge.save("{\"level\":3}");
        bridge.getLastSave(stringCallback());
        assertEquals("{\"level\":3}", answer(1));
    }

    @Test
    public void submittedScoreIsRankedAndInTheLeaderboard() throws Exception {
        init();
        bridge.submitLeaderboardScore("season", 420, scoreListener());
        assertEquals("rank 1", answer(1));
        bridge.getLeaderboard("season", stringCallback());
        // answer(2) has already waited for this entry, so the next check can read it directly.
        assertTrue(answer(2).contains("\"dev_id_string\":\"season\""));
        assertTrue(answers.get(2).contains("\"value\":420"));
    }

    @Test
    public void scoreForAnUnknownLeaderboardFails() throws Exception {
        init();
        bridge.submitLeaderboardScore("no-such-board", 420, scoreListener());
        assertTrue(answer(1).startsWith("failed"));
    }

    @Test
    public void afterScoresOfAnUnknownTypeTheSessionStillAnswers() throws Exception {
        init();
        // The trailing 5 is a score type the bridge rejects, and the test expects the rejection to
        // surface on the main looper rather than through the callback.
        bridge.getLeaderboardScores("season", 0, 10, 5, stringCallback());
        // idle() runs the queued main-looper tasks, and the IllegalArgumentException is thrown
        // from one of them.
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        // The user's name is set on the SDK's operation thread, which reads the session.
        bridge.setUserDisplayName("Quarterback", voidCallback());
        // This is index 1 because the rejected scores call added nothing to answers.
        assertEquals("ok", answer(1));
    }

    @Test
    public void postedActivityIsInTheFeedOfItsTag() throws Exception {
        init();
        // The last argument, "match", is the tag whose feed is read below.
        bridge.postActivity("Touchdown!", null, "Play", "open-game", "match", stringCallback());
        // The test expects a success with null JSON, since a failure would add a "failed: " string
        // instead.
        assertNull(answer(1));
        String gameGuid = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
        // Reads the feed directly from the server under games/<app guid>/activities/<tag>, as the
        // signed-in user.
        String feed = server.read("games/" + gameGuid + "/activities/match", bridge.getUserGuid()).toString();
        assertTrue(feed.contains("Touchdown!"));
    }

    @Test
    public void inviteGoesThroughTheUnityPlugin() throws Exception {
        // The plugin is registered before init, and it records subject, text, URL and image joined
        // by "|".
        bridge.registerInvitePlugin("unitychat", new UnityInvitePlugin() {
            public boolean isAvailableForDevice(Context context) {
                return true;
            }

            public void inviteFriends(Context context, String subject, String text, String referralDataUrl, String image,
                                      InvitePlugin.InviteFriendsObserver observer) {
                answers.add(subject + "|" + text + "|" + referralDataUrl + "|" + image);
            }
        });
        init();
        assertEquals(1, bridge.getSupportedInviteProviders().length);
        // The image is null, and the [APP_INVITE_URL] placeholder in the text is expected to be
        // replaced with the referral URL.
        bridge.inviteFriendsUsingProvider("unitychat", "Play with me: [APP_INVITE_URL]", "Join me", null, null);
        // The -1 limit keeps trailing empty fields, so "a|b|c|" still splits into four parts, the
        // last one "".
        String[] invite = answer(1).split("\\|", -1);
        assertEquals("Join me", invite[0]);
        // After substitution, the text equals its prefix followed by the referral URL.
        assertEquals("Play with me: " + invite[2], invite[1]);
        assertTrue(invite[2].startsWith(server.getBaseUrl()));
        // The plugin received an empty string for the null image, because concatenating null would
        // have produced "null".
        assertEquals("", invite[3]);
    }

    @Test
    public void viewOpensAndCloses() throws Exception {
        init();
        // The listener is set after init, so "open" lands at index 1 and "closed" at index 2.
        bridge.setOnWindowStateChangeListener(new GetSocial.OnWindowStateChangeListener() {
            public void onOpen() {
                answers.add("open");
            }

            public void onClose() {
                answers.add("closed");
            }
        });
        bridge.showSerializedView(NotificationsViewBuilder.construct().serialize(), null);
        assertEquals("open", answer(1));
        bridge.closeView(false);
        assertEquals("closed", answer(2));
    }
}
