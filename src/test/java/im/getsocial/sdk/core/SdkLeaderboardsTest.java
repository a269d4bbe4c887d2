/*
 * Tests the SDK's leaderboard calls against a SocialServer started before each test, with a
 * lowest-first "fastest" board added next to the game's "season" board and a first user signed in.
 * Each test calls the GetSocial facade through a helper that hands it a Heard listener and blocks
 * until that listener hears something. It then checks the result, or reads what the server stored
 * for the user. The connectivity tests change Robolectric's active network and broadcast the
 * change, and wait until Internet.isConnected agrees before calling the SDK. The signIn helper
 * comes from SdkNotificationsTest.
 */
package im.getsocial.sdk.core;

import static im.getsocial.sdk.core.SdkNotificationsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elritia.americanfootball17.GameStart;

import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.util.Internet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.socialserver.SocialServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Leaderboards against the stand-in server, which holds the game's "season" board (highest first) and
 * a "fastest" board (lowest first): one board, a page, by ids, scores, and submitting a score.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLeaderboardsTest {
    private SocialServer server;
    /**
     * Guid of the user signed in by setUp; later checks compare score owners against it and read
     * that user's stored score on the server.
     */
    private String first;

    /** What a listener heard: the result, or the exception. */
    static final class Heard<T> implements GetSocial.OnOperationResultListener<T> {
        /**
         * Each field stays null until its callback runs, so a success that delivers null cannot be
         * told apart from nothing heard.
         */
        T result;
        Exception exception;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onFailure(Exception exception) {
            this.exception = exception;
        }

        /**
         * Returns once either field is set. The assertion on GameStart.await turns a timeout into
         * a test failure, and so does a success whose result is null.
         */
        Heard<T> await() throws Exception {
            assertTrue(GameStart.await(() -> result != null || exception != null));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = GameStart.startServer();
        // "ASC" makes this board rank lower values higher; the tests later read direction 1 for
        // it, against 2 for "season".
        server.addLeaderboard("americanfootball17", "fastest", "Fastest drive", "seconds", "ASC", "time");
        // signIn returns the new user's guid, kept as first for comparisons in the tests.
        first = signIn(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submittingAScoreGivesItsRank() throws Exception {
        // With no other scores on the board, the first submission ranks 1. The server's record
        // then keeps the value under data.myScore.data.value.
        assertEquals(Integer.valueOf(1), submit("season", 120).result);
        assertEquals(120, server.read(boardUri("season"), first).getAsJsonObject("data").getAsJsonObject("myScore")
                .getAsJsonObject("data").get("value").getAsInt());
    }

    @Test
    public void oneLeaderboardHasItsMetadataAndMyScoreOnceSubmitted() throws Exception {
        Leaderboard board = leaderboard("season").result;
        assertEquals("season", board.getLeaderboardMetaData().getLeaderboardId());
        assertEquals("Season points", board.getLeaderboardMetaData().getName());
        assertEquals(2, board.getLeaderboardMetaData().getDirection());
        assertTrue(board.getLeaderboardMetaData().isPublished());
        // Nothing has been submitted yet, so the board carries no current score for this user.
        assertNull(board.getCurrentScore());

        submit("season", 70);
        LeaderboardScore mine = leaderboard("season").result.getCurrentScore();
        assertEquals(70, mine.getValue());
        assertEquals(1, mine.getRank());
        assertEquals(first, mine.getUser().getGuid());
    }

    @Test
    public void aPageOfLeaderboardsTakesOffsetAndCount() throws Exception {
        // Offset 0 with count 1 yields only "season", and offset 1 with count 15 yields only
        // "fastest", so the server lists the two boards in that order.
        List<Leaderboard> page = page(0, 1);
        assertEquals(1, page.size());
        assertEquals("season", page.get(0).getLeaderboardMetaData().getLeaderboardId());

        page = page(1, 15);
        assertEquals(1, page.size());
        assertEquals("fastest", page.get(0).getLeaderboardMetaData().getLeaderboardId());
        assertEquals(1, page.get(0).getLeaderboardMetaData().getDirection());
    }

    @Test
    public void leaderboardsByIdsLeaveUnknownIdsOut() throws Exception {
        Heard<List<Leaderboard>> heard = new Heard<>();
        GetSocial.getInstance().getLeaderboards(new HashSet<>(Arrays.asList("fastest", "no-such-board")), heard);

        List<Leaderboard> boards = heard.await().result;
        assertEquals(1, boards.size());
        assertEquals("fastest", boards.get(0).getLeaderboardMetaData().getLeaderboardId());
    }

    @Test
    public void scoresOfAllUsersAndOfOthersAreRankedBestFirst() throws Exception {
        submit("season", 50);
        // The second sign-in replaces the current user, so the next submission belongs to the
        // second user. It ranks 1 because 90 beats the first user's 50 on a highest-first board.
        String second = signIn(new HashMap<String, Object>());
        assertEquals(Integer.valueOf(1), submit("season", 90).result);

        // scoreType 1 lists every user best first: the second user (90) at rank 1, the first (50)
        // at rank 2.
        List<LeaderboardScore> all = scores("season", 1);
        assertEquals(2, all.size());
        assertEquals(second, all.get(0).getUser().getGuid());
        assertEquals(90, all.get(0).getValue());
        assertEquals(2, all.get(1).getRank());
        assertEquals(first, all.get(1).getUser().getGuid());

        // scoreType 2: the users the second one follows (none); 3: everyone else.
        assertEquals(0, scores("season", 2).size());
        List<LeaderboardScore> others = scores("season", 3);
        assertEquals(1, others.size());
        assertEquals(first, others.get(0).getUser().getGuid());
    }

    @Test
    public void aWorseScoreDoesNotReplaceTheBestOne() throws Exception {
        submit("season", 100);
        // A lower score on the highest-first board still reports rank 1, and the kept score stays
        // 100 rather than 40.
        assertEquals(Integer.valueOf(1), submit("season", 40).result);
        assertEquals(100, leaderboard("season").result.getCurrentScore().getValue());

        // On a lowest-first board the lower time is the better one.
        submit("fastest", 30);
        submit("fastest", 45);
        assertEquals(30, leaderboard("fastest").result.getCurrentScore().getValue());
        // 20 is lower than the kept 30, so on "fastest" it replaces it, while 45 before it did
        // not.
        submit("fastest", 20);
        assertEquals(20, leaderboard("fastest").result.getCurrentScore().getValue());
    }

    @Test
    public void anUnknownLeaderboardReachesOnFailure() throws Exception {
        Heard<Leaderboard> heard = leaderboard("no-such-board");
        assertNull(heard.result);
        // The facade hides the server's reason behind a fixed message; the raw call below keeps
        // it.
        assertEquals("Could not get leaderboard", heard.exception.getMessage());

        // The raw form (the Unity bridge's) hands on the server's error reply.
        final String[] error = new String[1];
        RawData.getLeaderboard("no-such-board", new OnRawDataListener() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailure(String message) {
                error[0] = message;
            }
        });
        assertTrue(GameStart.await(() -> error[0] != null));
        assertTrue(error[0], error[0].contains("no such leaderboard"));

        // A submission that fails is queued for a later try, which its listener hears as a failure.
        assertEquals("Operation queued", submit("no-such-board", 10).exception.getMessage());
    }

    @Test
    public void withoutAConnectionReadsFailAndSubmissionsAreQueued() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the active network alone is not enough: the broadcast lets the SDK learn of the
        // change, and the await confirms it did before any call is made.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(GameStart.await(() -> !Internet.isConnected()));

        // A read fails at once with the disconnected exception. A submission instead reports
        // "Operation queued", and the server's myScore data stays JSON null.
        assertTrue(leaderboard("season").exception instanceof GetSocialInternetDisconnectedException);
        assertEquals("Operation queued", submit("season", 60).exception.getMessage());
        assertTrue(server.read(boardUri("season"), first).getAsJsonObject("data").get("myScore")
                .getAsJsonObject().get("data").isJsonNull());
    }

    @Test
    public void backOnlineOverWifiSubmissionsStillGoOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(GameStart.await(() -> !Internet.isConnected()));

        // A connected Wi-Fi network, broadcast the same way, brings Internet.isConnected back to
        // true before the submission.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(GameStart.await(() -> Internet.isConnected()));
        // Once back online a fresh submission reaches the server and ranks 1, being the only score
        // on the board.
        assertEquals(Integer.valueOf(1), submit("season", 90).result);
    }

    // ---- the jobs as the SDK runs them ----

    private static Heard<Integer> submit(String id, int score) throws Exception {
        // Each helper blocks in await, so callers get a Heard that already holds a result or an
        // exception.
        Heard<Integer> heard = new Heard<>();
        GetSocial.getInstance().submitLeaderboardScore(id, score, heard);
        return heard.await();
    }

    private static Heard<Leaderboard> leaderboard(String id) throws Exception {
        Heard<Leaderboard> heard = new Heard<>();
        GetSocial.getInstance().getLeaderboard(id, heard);
        return heard.await();
    }

    private static List<Leaderboard> page(int offset, int count) throws Exception {
        Heard<List<Leaderboard>> heard = new Heard<>();
        GetSocial.getInstance().getLeaderboards(offset, count, heard);
        return heard.await().result;
    }

    private static List<LeaderboardScore> scores(String id, int scoreType) throws Exception {
        Heard<List<LeaderboardScore>> heard = new Heard<>();
        // Always asks for the first 15 scores of the given type; each test here has at most two.
        GetSocial.getInstance().getLeaderboardScores(id, 0, 15, scoreType, heard);
        return heard.await().result;
    }

    private static String boardUri(String id) {
        // Builds the server-side path of a board from the APP guid held by the Session, matching
        // the path the server's read expects.
        return "games/" + Session.getInstance().get(Session.Entity.Type.APP).getGuid() + "/leaderboards/" + id;
    }
}
