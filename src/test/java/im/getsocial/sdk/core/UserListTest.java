/*
 * Robolectric tests of following users through the social SDK's CurrentUser and its user list
 * view, against a local SocialServer. Each test starts the server and signs in. startAs rewrites
 * the "Session" preferences and relaunches to switch users, and keepSession copies them so a test
 * can come back later. Each helper turns a callback into a plain value: it adds the result to a
 * list and polls GameStart.await until the list is not empty. followingOnServer reads the server's
 * record, and openUserList waits until the view's rows are laid out.
 */
package im.getsocial.sdk.core;

import static im.getsocial.sdk.core.UI.content.ActivitiesTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonArray;

import im.getsocial.sdk.core.UI.builder.UserListViewBuilder;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.Follow;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.callback.OperationCallback;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.socialserver.SocialServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User lists with follow and unfollow against the stand-in server: the current user's follow calls
 * (ToggleFollow), its following and followers pages (GetCoreEntityList) and the user list view
 * opened through its builder.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {
    private SocialServer server;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void start() throws Exception {
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    private static SharedPreferences session() {
        // Mode 0 is Context.MODE_PRIVATE, the same file the SDK keeps its session in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Session", 0);
    }

    /** The stored session of the signed-in user, to come back as that user later. */
    private static Map<String, String> keepSession() {
        Map<String, String> kept = new HashMap<>();
        // Every stored value is cast to String, so a session holding any other type would fail
        // here.
        for (Map.Entry<String, ?> entry : session().getAll().entrySet()) kept.put(entry.getKey(), (String) entry.getValue());
        return kept;
    }

    /** A new start with the given stored session (none: a new user). */
    private static void startAs(Map<String, String> stored) throws Exception {
        // Clearing first means an empty map leaves no session, and the launch then creates a new
        // user.
        SharedPreferences.Editor editor = session().edit().clear();
        for (Map.Entry<String, String> entry : stored.entrySet()) editor.putString(entry.getKey(), entry.getValue());
        editor.commit();
        start();
    }

    private static CurrentUser me() {
        return GetSocial.getInstance().getCurrentUser();
    }

    /** Another user as the SDK reads it from the server. */
    private static User user(String guid) throws Exception {
        final List<InternalUser> found = new ArrayList<>();
        // onFailure adds nothing, so a failed lookup ends in the await's assertion, not in a null
        // user.
        me().getUser(guid, new OperationCallback<InternalUser>() {
            @Override
            public void onSuccess(InternalUser result) {
                found.add(result);
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
        assertTrue(GameStart.await(() -> !found.isEmpty()));
        return User.userWithInternalUser(found.get(0));
    }

    /** Runs a follow call; returns null on success, else the failure's message. */
    private static String follow(User user, boolean follow) throws Exception {
        final List<String> result = new ArrayList<>();
        OperationVoidCallback callback = new OperationVoidCallback() {
            @Override
            public void onSuccess() {
                // null marks success, so a caller compares with null; a failure adds the
                // exception's message instead.
                result.add(null);
            }

            @Override
            public void onFailure(Exception exception) {
                result.add(exception.getMessage());
            }
        };
        if (follow) {
            me().followUser(user, callback);
        } else {
            me().unfollowUser(user, callback);
        }
        assertTrue(GameStart.await(() -> !result.isEmpty()));
        return result.get(0);
    }

    /** The followers page at offset, as guids; null when the call fails. */
    private static List<String> followers(int offset, int count) throws Exception {
        final List<List<String>> result = new ArrayList<>();
        me().getFollowers(offset, count, new OperationCallback<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                List<String> guids = new ArrayList<>();
                for (User u : users) guids.add(u.getGuid());
                result.add(guids);
            }

            @Override
            public void onFailure(Exception exception) {
                // null marks failure, unlike an empty list, which is a successful empty page.
                result.add(null);
            }
        });
        assertTrue(GameStart.await(() -> !result.isEmpty()));
        return result.get(0);
    }

    private JsonArray followingOnServer(String guid) {
        // The read is made as the same user whose following list is asked for.
        return server.read("users/" + guid + "/following/users", guid).getAsJsonArray("data");
    }

    /** Opens the user list through its builder; returns the view once its list holds count rows. */
    private static CoreEntityList openUserList(UserListViewBuilder.UserListObserver observer, int count) throws Exception {
        // The observer may be null where a test does not look at selection or cancel.
        UserListViewBuilder.construct(observer).show();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof CoreEntityList));
        CoreEntityList view = (CoreEntityList) GetSocial.getController().getCurrentContentView();
        // Waiting for laid-out children as well as the adapter count means getChildAt(0) exists
        // when a test clicks or inspects a row.
        assertTrue(GameStart.await(() -> list(view).getAdapter().getCount() == count && list(view).getChildCount() >= count));
        return view;
    }

    private static ListView list(View view) {
        return all(view, ListView.class).get(0);
    }

    private static boolean shows(View root, String text) {
        for (MultiTextView shown : all(root, MultiTextView.class)) {
            // Only views actually shown count, so hidden text in the view tree does not match.
            if (shown.isShown() && text.equals(shown.getText())) return true;
        }
        return false;
    }

    @Test
    public void aFollowedUserShowsInTheFollowingListViewAndUnfollowingEmptiesIt() throws Exception {
        String first = me().getGuid();
        String firstName = me().getDisplayName();
        // Relaunching with an empty session makes a second user, who then follows the first.
        startAs(new HashMap<>());
        String second = me().getGuid();
        assertTrue(!first.equals(second));

        User other = user(first);
        assertEquals(null, follow(other, true));
        // The follow updates the relationship on the same User object, and the current user's
        // following count becomes 1.
        assertTrue(other.getInternalUser().getRelationshipStatus().isFollowing());
        assertEquals(1, me().getFollowingCount());
        assertEquals(first, followingOnServer(second).get(0).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("user").getAsJsonObject("data").get("guid").getAsString());

        final List<String> selected = new ArrayList<>();
        UserListViewBuilder.UserListObserver observer = new UserListViewBuilder.UserListObserver() {
            @Override
            public void onUserSelected(User user) {
                selected.add(user.getGuid());
            }

            @Override
            public void onCancel() {
                selected.add("cancel");
            }
        };
        CoreEntityList view = openUserList(observer, 1);
        assertTrue(shows(view, firstName));
        ListView list = list(view);
        // A click on row 0 must hand the listed user, the first, to onUserSelected.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(first, selected.get(0));

        assertEquals(null, follow(other, false));
        assertEquals(0, followingOnServer(second).size());
        assertEquals(0, me().getFollowingCount());
        // The back button closes the list, which is needed before the list is opened again.
        assertTrue(GetSocial.getInstance().handleBackButtonPressed());
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() == null));
        CoreEntityList emptied = openUserList(observer, 0);
        // With no one followed, the empty view becomes visible and shows the no-friends
        // placeholder title.
        assertTrue(GameStart.await(() -> all(emptied, EmptyView.class).get(0).getVisibility() == View.VISIBLE));
        assertTrue(shows(emptied, Localisation.getLanguageStrings().NoFriendsPlaceholderTitle));
    }

    /**
     * Configuration keys of the follow control's two bitmaps; shows compares the control's
     * drawable against them.
     */
    private static final String NOT_FOLLOWING = "follow-button.bg-image-normal";
    private static final String FOLLOWING = "follow-button.bg-image-selected";

    /** A second user follows the first; the second's following list, its one row with the follow control. */
    private Follow followControlOfASecondUsersList() throws Exception {
        String first = me().getGuid();
        startAs(new HashMap<>());
        assertEquals(null, follow(user(first), true));
        // With no observer, the one row of the second user's following list holds the follow
        // control for the first user.
        return all(list(openUserList(null, 1)).getChildAt(0), Follow.class).get(0);
    }

    private static boolean shows(Follow control, String look) {
        // sameAs compares pixels, so the control must show exactly the configured bitmap.
        return ((BitmapDrawable) control.getDrawable()).getBitmap().sameAs(GetSocial.getConfiguration().getBitmap(look));
    }

    @Test
    public void aRowShowsAFollowControlInItsUsersStateUnlessFollowingIsOff() throws Exception {
        Follow control = followControlOfASecondUsersList();
        assertEquals(View.VISIBLE, control.getVisibility());
        assertTrue(shows(control, FOLLOWING));

        CoreEntityList view = (CoreEntityList) GetSocial.getController().getCurrentContentView();
        ListView list = list(view);
        view.setEnableToggleFollow(false);
        // Rebinding row 0 with its own view reuses the same control, so its visibility follows the
        // enable flag: GONE when off, VISIBLE when on.
        list.getAdapter().getView(0, list.getChildAt(0), list);
        assertEquals(View.GONE, control.getVisibility());
        view.setEnableToggleFollow(true);
        list.getAdapter().getView(0, list.getChildAt(0), list);
        assertEquals(View.VISIBLE, control.getVisibility());
    }

    @Test
    public void aClickOnTheFollowControlUnfollowsThenFollowsOnTheServer() throws Exception {
        Follow control = followControlOfASecondUsersList();
        // Each click toggles: the first unfollows on the server and shows the not-following look,
        // and the second follows again.
        control.performClick();
        assertTrue(GameStart.await(() -> followingOnServer(me().getGuid()).size() == 0 && shows(control, NOT_FOLLOWING)));
        control.performClick();
        assertTrue(GameStart.await(() -> followingOnServer(me().getGuid()).size() == 1 && shows(control, FOLLOWING)));
    }

    @Test
    public void aReturningUserReadsItsFollowersPageByPage() throws Exception {
        String first = me().getGuid();
        Map<String, String> firstSession = keepSession();
        startAs(new HashMap<>());
        String second = me().getGuid();
        assertEquals(null, follow(user(first), true));

        // Restoring the kept session signs the first user back in to read its followers.
        startAs(firstSession);
        assertEquals(first, me().getGuid());
        List<String> page = followers(0, 20);
        assertEquals(1, page.size());
        assertEquals(second, page.get(0));
        // Offset 0 holds the second user as the only follower; offset 1 is past the end and gives
        // an empty page.
        assertEquals(0, followers(1, 20).size());
    }

    @Test
    public void afterAResetThatFoundNoServerTheListShowsNoConnection() throws Exception {
        // After a reset and the server stopped, there is no connection and no user in session, and
        // the list shows the no-internet text.
        me().reset(null);
        server.stop();
        assertTrue(GameStart.await(() -> !GSWAMPClient.getInstance().isConnected() && !Session.getInstance().isUserInSession()));
        CoreEntityList view = openUserList(null, 0);
        assertTrue(shows(view, Localisation.getLanguageStrings().NoInternetConnection));
    }

    @Test
    public void followingOneselfIsRefusedAndWithoutTheServerTheListShowsNoConnection() throws Exception {
        // Following oneself fails with this message, and the server records no following.
        assertEquals("Could not follow user", follow(User.userWithInternalUser(me().getInternalUser()), true));
        assertEquals(0, followingOnServer(me().getGuid()).size());

        server.stop();
        assertTrue(GameStart.await(() -> !GSWAMPClient.getInstance().isConnected()));
        // Without the server, the followers call fails, so the helper returns null, and the list
        // opens empty with the no-internet text.
        assertEquals(null, followers(0, 20));
        CoreEntityList view = openUserList(null, 0);
        assertEquals(View.VISIBLE, all(view, EmptyView.class).get(0).getVisibility());
        assertTrue(shows(view, Localisation.getLanguageStrings().NoInternetConnection));
        assertEquals(0, list(view).getAdapter().getCount());
    }
}
