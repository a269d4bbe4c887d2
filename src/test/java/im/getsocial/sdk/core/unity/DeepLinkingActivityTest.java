/*
 * Tests GetSocialDeepLinkingActivity together with the notification NotificationReceiver has
 * stored. storeNotification broadcasts the SDK's RECEIVE intent carrying a NotificationObject, and
 * the receiver keeps it as the only entry in its own shared preferences. openLink creates the
 * activity from a VIEW intent, and started() drains the activity starts, returning the last one.
 * With the SDK signed in, the link takes the stored notification at once; in a fresh process it
 * stays stored until the game the link started signs in.
 */
package im.getsocial.sdk.core.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elritia.americanfootball17.AmericanFootball;
import com.elritia.americanfootball17.GameStart;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.gcm.NotificationObject;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

/**
 * The deep-linking activity: it hands its intent to the SDK, which takes the stored notification,
 * starts the game's launcher activity and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkingActivityTest {
    private SocialServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Nothing is launched here; each test decides whether the SDK is signed in.
        server = GameStart.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tapped notification, stored by the SDK's receiver as Android delivers it. */
    private void storeNotification() {
        Intent tapped = new Intent("im.getsocial.sdk.intent.RECEIVE").setPackage(app.getPackageName())
            .putExtra("key_get_social_notification", new NotificationObject(new Intent().putExtra("g_nid", "n-1")
                .putExtra("message", "Pat liked your post").putExtra("uid", "u-1")));
        app.sendBroadcast(tapped);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry shows that the receiver stored this notification and nothing else.
        assertTrue(app.getSharedPreferences(NotificationReceiver.class.getName(), Context.MODE_PRIVATE).getAll().size() == 1);
    }

    private GetSocialDeepLinkingActivity openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("americanfootball17://open"));
        // Only onCreate runs, and the tests expect that to be enough for the activity to forward
        // its intent and finish.
        return Robolectric.buildActivity(GetSocialDeepLinkingActivity.class, link).create().get();
    }

    /** The activity the deep link started last. */
    private Intent started() {
        Intent intent;
        Intent last = null;
        // Empties the queue and keeps the last start; returns null if nothing was started.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    @Test
    public void aDeepLinkIsForwardedToTheSdkAndReturnsToTheGame() throws Exception {
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        storeNotification();
        // Discards the starts made so far, so that the next started() sees only what the link
        // started.
        started();

        GetSocialDeepLinkingActivity link = openLink();
        assertTrue(link.isFinishing());
        Intent game = started();
        assertNotNull(game);
        assertEquals(AmericanFootball.class.getName(), game.getComponent().getClassName());
        // The SDK took the stored notification.
        assertNull(NotificationReceiver.readSharedPreferences(app));
    }

    @Test
    public void aDeepLinkBeforeSignInLeavesTheNotificationForTheStart() throws Exception {
        // Resets the SDK's state without launching, so GetSocial stays uninitialised.
        GameStart.newProcess();
        storeNotification();
        started();

        // A cold start through the link: the SDK is not signed in, so the notification waits.
        assertTrue(openLink().isFinishing());
        Intent game = started();
        assertFalse(GetSocial.getInstance().isInitialized());
        assertEquals(1, app.getSharedPreferences(NotificationReceiver.class.getName(), Context.MODE_PRIVATE).getAll().size());

        // The game it starts signs in and takes it then.
        GameStart.launch(game);
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        // The notification is taken after sign-in, so the empty preferences are awaited rather
        // than checked once.
        assertTrue(GameStart.await(() -> app.getSharedPreferences(NotificationReceiver.class.getName(), Context.MODE_PRIVATE).getAll().isEmpty()));
    }
}
