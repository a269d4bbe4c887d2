/*
 * Walks through the Unity bridge printing its results, with no assertions. It builds
 * GetSocialUnityBridge for a Robolectric activity set as UnityPlayer.currentActivity, registers an
 * invite plugin, initialises, and then calls save, getLastSave, leaderboard submit and read,
 * postActivity, invite, and view show and close. Every proxy answer prints and increments one
 * shared counter. After each call the test waits for the counter to reach the next running total,
 * so the calls run one at a time in this order.
 */
package im.getsocial.sdk.core.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.elritia.americanfootball17.GameStart;
import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.unity.proxy.SubmitLeaderboardScoreListener;
import im.getsocial.sdk.core.unity.proxy.UnityInvitePlugin;
import im.getsocial.sdk.core.unity.proxy.callback.OperationStringCallbackProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.socialserver.SocialServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Unity bridge's start under Robolectric: the host's part (Unity's player activity made current, the
 * bridge created and initialised, its calls made and the proxies implemented as Unity's C# side would),
 * printing what comes back through the proxies. Run: mvn test -Dtest=UnityBridgeStart
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeStart {
    /** What came back through the proxies so far. */
    private static final AtomicInteger answers = new AtomicInteger();

    /**
     * A new process: the SDK's state forgotten (GameStart.newProcess), Unity's player activity made current,
     * then the bridge built for that activity, as its class load does.
     */
    public static GetSocialUnityBridge newBridge() throws Exception {
        GameStart.newProcess();
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor is private and takes the activity. A new bridge is placed in the private
        // static "instance" field, and initBridge's return value is handed back.
        Constructor<GetSocialUnityBridge> constructor = GetSocialUnityBridge.class.getDeclaredConstructor(Activity.class);
        constructor.setAccessible(true);
        Field instance = GetSocialUnityBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance(UnityPlayer.currentActivity));
        return GetSocialUnityBridge.initBridge();
    }

    /** A string proxy as Unity's C# side implements it: prints what comes back. */
    private static OperationStringCallbackProxy printing(final String call) {
        return new OperationStringCallbackProxy() {
            public void onSuccess(String json) {
                System.out.println("unity: " + call + " -> " + json);
                answers.incrementAndGet();
            }

            public void onFailure(String json) {
                System.out.println("unity: " + call + " failed -> " + json);
                answers.incrementAndGet();
            }
        };
    }

    /** Run the main looper until the proxies have answered the given number of calls. */
    private static void awaitAnswers(int count) throws Exception {
        // The counter is cumulative across the whole run, so callers pass the running total
        // expected after their call, not a per-call count.
        GameStart.await(() -> answers.get() >= count);
    }

    @Test
    public void start() throws Exception {
        SocialServer server = GameStart.startServer();
        server.addInviteProvider("americanfootball17", "unitychat", "Unity chat", 1, "", "", null);
        GetSocialUnityBridge bridge = newBridge();
        bridge.registerInvitePlugin("unitychat", new UnityInvitePlugin() {
            public boolean isAvailableForDevice(Context context) {
                return true;
            }

            public void inviteFriends(Context context, String subject, String text, String referralDataUrl, String image,
                                      InvitePlugin.InviteFriendsObserver observer) {
                System.out.println("unity: invite '" + subject + "' '" + text + "' " + referralDataUrl);
                answers.incrementAndGet();
                // Reports the invite as complete with no details, which ends the invite call.
                observer.onComplete(null, null);
            }
        });
        bridge.init("americanfootball17", new OperationVoidCallback() {
            public void onSuccess() {
                System.out.println("unity: init -> success");
                answers.incrementAndGet();
            }

            public void onFailure(Exception exception) {
                System.out.println("unity: init failed -> " + exception.getMessage());
                answers.incrementAndGet();
            }
        });
        // onResume follows init, in the order a Unity host's lifecycle would call them.
        bridge.onResume();
        // A total of 1 is the init callback's answer.
        awaitAnswers(1);
        System.out.println("unity: user " + bridge.getUserGuid() + " '" + bridge.getUserDisplayName() + "' anonymous "
                + bridge.isUserAnonymous() + " identities " + Arrays.toString(bridge.getUserIdentities()));

        // save takes no callback and adds nothing to the counter; getLastSave's answer brings the
        // total to 2.
        bridge.save("{\"level\":3}");
        bridge.getLastSave(printing("getLastSave"));
        awaitAnswers(2);
        bridge.submitLeaderboardScore("season", 420, new SubmitLeaderboardScoreListener() {
            public void onSuccess(int rank) {
                System.out.println("unity: submitLeaderboardScore -> " + rank);
                answers.incrementAndGet();
            }

            public void onFailure(Exception exception) {
                System.out.println("unity: submitLeaderboardScore failed -> " + exception.getMessage());
                answers.incrementAndGet();
            }
        });
        awaitAnswers(3);
        bridge.getLeaderboard("season", printing("getLeaderboard"));
        awaitAnswers(4);
        bridge.postActivity("Touchdown!", null, "Play", "open-game", "match", printing("postActivity"));
        awaitAnswers(5);

        System.out.println("unity: invite providers " + Arrays.toString(bridge.getSupportedInviteProviders()));
        // The invite is answered inside the plugin's inviteFriends, registered above, which takes
        // the total to 6.
        bridge.inviteFriendsUsingProvider("unitychat", "Play with me: [APP_INVITE_URL]", "Join me", null, null);
        awaitAnswers(6);

        bridge.setOnWindowStateChangeListener(new GetSocial.OnWindowStateChangeListener() {
            public void onOpen() {
                System.out.println("unity: view open");
                answers.incrementAndGet();
            }

            public void onClose() {
                System.out.println("unity: view closed");
                answers.incrementAndGet();
            }
        });
        // Opening the view counts 7 through onOpen, and closing it counts 8 through onClose.
        bridge.showSerializedView(NotificationsViewBuilder.construct().serialize(), null);
        awaitAnswers(7);
        bridge.closeView(false);
        awaitAnswers(8);
        // Pauses the bridge before stopping the server, as the host would when leaving.
        bridge.onPause();
        server.stop();
    }
}
