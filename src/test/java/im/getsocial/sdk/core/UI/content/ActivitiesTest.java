/*
 * Robolectric tests of the activity feed against a local SocialServer started through GameStart.
 * Posts go through GetSocial.postActivity and are checked in two places: the server's stored JSON,
 * read with server.read, and the Activities, Activity and PostView content views opened through
 * the controller. Helpers walk the view tree: all collects views of a type recursively, described
 * finds a view by its content description, and row finds the list row whose visible text matches.
 * Asynchronous work is observed by polling with GameStart.await, so each check after a click waits
 * until the adapter, the server or a dialog has changed.
 */
package im.getsocial.sdk.core.UI.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elritia.americanfootball17.GameStart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder;
import im.getsocial.sdk.core.UI.components.CommentList;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.strings.Localisation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.socialserver.SocialServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity feed against the stand-in server: posts through GetSocial.postActivity, the feed
 * view opened through its builder, likes, comments and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    private SocialServer server;

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        GameStart.launch();
        assertTrue(GameStart.await(() -> GetSocial.getInstance().isInitialized()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Every view of the type under root, in tree order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        // Walks depth-first, adding each parent before its children, so index 0 is the outermost
        // match. type relies on this when it takes the first EditText.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The view under root with the content description the SDK gives it. */
    public static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches content descriptions rather than shown text. If nothing matches, the assertion
        // fails and names the missing description.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("no " + description, found.isEmpty());
        // When several views match, the first one found is used.
        return found.get(0);
    }

    private String post(String text, byte[] image, String buttonText, String action, String tags) throws Exception {
        // The observer may answer later. The caller waits until the list holds a result and
        // returns only the first.
        final List<String> results = new ArrayList<>();
        GetSocial.getInstance().postActivity(text, image, buttonText, action, tags, new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                results.add("ok");
            }

            @Override
            public void onFailure(String error) {
                // Failures are prefixed "failed: " so tests can use startsWith without knowing the
                // server's message.
                results.add("failed: " + error);
            }
        });
        assertTrue(GameStart.await(() -> !results.isEmpty()));
        return results.get(0);
    }

    private String me() {
        return GetSocial.getInstance().getCurrentUser().getGuid();
    }

    /** The server's recent feed of the game, newest first. */
    private JsonArray feed() {
        // The game's GUID comes from the session's APP entity, and the viewer is the current user.
        return feed(Session.getInstance().get(Session.Entity.Type.APP).getGuid(), me());
    }

    /**
     * Takes the game and viewer explicitly, so the feed can still be read after newProcess using
     * GUIDs saved beforehand.
     */
    private JsonArray feed(String game, String viewer) {
        return server.read("games/" + game + "/activities/recent", viewer).getAsJsonArray("data");
    }

    private JsonObject activityOnServer(String guid) {
        return server.read("activities/" + guid, me()).getAsJsonObject("data");
    }

    private static JsonObject properties(JsonObject activityData) {
        // Follows the server's nested JSON down to activity.data.properties, which holds text,
        // button_text, action and image_list.
        return activityData.getAsJsonObject("activity").getAsJsonObject("data").getAsJsonObject("properties");
    }

    /** Opens the feed as the game does, through the builder, and waits until its first page is in. */
    private Activities openFeed(ActivitiesViewBuilder builder, int expected) throws Exception {
        builder.show();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof Activities));
        Activities view = (Activities) GetSocial.getController().getCurrentContentView();
        // Waits for loading to end and for the exact count together, so a page that is still
        // arriving can't pass the check early.
        assertTrue(GameStart.await(() -> !view.loading && view.discussionAdapter.getCount() == expected));
        return view;
    }

    /** The list row showing the text (texts are unique in these tests). */
    private static im.getsocial.sdk.core.UI.components.Activity row(ContentView view, String text) throws Exception {
        // Rows are built after the adapter fills, so the lookup is polled before it is returned.
        assertTrue(GameStart.await(() -> rowOrNull(view, text) != null));
        return rowOrNull(view, text);
    }

    private static im.getsocial.sdk.core.UI.components.Activity rowOrNull(ContentView view, String text) {
        for (im.getsocial.sdk.core.UI.components.Activity row : all(view, im.getsocial.sdk.core.UI.components.Activity.class)) {
            for (TextView shown : all(row, TextView.class)) {
                // Only visible TextViews count, so a hidden label with the same text is not taken
                // for the row.
                if (shown.getVisibility() == View.VISIBLE && text.equals(shown.getText().toString())) return row;
            }
        }
        return null;
    }

    private static void type(View root, String text) {
        // Finds the input by its description and writes into its first EditText.
        all(described(root, "Input Field"), EditText.class).get(0).setText(text);
    }

    @Test
    public void aPostedTextShowsInTheFeedViewOpenedThroughItsBuilder() throws Exception {
        // Text only: no image, button, action or tags.
        assertEquals("ok", post("Touchdown!", null, null, null, null));

        JsonArray feed = feed();
        assertEquals(1, feed.size());
        assertEquals("Touchdown!", properties(feed.get(0).getAsJsonObject().getAsJsonObject("data")).get("text").getAsString());

        Activities view = openFeed(ActivitiesViewBuilder.construct(), 1);
        assertEquals("Touchdown!", view.discussionAdapter.getItem(0).getText());
        assertEquals(me(), view.discussionAdapter.getItem(0).getOwner().getGuid());
        assertNotNull(row(view, "Touchdown!"));
        assertEquals(View.GONE, view.emptyView.getVisibility());
    }

    @Test
    public void anImageIsUploadedFirstThenPostedWithItsAddressButtonAndTags() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 4 PNG is enough to go through the upload path.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The tags are given as "highlight, replay", with a space after the comma.
        assertEquals("ok", post("Catch of the day", png.toByteArray(), "Play", "open-replay", "highlight, replay"));

        JsonObject props = properties(feed().get(0).getAsJsonObject().getAsJsonObject("data"));
        assertEquals("Catch of the day", props.get("text").getAsString());
        assertEquals("Play", props.get("button_text").getAsString());
        assertEquals("open-replay", props.get("action").getAsString());
        String imageUrl = props.getAsJsonArray("image_list").get(0).getAsString();
        // The posted address must be served back by the server as a non-empty PNG.
        HttpURLConnection image = (HttpURLConnection) new URL(imageUrl).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());
        try (InputStream in = image.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // The tags are trimmed: the post is in the "replay" group, which another text post is not.
        assertEquals("ok", post("Just text", null, null, null, null));
        // construct("replay", null) filters by tag, so of the two posts only the image post is
        // counted.
        Activities view = openFeed(ActivitiesViewBuilder.construct("replay", null), 1);
        assertEquals("Catch of the day", view.discussionAdapter.getItem(0).getText());
        assertEquals(imageUrl, view.discussionAdapter.getItem(0).getImageUrl());
        assertTrue(view.discussionAdapter.getItem(0).hasButton());
    }

    @Test
    public void aScreenshotIsKeptAndAnImageOpensInAPostViewOverTheFeedOfItsTags() throws Exception {
        GetSocial.getInstance().takeScreenshot();
        // takeScreenshot stores the bitmap in the private field screenshotBitmap, read here by
        // reflection. Its width must match the decor view.
        Field kept = GetSocial.class.getDeclaredField("screenshotBitmap");
        kept.setAccessible(true);
        Bitmap screenshot = (Bitmap) kept.get(GetSocial.getInstance());
        assertEquals(GetSocial.getController().getActivity().getWindow().getDecorView().getWidth(), screenshot.getWidth());

        Map<String, String> properties = new HashMap<>();
        properties.put("tags", "replay");
        GetSocial.getInstance().openPostView(properties, screenshot);
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof PostView));
        assertSame(screenshot, ((PostView) GetSocial.getController().getCurrentContentView()).imageBitmap);
        // Back from the post view lands on a feed filtered by the tags given in the properties
        // map.
        assertTrue(GetSocial.getInstance().handleBackButtonPressed());
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof Activities));
        assertEquals("replay", ((Activities) GetSocial.getController().getCurrentContentView()).tags);
    }

    /** A post from the post view that fails (the game's content hook refuses it) leaves its button enabled for another try. */
    @Test
    public void aFailedPostFromThePostViewCanBeSentAgain() throws Exception {
        // The content listener returns null for any content, which the post is expected to fail
        // on.
        GetSocial.getInstance().setOnUserGeneratedContentListener((source, content) -> null);
        GetSocial.getInstance().openPostView(new HashMap<>(), null);
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof PostView));
        PostView view = (PostView) GetSocial.getController().getCurrentContentView();
        view.editText.setText("Lost pass");

        view.post.performClick();
        assertTrue(GameStart.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // After the failure dialog the button is still enabled, and the server holds no post.
        assertTrue(view.post.isEnabled());
        assertEquals(0, feed().size());
    }

    @Test
    public void postingFailsBeforeInitialisationAndWithNothingToPost() throws Exception {
        // Empty text with no image fails even though the SDK is initialised.
        assertTrue(post("", null, null, null, null).startsWith("failed: "));
        assertEquals(0, feed().size());

        // In a new process, before the SDK has signed in, nothing is sent at all.
        String game = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
        String user = me();
        GameStart.newProcess();
        assertTrue(post("Too early", null, null, null, null).startsWith("failed: "));
        assertEquals(0, feed(game, user).size());
    }

    @Test
    public void theFeedsInputPostsTrimmedTextOnTopAndIgnoresBlankText() throws Exception {
        assertEquals("ok", post("First", null, null, null, null));
        Activities view = openFeed(ActivitiesViewBuilder.construct(), 1);

        // Blank text is not posted: the input stays enabled, as it is only while a post is sent.
        type(view.input, "   ");
        described(view.input, "Post Button").performClick();
        assertTrue(view.input.isEnabled());
        // The server still holds just the one earlier post.
        assertEquals(1, feed().size());

        // Padded text is trimmed before posting and lands at index 0, above the older post.
        type(view.input, "  Second  ");
        described(view.input, "Post Button").performClick();
        assertTrue(GameStart.await(() -> view.discussionAdapter.getCount() == 2));
        assertEquals("Second", view.discussionAdapter.getItem(0).getText());
        assertEquals("First", view.discussionAdapter.getItem(1).getText());
        // The input is cleared after a successful post.
        assertEquals("", view.input.getText());
        assertEquals(2, feed().size());
    }

    @Test
    public void likeThenUnlikeFromTheFeedRowReachTheServerAndTheLikersList() throws Exception {
        assertEquals("ok", post("Like me", null, null, null, null));
        Activities view = openFeed(ActivitiesViewBuilder.construct(), 1);
        // The entity is held so its like status can be checked right after the click, before the
        // server confirms.
        im.getsocial.sdk.core.resources.entities.Activity activity = view.discussionAdapter.getItem(0);
        String guid = activity.getGuid();
        im.getsocial.sdk.core.UI.components.Activity row = row(view, "Like me");

        described(row, "Activity Like").performClick();
        // isLiked changes at once, while the server's count is polled.
        assertTrue(activity.getLikeStatus().isLiked());
        assertTrue(GameStart.await(() -> activityOnServer(guid).getAsJsonObject("likesCount").getAsJsonObject("data").get("numberOfLikes").getAsInt() == 1));
        // The Likes link is kept now so its visibility can be checked after the unlike.
        View likes = described(row, "Likes");

        // The likes link opens the likers, read from the server.
        likes.performClick();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof CoreEntityList));
        CoreEntityList likers = (CoreEntityList) GetSocial.getController().getCurrentContentView();
        assertTrue(GameStart.await(() -> likers.users.size() == 1));
        assertEquals(me(), likers.users.get(0).getGuid());
        assertTrue(GetSocial.getInstance().handleBackButtonPressed());
        // Back from the likers list returns to the same feed instance.
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() == view));

        described(row, "Activity Like").performClick();
        assertFalse(activity.getLikeStatus().isLiked());
        assertTrue(GameStart.await(() -> activityOnServer(guid).getAsJsonObject("likesCount").getAsJsonObject("data").get("numberOfLikes").getAsInt() == 0));
        // With zero likes the Likes link is hidden.
        assertEquals(View.GONE, likes.getVisibility());
    }

    @Test
    public void withTheServerGoneALikeIsRefusedAndTheFeedShowsTheLostConnection() throws Exception {
        assertEquals("ok", post("Offline", null, null, null, null));
        Activities view = openFeed(ActivitiesViewBuilder.construct(), 1);
        im.getsocial.sdk.core.UI.components.Activity row = row(view, "Offline");

        server.stop();
        // Stopping the server drops the WAMP connection. The test waits for isConnected to turn
        // false before clicking.
        assertTrue(GameStart.await(() -> !GSWAMPClient.getInstance().isConnected()));
        described(row, "Activity Like").performClick();
        assertTrue(GameStart.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The dialog shows the localised no-connection string, and the like is not applied
        // locally.
        assertEquals(Localisation.getLanguageStrings().NoInternetConnection,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(view.discussionAdapter.getItem(0).getLikeStatus().isLiked());

        // A refresh clears the list; its failed fetch leaves the lost connection shown instead.
        view.refresh();
        assertTrue(GameStart.await(() -> !view.loading));
        assertEquals(0, view.discussionAdapter.getCount());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
        // told becomes true if any MultiTextView in the empty view shows the connection-lost
        // title.
        boolean told = false;
        for (MultiTextView shown : all(view.emptyView, MultiTextView.class)) {
            told |= Localisation.getLanguageStrings().ConnectionLostTitle.equals(shown.getText());
        }
        assertTrue(told);
    }

    @Test
    public void aCommentFromTheDetailViewReachesTheServerAndItsList() throws Exception {
        assertEquals("ok", post("Comment on me", null, null, null, null));
        Activities feed = openFeed(ActivitiesViewBuilder.construct(), 1);
        String guid = feed.discussionAdapter.getItem(0).getGuid();

        // Clicking the row opens the detail view. That is the content class Activity, not the row
        // component of the same name.
        row(feed, "Comment on me").performClick();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof Activity));
        Activity detail = (Activity) GetSocial.getController().getCurrentContentView();

        // A single space counts as blank, so nothing is posted and the input stays enabled.
        type(detail.input, " ");
        described(detail.input, "Post Button").performClick();
        assertTrue(detail.input.isEnabled());
        // The trailing space is trimmed when the comment is posted.
        type(detail.input, "Nice play ");
        described(detail.input, "Post Button").performClick();
        CommentList comments = detail.comments;
        // The count is 2: the activity itself at index 0 and the new comment at index 1.
        assertTrue(GameStart.await(() -> comments.getAdapter().getCount() == 2));
        assertEquals("Nice play", ((im.getsocial.sdk.core.resources.entities.Activity) comments.getAdapter().getItem(1)).getText());
        // The feed's entity updates its comment count too, while the feed still holds a single
        // activity.
        assertEquals(1, feed.discussionAdapter.getItem(0).getCommentsSummary().getNumberOfComments());
        assertEquals(1, activityOnServer(guid).getAsJsonObject("commentsCount").getAsJsonObject("data").get("numberOfComments").getAsInt());
        assertEquals(1, feed().size());
    }

    @Test
    public void theDetailViewShowsTheLatestFiveCommentsAndLoadsOlderOnesFromItsBar() throws Exception {
        assertEquals("ok", post("Many comments", null, null, null, null));
        // Reads the activity's GUID from the first feed item's nested data.
        String guid = feed().get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("activity")
                .getAsJsonObject("data").get("guid").getAsString();
        // Six comments are added through the Discuss operation, without the UI. Each one is
        // awaited before the next, so their order is fixed.
        for (int i = 1; i <= 6; i++) {
            Discuss discuss = new Discuss();
            discuss.target = guid;
            discuss.comment = "Comment " + i;
            final boolean[] done = {false};
            discuss.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    done[0] = true;
                }

                @Override
                protected void onFailure(OperationBase operation) {
                }
            });
            OperationHandler.getInstance().execute(discuss);
            assertTrue(GameStart.await(() -> done[0]));
        }

        Activities feed = openFeed(ActivitiesViewBuilder.construct(), 1);
        im.getsocial.sdk.core.UI.components.Activity feedRow = row(feed, "Many comments");
        described(feedRow, "Comments").performClick();
        assertTrue(GameStart.await(() -> GetSocial.getController().getCurrentContentView() instanceof Activity));
        Activity detail = (Activity) GetSocial.getController().getCurrentContentView();
        CommentList comments = detail.comments;
        // Six items: the activity at 0 and the latest five comments, Comment 2 to Comment 6, at
        // indexes 1 to 5.
        assertTrue(GameStart.await(() -> comments.getAdapter().getCount() == 6));
        for (int i = 1; i <= 5; i++) {
            assertEquals("Comment " + (i + 1), ((im.getsocial.sdk.core.resources.entities.Activity) comments.getAdapter().getItem(i)).getText());
        }

        // Opened from the comments link it shows the latest at the bottom; the user scrolls up.
        comments.setSelection(0);
        // The bar under the activity, its last part, asks for the older comments.
        im.getsocial.sdk.core.UI.components.Activity top = row(detail, "Many comments");
        // The bar that loads older comments is taken as the row's last child.
        View more = top.getChildAt(top.getChildCount() - 1);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Loading older comments adds Comment 1, for seven items, at index 1 right under the
        // activity. The bar then hides because nothing older remains.
        assertTrue(GameStart.await(() -> comments.getAdapter().getCount() == 7));
        assertEquals("Comment 1", ((im.getsocial.sdk.core.resources.entities.Activity) comments.getAdapter().getItem(1)).getText());
        assertTrue(GameStart.await(() -> more.getVisibility() == View.GONE));
    }

    @Test
    public void loadMoreBringsOlderPagesThenNewerPostsOnTop() throws Exception {
        // 17 posts against a first page of 15, so the first page runs from Post 17 down to Post 3.
        for (int i = 1; i <= 17; i++) assertEquals("ok", post("Post " + i, null, null, null, null));
        Activities view = openFeed(ActivitiesViewBuilder.construct(), 15);
        assertEquals("Post 17", view.discussionAdapter.getItem(0).getText());
        assertEquals("Post 3", view.discussionAdapter.getItem(14).getText());

        final List<Integer> added = new ArrayList<>();
        // loadMore(false, …) fetches older items and reports how many it added: first 2 (Post 2
        // and Post 1), then 0 once the end is reached.
        view.loadMore(false, added::add);
        assertTrue(GameStart.await(() -> added.size() == 1));
        assertEquals(2, (int) added.get(0));
        assertEquals(17, view.discussionAdapter.getCount());
        assertEquals("Post 1", view.discussionAdapter.getItem(16).getText());

        view.loadMore(false, added::add);
        assertTrue(GameStart.await(() -> added.size() == 2));
        assertEquals(0, (int) added.get(1));

        assertEquals("ok", post("Post 18", null, null, null, null));
        // loadMore(true, …) fetches newer items: Post 18 is added at the top, reporting 1 and
        // making 18 in all.
        view.loadMore(true, added::add);
        assertTrue(GameStart.await(() -> added.size() == 3));
        assertEquals(1, (int) added.get(2));
        assertEquals("Post 18", view.discussionAdapter.getItem(0).getText());
        assertEquals(18, view.discussionAdapter.getCount());
    }
}
