/*
 * Tests the SDK's push handling by broadcasting intents shaped like the device push service's
 * REGISTRATION and RECEIVE broadcasts to the app's package, then idling the main looper so the
 * manifest receivers run. Setup starts a server, signs in and records the user's guid.
 * Registration replies are checked against the server's token map, the Session's token and
 * GcmRegistrar's preferences. Received pushes are looked up in NotificationManager under their
 * g_nid tag. A tap fires the notification's content intent, collects the relaunch intent and
 * starts the game with it, after which the stored actions either open content or reach the avatar
 * handler.
 */
package im.getsocial.sdk.core.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.WindowsTest;
import im.getsocial.sdk.core.UI.content.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push notifications as the device's push service delivers them: the registration reply's token
 * sent to the server, a received push shown, its actions performed when it is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    private SocialServer server;
    private Application app;
    /**
     * The signed-in user's guid; pushes put it in "uid" so they target this user, and it is also
     * the user to read the server as.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        // The notification's icon is read from the UI configuration.
        app = RuntimeEnvironment.getApplication();
        me = GetSocial.getInstance().getCurrentUser().getGuid();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The push service's broadcast, delivered to the manifest's receivers. */
    private void deliver(Intent intent) {
        // Restricting the broadcast to this package sends it only to this app's receivers. Idling
        // the looper runs their onReceive before deliver returns.
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent registration(String extra, String value) {
        return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value);
    }

    /** A push the server sends after any count it answered meanwhile: its time is a second ahead. */
    private Intent push(String guid, String userGuid, String actions) {
        // g_nid becomes the notification's tag, uid is the target user, a holds the actions JSON,
        // and unc is a JSON map from the SDK's API version to an unread count of 3.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("g_nid", guid).putExtra("message", "Pat liked your post")
            .putExtra("uid", userGuid).putExtra("a", actions).putExtra("ts", String.valueOf(System.currentTimeMillis() + 1000))
            .putExtra("unc", "{\"" + im.getsocial.sdk.core.GetSocialBuildConfig.API_VERSION + "\":3}");
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** An activity posted to the game's feed; its guid. */
    private String postActivity() throws Exception {
        // A one-element array lets the anonymous observer set the flag that await polls.
        final boolean[] posted = {false};
        GetSocial.getInstance().postActivity("Touchdown!", null, null, null, null, new GetSocial.OperationObserver() {
            public void onSuccess(String data) {
                posted[0] = true;
            }

            public void onFailure(String error) {
            }
        });
        assertTrue(GameStart.await(() -> posted[0]));
        String game = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
        JsonObject feed = server.read("games/" + game + "/activities/recent", me);
        // Only one activity has been posted, so element 0 is that activity; the "activities/"
        // prefix is stripped from its uri to leave the guid.
        return feed.getAsJsonArray("data").get(0).getAsJsonObject().get("uri").getAsString().substring("activities/".length());
    }

    /** Taps the shown notification: its pending intent goes to the SDK's receiver, which starts the game again. */
    private Intent tap(String guid) throws Exception {
        // The notification is stored under the push's g_nid as tag, with id 0.
        Notification notification = shadowOf(notifications()).getNotification(guid, 0);
        assertNotNull(notification);
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Skips started activities that have no explicit component, and stops at the first one
        // that names a class, which is the receiver's own start of the game.
        while ((started = shadowOf(app).getNextStartedActivity()) != null && started.getComponent() == null) {
            // Only the receiver's own start counts.
        }
        assertNotNull(started);
        assertEquals(AmericanFootball.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The game started from the tapped notification, as a new process, with the UI configured. */
    private void startFrom(Intent intent) throws Exception {
        // Launches the game with the tapped notification's intent, as a fresh start, and waits for
        // sign-in so that stored actions can run.
        GameStart.launch(intent);
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @Test
    public void signInAsksThePushServiceForARegistration() {
        Intent started;
        // Drains started services until it finds the REGISTER request; any other service start is
        // ignored.
        while ((started = shadowOf(app).getNextStartedService()) != null && !"com.google.android.c2dm.intent.REGISTER".equals(started.getAction())) {
            // Only the registration request counts.
        }
        assertNotNull(started);
        assertEquals("170917", started.getStringExtra("sender"));
    }

    @Test
    public void theRegistrationTokenReachesTheServer() throws Exception {
        // The token reaches the server and the Session asynchronously, so both are awaited.
        deliver(registration("registration_id", "device-token-1"));
        assertTrue(GameStart.await(() -> "device-token-1".equals(server.getPushTokens().get(me))));
        assertTrue(GameStart.await(() -> "device-token-1".equals(Session.getInstance().getPushNotificationsToken())));
    }

    @Test
    public void anUnregisteredOrFailedReplyDropsTheToken() throws Exception {
        deliver(registration("registration_id", "device-token-2"));
        assertTrue(GameStart.await(() -> "device-token-2".equals(Session.getInstance().getPushNotificationsToken())));
        // An "unregistered" reply clears the token at once, with no await, and also removes
        // "registration_id" from GcmRegistrar's preferences.
        deliver(registration("unregistered", "com.elritia.americanfootball17"));
        assertNull(Session.getInstance().getPushNotificationsToken());
        assertFalse(app.getSharedPreferences(GcmRegistrar.class.getName(), Context.MODE_PRIVATE).contains("registration_id"));

        // An error reply likewise leaves no stored id and no token.
        deliver(registration("error", "SERVICE_NOT_AVAILABLE"));
        assertFalse(app.getSharedPreferences(GcmRegistrar.class.getName(), Context.MODE_PRIVATE).contains("registration_id"));
        assertNull(Session.getInstance().getPushNotificationsToken());
    }

    @Test
    public void aReceivedPushIsShownAsASystemNotification() throws Exception {
        // The count the push carries reaches the game's listener (the sign-in's own count read may come later).
        final List<Integer> counts = new CopyOnWriteArrayList<>();
        // A CopyOnWriteArrayList lets the listener add counts while the test reads the list.
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(counts::add);
        deliver(push("n-1", me, null));
        Notification notification = shadowOf(notifications()).getNotification("n-1", 0);
        assertNotNull(notification);
        assertEquals("Pat liked your post", shadowOf(notification).getContentText().toString());
        assertEquals("American Football", shadowOf(notification).getContentTitle().toString());
        // The content intent is a broadcast with the SDK's RECEIVE action, so a tap goes to the
        // SDK's receiver rather than opening an activity directly.
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals("im.getsocial.sdk.intent.RECEIVE", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertTrue(GameStart.await(() -> counts.contains(3)));
    }

    @Test
    public void pushesThatAreNoNotificationsAreDropped() throws Exception {
        // A deleted_messages push, and a push with no uid (n-3), both produce no notification, so
        // the count stays 0.
        deliver(push("n-2", me, null).putExtra("message_type", "deleted_messages"));
        deliver(push("n-3", null, null));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aTappedPushOpensItsActivityWhenTheGameStarts() throws Exception {
        String activity = postActivity();
        // Actions alternate a type code and its argument: here "1" with this user's guid, then "2"
        // with the activity's guid. The tests expect "1" to open a profile and "2" to open an
        // activity.
        deliver(push("n-4", me, "[\"1\",\"" + me + "\",\"2\",\"" + activity + "\"]"));
        startFrom(tap("n-4"));
        // The tapped push's open-activity action must leave an Activity content view on the
        // controller once the game starts.
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof Activity));
        // Taken once: a later start finds nothing stored.
        assertNull(NotificationReceiver.readSharedPreferences(app));
    }

    @Test
    public void aTappedOpenProfilePushHandsThatUserToTheAvatarHandler() throws Exception {
        deliver(push("n-7", me, "[\"1\",\"" + me + "\"]"));
        // The handler is set after launch, and the test expects the open-profile action to reach
        // it afterwards.
        GameStart.launch(tap("n-7"));
        final List<String> clicked = new CopyOnWriteArrayList<>();
        GetSocial.getInstance().setOnUserAvatarClickHandler((user, source) -> clicked.add(user.getGuid()));
        assertTrue(GameStart.await(() -> clicked.contains(me)));
    }

    @Test
    public void aTappedPushOfAnotherUserOrWithBadActionsOpensNothing() throws Exception {
        String activity = postActivity();
        // This push targets another user, so even a valid open-activity action must not open
        // anything.
        deliver(push("n-5", "someone-else", "[\"2\",\"" + activity + "\"]"));
        startFrom(tap("n-5"));
        // Idling two seconds gives any delayed action time to run before the test asserts that
        // nothing opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(GetSocial.getController().getCurrentContentView());

        // An open-activity action without its activity guid is dropped when the actions are read.
        deliver(push("n-6", me, "[\"2\",\"\"]"));
        // An empty activity guid makes the open-activity action invalid.
        startFrom(tap("n-6"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(GetSocial.getController().getCurrentContentView());
    }
}
