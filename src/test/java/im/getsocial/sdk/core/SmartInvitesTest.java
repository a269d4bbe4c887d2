/*
 * Tests smart invites against a SocialServer set up with four providers before the game is
 * launched and initialised. The providers are email, sms, and two intent providers that differ
 * only in package: "share", and "messenger", whose app is not installed. Tests start invites
 * through the GetSocial facade, then check the intents Robolectric records as started. They also
 * check what the server kept: referral bundles, tracked events, invite records and installs.
 * bundleUrl and hasEvent scan that server state. GamePlugin lets a test register its own provider,
 * either succeeding with two invited friends or failing with a given exception.
 */
package im.getsocial.sdk.core;

import static im.getsocial.sdk.core.UI.content.ActivitiesTest.all;
import static im.getsocial.sdk.core.UI.content.ActivitiesTest.described;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.UI.components.InviteRow;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackInvitesReceived;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Smart invites against the stand-in server: the providers offered and their window, the email and
 * SMS plugins, a plugin registered by the game, the server's intent plugins, referral data created
 * and received, invites tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartInvitesTest {
    /**
     * App key under which every provider is registered on the server.
     */
    private static final String APP = "americanfootball17";

    private SocialServer server;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        // The subject and text strings are templates: the email test sees [APP_NAME] become the
        // game's name and [APP_INVITE_URL] the URL of the bundle made for the invite.
        server.addInviteProvider(APP, "email", "Email", 1, "Join me in [APP_NAME]", "Play with me: [APP_INVITE_URL]", null);
        server.addInviteProvider(APP, "sms", "SMS", 2, "", "Play with me: [APP_INVITE_URL]", null);
        // Intent description for the "share" provider: the share test sees ACTION_SEND with type
        // text/plain and the text put in EXTRA_TEXT, the one listed field.
        JsonObject share = new JsonObject();
        share.addProperty("packageName", "nativeshare");
        share.addProperty("action", Intent.ACTION_SEND);
        share.addProperty("contentType", "text/plain");
        JsonArray fields = new JsonArray();
        fields.add("EXTRA_TEXT");
        share.add("availableFields", fields);
        server.addInviteProvider(APP, "share", "Share", 3, "", "Get [APP_NAME]: [APP_INVITE_URL]", share);
        // deepCopy keeps share's own packageName intact when the copy is given the uninstalled
        // package.
        JsonObject notInstalled = share.deepCopy();
        notInstalled.addProperty("packageName", "com.example.messenger");
        server.addInviteProvider(APP, "messenger", "Messenger", 4, "", "Hi", notInstalled);
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next activity started, from the application's record of them (null if none). */
    private static Intent awaitStartedActivity() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call yields a later one.
        // The await's outcome is not asserted here: if nothing starts in time, callers get null.
        AtomicReference<Intent> started = new AtomicReference<>();
        GameStart.await(() -> {
            started.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    /**
     * Mail and SMS invites go out wrapped in a chooser; this asserts the wrapper and returns the
     * intent inside it.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Finds the server bundle made for a provider and builds its public URL from the server's base
     * URL and key. It returns the first match in map order, or null before any bundle exists.
     */
    private String bundleUrl(String provider) {
        for (Map.Entry<String, JsonObject> bundle : server.getBundles().entrySet()) {
            if (provider.equals(bundle.getValue().get("$provider").getAsString())) {
                return server.getBaseUrl() + "bundles/" + bundle.getKey();
            }
        }
        return null;
    }

    /**
     * True when the server holds an event whose key "k" is name and whose data "d" names the
     * provider.
     */
    private boolean hasEvent(String name, String provider) {
        for (JsonObject event : server.getEvents()) {
            if (event.get("k").getAsString().equals(name) && event.getAsJsonObject("d").get("provider").getAsString().equals(provider)) {
                return true;
            }
        }
        return false;
    }

    /** The view alone drawn with native graphics: whether any of its pixels shows (is opaque). */
    private static boolean shows(View view) {
        // Draws only this view into a bitmap of its own size, so a pixel counts only if the view
        // itself paints it. Full alpha means shown; a fully transparent view yields false.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        bitmap.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 255) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inviteWindowShowsItsHeaderAndEachProvidersIcon() throws Exception {
        // Three rows are expected because the provider whose app is missing gets no row.
        SmartInviteViewBuilder.construct(PluginUtils.Source.Developer).show();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof SmartInvite
            && all(GetSocial.getController().getCurrentContentView(), InviteRow.class).size() == 3));

        // The close button is found by its content description in the window's root view; its
        // parent, the header, must draw opaque pixels too.
        View close = described(GetSocial.getController().getCurrentContentView().getRootView(), "Close Button");
        assertTrue(shows((View) close.getParent()));
        assertTrue(shows(close));
        for (InviteRow row : all(GetSocial.getController().getCurrentContentView(), InviteRow.class)) {
            // The first ImageView in each row is taken as that provider's icon.
            assertTrue(shows(all(row, ImageView.class).get(0)));
        }
    }

    @Test
    public void emailInviteOpensMailWithTextAndReferralUrl() throws Exception {
        // The game offers email, sms and two intent channels, one of whose app is not installed.
        assertArrayEquals(new String[]{"email", "sms", "share"}, GetSocial.getInstance().getSupportedInviteProviders());

        // "Email" with a capital still selects the email provider. The level entry is stored in
        // the bundle the server creates, which the assertion below reads as the only bundle.
        GetSocial.getInstance().inviteFriendsUsingProvider("Email", null, null, null, new HashMap<>(Collections.singletonMap("level", "3")));

        Intent mail = chosen(awaitStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Join me in American Football 17", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String url = bundleUrl("email");
        assertEquals("Play with me: " + url, mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("3", server.getBundles().values().iterator().next().get("level").getAsString());
        // Both the click and the send are tracked as events naming the email provider.
        assertTrue(GameStart.await(() -> hasEvent("invite_clicked", "email") && hasEvent("invite_sent", "email")));
    }

    @Test
    public void smsInviteSendsTheCallersTextAsBody() throws Exception {
        // The caller's text replaces the server's template, but the subject given here does not
        // reach the SMS intent.
        GetSocial.getInstance().inviteFriendsUsingProvider("sms", "unused", "Beat my score at [APP_INVITE_URL]", null, null);

        Intent sms = chosen(awaitStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Beat my score at " + bundleUrl("sms"), sms.getStringExtra("sms_body"));
        assertFalse(sms.hasExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void serverIntentPluginStartsItsIntent() throws Exception {
        GetSocial.getInstance().inviteFriendsUsingProvider("share", null, null, null, null);

        Intent share = awaitStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The intent carries no package even though the server's description names one.
        assertNull(share.getPackage());
        assertEquals("Get American Football 17: " + bundleUrl("share"), share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.hasExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void inviteWithoutConnectionIsSentWithoutLink() throws Exception {
        // With the server gone no bundle can be made; the mail still opens, its text ending at
        // "Play with me:" with no URL.
        server.stop();

        GetSocial.getInstance().inviteFriendsUsingProvider("email", null, null, null, null);

        Intent mail = chosen(awaitStartedActivity());
        assertEquals("Play with me:", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A game's own channel: reports two invited friends under its invite id. */
    static class GamePlugin extends InvitePlugin {
        /**
         * Records the text and URL this channel was handed, joined by " | ", for the test to
         * compare.
         */
        final AtomicReference<String> text = new AtomicReference<>();
        /**
         * Null makes inviteFriends report completion; otherwise it reports this exception as the
         * error.
         */
        final Exception failure;

        GamePlugin(Exception failure) {
            setProvider("game");
            setTitle("Game");
            this.failure = failure;
        }

        @Override
        public boolean isAvailableForDevice(Context context) {
            return true;
        }

        @Override
        public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver observer) {
            this.text.set(text + " | " + url);
            if (failure != null) {
                observer.onError(failure);
            } else {
                observer.onComplete("invite-1", Arrays.asList("friend-1", "friend-2"));
            }
        }
    }

    @Test
    public void registeredPluginIsOfferedInvokedAndItsInvitesTracked() throws Exception {
        GamePlugin plugin = new GamePlugin(null);
        GetSocial.getInstance().registerPlugin("Game", plugin);
        // Starts at -2 so that 2 can come only from the listener.
        AtomicInteger invited = new AtomicInteger(-2);
        GetSocial.getInstance().setInviteFriendsListener(new GetSocial.InviteFriendsListener() {
            @Override
            public void onInviteFriendsIntent() {
            }

            @Override
            public void onInvitedFriends(int numberOfInvitedFriends) {
                invited.set(numberOfInvitedFriends);
            }
        });
        assertTrue(Arrays.asList(GetSocial.getInstance().getSupportedInviteProviders()).contains("game"));

        GetSocial.getInstance().inviteFriendsUsingProvider("game", null, "Come play", null, null);

        // The count the listener hears is the number of friend ids the plugin passed to
        // onComplete.
        assertTrue(GameStart.await(() -> invited.get() == 2));
        assertEquals("Come play | " + bundleUrl("game"), plugin.text.get());
        // The server's invite record carries the provider, direction "sent", and the invite id and
        // friend ids from onComplete.
        assertTrue(GameStart.await(() -> !server.getInvites().isEmpty()));
        JsonObject sent = server.getInvites().get(0);
        assertEquals("game", sent.get("provider").getAsString());
        assertEquals("sent", sent.get("direction").getAsString());
        assertEquals("invite-1", sent.get("invite_id").getAsString());
        assertEquals("[\"friend-1\",\"friend-2\"]", sent.get("invite_user_provider_ids").toString());
    }

    @Test
    public void pluginErrorIsTrackedAsFailedInvite() throws Exception {
        // The plugin's exception message is tracked as the error of an invite_failed event, and no
        // invite record is made.
        GetSocial.getInstance().registerPlugin("game", new GamePlugin(new Exception("no contacts")));

        GetSocial.getInstance().inviteFriendsUsingProvider("game", null, "Come play", null, null);

        assertTrue(GameStart.await(() -> hasEvent("invite_failed", "game")));
        for (JsonObject event : server.getEvents()) {
            if (event.get("k").getAsString().equals("invite_failed")) {
                assertEquals("no contacts", event.getAsJsonObject("d").get("error").getAsString());
            }
        }
        assertTrue(server.getInvites().isEmpty());
    }

    @Test
    public void unknownProviderSendsNothing() throws Exception {
        // The unknown provider is called first; the checks show it neither started an activity nor
        // created a bundle.
        GetSocial.getInstance().inviteFriendsUsingProvider("telegram", null, "Come play", null, null);
        GetSocial.getInstance().inviteFriendsUsingProvider("email", null, null, null, null);

        // Only the email invite that follows starts anything or asks for a link.
        assertEquals(Intent.ACTION_SENDTO, chosen(awaitStartedActivity()).getAction());
        // The chooser was already taken by awaitStartedActivity, so null here means nothing else
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, server.getBundles().size());
        assertEquals("email", server.getBundles().values().iterator().next().get("$provider").getAsString());
    }

    @Test
    public void referralDataOfTheInviteReachesTheInstalledGame() throws Exception {
        GetSocial.getInstance().inviteFriendsUsingProvider("email", null, null, null, new HashMap<>(Collections.singletonMap("level", "3")));
        assertTrue(GameStart.await(() -> bundleUrl("email") != null));
        // The bundle's token is the last path segment of its URL, as in bundles/<token>.
        String token = bundleUrl("email").substring(bundleUrl("email").lastIndexOf('/') + 1);
        AtomicReference<List<Map<String, String>>> received = new AtomicReference<>();
        GetSocial.getInstance().setOnReferralDataReceivedListener(received::set);

        // The store's broadcast after the install from the invite's link.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=getsocial&token=" + token);
        // Sent with the referrer the test built, carrying the bundle's token; the server then
        // records this exact string as an install.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);

        assertTrue(GameStart.await(() -> received.get() != null));
        assertEquals(1, received.get().size());
        assertEquals("3", received.get().get(0).get("level"));
        assertEquals("email", received.get().get(0).get("$provider"));
        // The received list holds one map with the bundle's data: the level given at invite time
        // and the email provider.
        assertEquals("utm_source=getsocial&token=" + token, server.getInstalls().get(0).get("referrer").getAsString());
    }

    @Test
    public void receivedInvitesAreTracked() throws Exception {
        // Runs the tracking operation through OperationHandler directly, without the facade. The
        // server records a received invite with these ids under the current user's guid.
        TrackInvitesReceived received = new TrackInvitesReceived();
        received.provider = "email";
        received.inviteIds = new JsonArray();
        received.inviteIds.add("invite-7");

        OperationHandler.getInstance().execute(received);

        assertTrue(GameStart.await(() -> !server.getInvites().isEmpty()));
        JsonObject invite = server.getInvites().get(0);
        assertEquals("received", invite.get("direction").getAsString());
        assertEquals("email", invite.get("provider").getAsString());
        assertEquals("[\"invite-7\"]", invite.get("invite_ids").toString());
        assertEquals(GetSocial.getInstance().getCurrentUser().getGuid(), invite.get("user").getAsString());
    }
}
