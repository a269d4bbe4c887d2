/*
 * Robolectric tests of the social SDK's notifications against a local SocialServer from
 * GameStart.startServer. setUp signs in a first user, who posts one activity. It then signs in a
 * new second user, who follows the first and likes and comments on that activity, and finally
 * restores the first user's stored session. So every test begins as the first user with three
 * unread notifications. The tests check the notifications view, the unread count and its listener,
 * marking as read, resetting the counter and offline behaviour. They read the server's state with
 * server.read and poll with GameStart.await.
 */
package im.getsocial.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.UI.components.RefreshableListView;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetNotificationsCount;
import im.getsocial.sdk.core.operations.ResetNotificationCounter;
import im.getsocial.sdk.core.operations.ToggleFollow;
import im.getsocial.sdk.core.operations.ToggleLike;
import im.getsocial.sdk.core.operations.ToggleRead;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notifications against the stand-in server: a second user follows the first, likes and comments on
 * the first's activity; the first then sees them in the notifications view, in the unread count, marks
 * one read and resets the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkNotificationsTest {
    private SocialServer server;
    /**
     * Guid of the user who receives the notifications; every server read is made as this user.
     */
    private String first;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        first = signIn(null);
        // The stored session is copied before the second sign-in clears it; it is the only way
        // back to the first user.
        Map<String, ?> firstSession = new HashMap<>(sessionPrefs().getAll());
        // The app entity's guid forms the server path of the game's recent activities.
        String game = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
        // Both callbacks are empty; the server poll below is what confirms that the post arrived.
        GetSocial.getInstance().postActivity("first down", null, null, null, null, new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
        assertTrue(GameStart.await(() -> server.read("games/" + game + "/activities/recent", first).getAsJsonArray("data").size() == 1));
        JsonObject posted = server.read("games/" + game + "/activities/recent", first).getAsJsonArray("data").get(0).getAsJsonObject();
        // The activity's guid sits at data.activity.data.guid inside the feed entry; the like and
        // the comment target it.
        String activity = posted.getAsJsonObject("data").getAsJsonObject("activity").getAsJsonObject("data").get("guid").getAsString();

        // The second user: a new process with no stored session.
        signIn(new HashMap<String, Object>());
        ToggleFollow follow = new ToggleFollow();
        follow.entity = first;
        assertTrue(run(follow));
        ToggleLike like = new ToggleLike();
        like.id = activity;
        assertTrue(run(like));
        Discuss comment = new Discuss();
        comment.target = activity;
        comment.comment = "nice play";
        assertTrue(run(comment));

        // The first user comes back with the stored session.
        assertEquals(first, signIn(firstSession));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void notificationsViewListsWhatTheOtherUserDid() throws Exception {
        ListView list = openNotificationsView();
        assertTrue(GameStart.await(() -> rows(list).getCount() == 3));
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            types.add(((Notification) rows(list).getItem(i)).getType());
        }
        // Newest first.
        assertEquals(Arrays.asList("comment", "like", "follow"), types);
        assertFalse(((Notification) rows(list).getItem(0)).isRead());
    }

    @Test
    public void aFollowNotificationsRowReadsWhoFollows() throws Exception {
        ListView list = openNotificationsView();
        assertTrue(GameStart.await(() -> rows(list).getCount() == 3));
        String follower = ((Notification) rows(list).getItem(2)).getOrigin().getDisplayName();
        // The localised template with its display-name placeholder removed and trimmed; find
        // compares the exact text, so the row must show the name directly followed by this.
        String text = Localisation.getLanguageStrings().NotificationFollowUser.replace("**[OTHER_USER_DISPLAY_NAME]**", "").trim();
        // Drawn in the comment's row, as the list reuses rows.
        View row = rows(list).getView(2, rows(list).getView(0, null, list), list);
        assertNotNull(find(row, MultiTextView.class, follower + text));
    }

    @Test
    public void olderNotificationsLoadOnADragUpAtTheBottomAndNotOnADragDown() throws Exception {
        RefreshableListView list = (RefreshableListView) openNotificationsView();
        assertTrue(GameStart.await(() -> rows(list).getCount() == 3));
        final List<String> loads = new ArrayList<>();
        list.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
            public void onLoadOlder() {
                loads.add("older");
            }

            public void onLoadNewer() {
                loads.add("newer");
            }

            public void isStart() {
            }

            public void onAutoRefreshComplete(int progress) {
            }
        });
        // A drag up with the first row on screen and the list not scrolling loads nothing.
        list.onScroll(list, 0, 5, 5);
        // A drag from y 100 to y 40 moves up, but with the first row shown and no scroll under way
        // it must not load.
        drag(list, 100, 40);
        // Scrolled down: the last row is on screen, the first is not.
        list.onScroll(list, 1, 4, 5);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // From 20 to 60 is a drag down, which must not load older rows.
        drag(list, 20, 60);
        assertEquals(new ArrayList<String>(), loads);
        // From 300 to 200 is a drag up at the bottom; it must call onLoadOlder exactly once.
        drag(list, 300, 200);
        assertEquals(Arrays.asList("older"), loads);
    }

    private static void drag(RefreshableListView list, float fromY, float toY) {
        // The down event goes through onInterceptTouchEvent to set the start point, and the move
        // goes through onTouch.
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        list.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, toY, 0));
    }

    @Test
    public void unreadCountReachesTheAppsListener() throws Exception {
        // The monitor comes with the listener; the user already signed in, so it reads the count at once.
        final int[] heard = {-1};
        // Setting the listener starts the monitor; as the user is already signed in, it reads the
        // count without further calls.
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(count -> heard[0] = count);
        assertTrue(GameStart.await(() -> UnreadNotificationsCountMonitor.getInstance().getNumber() == 3 && heard[0] == 3));
    }

    @Test
    public void clickingAnUnreadNotificationMarksItReadOnTheServer() throws Exception {
        ListView list = openNotificationsView();
        assertTrue(GameStart.await(() -> rows(list).getCount() == 3 && UnreadNotificationsCountMonitor.getInstance().getNumber() == 3));
        final List<Integer> heard = new ArrayList<>();
        GetSocial.getInstance().setOnUnreadNotificationsCountChangedListener(heard::add);

        ListAdapter adapter = rows(list);
        // Index 2 is the oldest row, the follow, which is still unread.
        Notification followed = (Notification) adapter.getItem(2);
        adapter.getView(2, null, list).performClick();

        assertTrue(followed.isRead());
        // The server marks read as status "1"; the comment at index 0 must stay "0".
        assertTrue(GameStart.await(() -> "1".equals(noteStatus(followed.getGuid()))));
        assertEquals("0", noteStatus(((Notification) adapter.getItem(0)).getGuid()));
        // The count falls from 3 to 2, and both the listener and the monitor show it.
        assertTrue(GameStart.await(() -> heard.contains(2)));
        assertEquals(2, UnreadNotificationsCountMonitor.getInstance().getNumber());
    }

    @Test
    public void markingAnUnknownNotificationReadFails() throws Exception {
        assertTrue(GameStart.await(() -> UnreadNotificationsCountMonitor.getInstance().getNumber() == 3));
        ToggleRead read = new ToggleRead();
        read.id = "no-such-notification";
        read.status = "1";
        // An id the server does not know makes ToggleRead fail, and the unread count stays at 3.
        assertFalse(run(read));
        assertEquals(3, UnreadNotificationsCountMonitor.getInstance().getNumber());
    }

    @Test
    public void resetCounterZeroesTheCountButKeepsNotificationsUnread() throws Exception {
        assertTrue(run(new ResetNotificationCounter()));

        GetNotificationsCount count = new GetNotificationsCount();
        assertTrue(run(count));
        // After the reset the count reads 0, yet the newest notification on the server still has
        // status "0", unread.
        assertEquals(0, count.notificationsSummary.getUnreadNotificationsCount());
        assertEquals("0", server.read("notifications", first).getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("notification").getAsJsonObject("data").get("status").getAsString());
    }

    @Test
    public void offlineTheViewShowsConnectionLostAndTheResetFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network set on the shadow, the broadcast makes the SDK's connectivity
        // check see it, polled until Internet.isConnected is false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(GameStart.await(() -> !Internet.isConnected()));

        ListView list = openNotificationsView();
        String title = Localisation.getLanguageStrings().ConnectionLostTitle;
        // Offline, the list's empty view shows the connection-lost title and the list has no rows.
        assertTrue(GameStart.await(() -> find(list.getEmptyView(), MultiTextView.class, title) != null));
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals(0, rows(list).getCount());

        assertFalse(run(new ResetNotificationCounter()));
        // The reset failed, so the server's unread counter is still 3.
        assertEquals(3, server.read("notifications/counter", first).getAsJsonObject("data").get("unreadNotificationsCounter").getAsInt());
    }

    // ---- helpers ----

    /** Opens the view as the game does and returns its list once it is shown. */
    private static ListView openNotificationsView() throws Exception {
        NotificationsViewBuilder.construct().show();
        final ListView[] list = new ListView[1];
        assertTrue(GameStart.await(() -> {
            // The content view is null until the controller shows the view, so the poll retries
            // until a ListView appears under it.
            View content = GetSocial.getController().getCurrentContentView();
            list[0] = content == null ? null : find(content, ListView.class, null);
            return list[0] != null;
        }));
        // The offline test reads the empty view, so each opened list must have one.
        assertNotNull(list[0].getEmptyView());
        return list[0];
    }

    /** The list's own rows, without the pull-to-refresh header and footer. */
    private static ListAdapter rows(ListView list) {
        // Until an adapter is set, an empty ArrayAdapter with count 0 lets callers poll getCount;
        // otherwise the HeaderViewListAdapter is unwrapped to drop the header and footer rows.
        return list.getAdapter() == null ? new android.widget.ArrayAdapter<Object>(list.getContext(), 0)
                : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The first view of the type under root (showing that text, when text is given). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // A depth-first search that checks the root before its children; a text match casts to
        // MultiTextView, so text may only be given with that type.
        if (type.isInstance(root) && (text == null || text.equals(((MultiTextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String noteStatus(String guid) {
        // Looks through the first user's notifications on the server for the guid; returns null if
        // it is not there.
        JsonArray notes = server.read("notifications", first).getAsJsonArray("data");
        for (int i = 0; i < notes.size(); i++) {
            JsonObject note = notes.get(i).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("notification").getAsJsonObject("data");
            if (note.get("guid").getAsString().equals(guid)) {
                return note.get("status").getAsString();
            }
        }
        return null;
    }

    private static SharedPreferences sessionPrefs() {
        // "Session" is the preferences file where the SDK stores the signed-in session that signIn
        // rewrites.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Session", Context.MODE_PRIVATE);
    }

    /**
     * Launches the game as a new process and waits until the SDK signed in: with the stored session
     * kept (null), or replaced by the given one (empty: a new user). Returns the user's guid.
     */
    static String signIn(Map<String, ?> session) throws Exception {
        if (session != null) {
            // A non-null map replaces everything stored, each value written as a string; null
            // skips this, and an empty map leaves nothing, so a new user signs in.
            SharedPreferences.Editor editor = sessionPrefs().edit().clear();
            for (Map.Entry<String, ?> entry : session.entrySet()) {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
            // commit writes at once, before launch reads the session.
            editor.commit();
        }
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
        return GetSocial.getInstance().getCurrentUser().getGuid();
    }

    /** Runs the operation through the SDK's handler; true when it succeeded. */
    static boolean run(Operation operation) throws Exception {
        // Stays null until one callback runs; the await below polls for that.
        final Boolean[] result = new Boolean[1];
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase op) {
                result[0] = true;
            }

            @Override
            protected void onFailure(OperationBase op) {
                result[0] = false;
            }
        });
        OperationHandler.getInstance().execute(operation);
        // The result is read only after a callback set it, so a failure returns false rather than
        // null.
        assertTrue(GameStart.await(() -> result[0] != null));
        return result[0];
    }
}
