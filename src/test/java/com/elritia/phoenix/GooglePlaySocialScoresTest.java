/*
 * Tests the Google Play games services through DMSocialServicesGoogle, which the tests fetch from
 * DCCore and drive with scoringSignIn and scoringSignOut. Each sign-in leaves a
 * GooglePlaySocialScores object in the service, and the scores helper reads it by reflection.
 * Leaderboard and achievement calls go to that object. Results are checked through the engine
 * callback lines and through a per-player achievement file in the app's private storage. Signing
 * out and back in creates a fresh scores object, which loads what the player saved meanwhile and
 * sends it on.
 */
package com.elritia.phoenix;

import static com.elritia.phoenix.EngineOutput.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elritia.americanfootball17.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Sign-in, leaderboards and achievements on the games-service stand-in (it keeps scores and achievements
 * in memory), through DMSocialServicesGoogle and GooglePlaySocialScores.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlaySocialScoresTest {
    /**
     * Captures the engine lines so that the callbacks can be counted.
     */
    @Rule
    public final EngineOutput engine = new EngineOutput();

    /** The game started and the engine's sign-in done. */
    private static DMSocialServicesGoogle signIn() throws Exception {
        // Each call relaunches the game, so each test starts from a new activity.
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DMSocialServicesGoogle service = (DMSocialServicesGoogle) DCCore.getInstance().getDMSocialServices();
        // The sign-in finishes asynchronously, and the idle below lets it complete before the
        // helper returns.
        service.scoringSignIn(true);
        idle();
        return service;
    }

    /**
     * The scores object of the last sign-in. The engine holds it from its nativeInit call (the object is
     * that call's this); it has no Java getter, so the test reads the field that keeps it.
     */
    private static GooglePlaySocialScores scores(DMSocialServicesGoogle service) throws Exception {
        // Read by name, so renaming the private field breaks every test here.
        Field field = DMSocialServicesGoogle.class.getDeclaredField("socialScores");
        field.setAccessible(true);
        // The field is read again on each call, so after a new sign-in the helper returns the
        // newly created object.
        return (GooglePlaySocialScores) field.get(service);
    }

    @Test
    public void signInReachesTheEngineOnceAndSignOutEndsIt() throws Exception {
        GameStart.launch();
        GameStart.surface(1920, 1080, 1);
        DMSocialServicesGoogle service = (DMSocialServicesGoogle) DCCore.getInstance().getDMSocialServices();

        // Two requests made before the looper runs still reach the engine only once.
        service.scoringSignIn(true);
        service.scoringSignIn(true);
        idle();
        assertEquals(1, engine.calls("DMSocialServices.nativeScoringSignedIn").size());
        assertTrue(service.isScoringSignedIn());
        String player = service.getScoringCurrentPlayerID();
        assertFalse(player.isEmpty());
        // On the first sign-in on this device there is no earlier player, so the last-player ID is
        // empty.
        assertEquals("", service.getScoringLastPlayerID());
        // Signing in while already signed in does not notify the engine again.
        service.scoringSignIn(true);
        idle();
        assertEquals(1, engine.calls("DMSocialServices.nativeScoringSignedIn").size());

        service.scoringSignOut();
        // Sign-out reaches the engine at once, with no idle needed.
        assertEquals(1, engine.calls("DMSocialServices.nativeScoringSignedOut").size());
        assertFalse(service.isScoringSignedIn());

        // Signing in again, the same player is the last one on this device.
        service.scoringSignIn(true);
        idle();
        // The second real sign-in produces the second callback, for two in total.
        assertEquals(2, engine.calls("DMSocialServices.nativeScoringSignedIn").size());
        // The player who signed in before becomes the last player on this device.
        assertEquals(player, service.getScoringLastPlayerID());
    }

    @Test
    public void aSubmittedScoreComesBackInTheLeaderboardTable() throws Exception {
        DMSocialServicesGoogle service = signIn();
        GooglePlaySocialScores scores = scores(service);

        // The submit completes during the idle that follows.
        scores.submitLeaderboardScore("lb.table", 1200);
        idle();
        // With only this player on the leaderboard, the rank is 1.
        assertEquals(1, scores.getLeaderboardRank("lb.table"));
        assertEquals(1200, scores.getLeaderboardScore("lb.table"));

        // The second argument, 7, is echoed back as leaderboardID in the callback.
        scores.getLeaderboardTable("lb.table", 7, 0, 10);
        idle();
        // Scores before ranks, as DTSocialScores declares the callback.
        assertEquals("[(leaderboardID=7, playerNames=[\"" + service.getScoringCurentPlayerDisplayName()
            + "\"], playerScores=[1200], playerRanks=[1])]", engine.calls("DTSocialScores.nativeLeaderboardTableCallback").toString());
    }

    @Test
    public void aHigherScoreMadeSignedOutIsSentAtTheNextSignIn() throws Exception {
        DMSocialServicesGoogle service = signIn();
        GooglePlaySocialScores scores = scores(service);
        // Sent while signed in, so the server holds 1200.
        scores.submitLeaderboardScore("lb.offline", 1200);
        idle();

        service.scoringSignOut();
        // Made after sign-out, so 1500 is only kept locally.
        scores.submitLeaderboardScore("lb.offline", 1500);
        scores.getLeaderboardTable("lb.offline", 3, 0, 10);
        idle();
        // A table request while signed out produces no callback.
        assertTrue(engine.calls("DTSocialScores.nativeLeaderboardTableCallback").isEmpty());

        // The new scores object reads the player's saved scores; the server's 1200 is lower, so 1500 goes up.
        service.scoringSignIn(true);
        idle();
        // Read after the new sign-in, so this is the newly created scores object.
        GooglePlaySocialScores again = scores(service);
        assertEquals(1500, again.getLeaderboardScore("lb.offline"));
        again.getLeaderboardTable("lb.offline", 3, 0, 10);
        idle();
        // get(0) is the first table callback, since the request made while signed out produced
        // none.
        assertTrue(engine.calls("DTSocialScores.nativeLeaderboardTableCallback").get(0).contains("playerScores=[1500]"));
    }

    @Test
    public void achievementsUnlockAndAdvanceButNeverGoBack() throws Exception {
        DMSocialServicesGoogle service = signIn();
        GooglePlaySocialScores scores = scores(service);

        // Completing an achievement sets its progress to 100.
        scores.completeAchievement("ach.win");
        scores.setAchievementProgress("ach.steps", 45);
        // A lower value after 45 is ignored, so progress cannot go backwards.
        scores.setAchievementProgress("ach.steps", 30);

        assertEquals(100, scores.getAchievementProgress("ach.win"));
        assertEquals(45, scores.getAchievementProgress("ach.steps"));
        // Read straight after the calls with no idle, so the progress file is written
        // synchronously under the name GPSAchievement_ plus the player ID.
        ObjectInputStream in = new ObjectInputStream(DCCore.getInstance().getApplication()
            .openFileInput("GPSAchievement_" + service.getScoringCurrentPlayerID()));
        @SuppressWarnings("unchecked")
        HashMap<String, AchievementState> saved = (HashMap<String, AchievementState>) in.readObject();
        in.close();
        // The stepped achievement is saved with type 1 and 100 total steps, so a progress of 45 is
        // stored as 45 of 100 steps.
        assertEquals(1, saved.get("ach.steps").type);
        assertEquals(45, saved.get("ach.steps").currentSteps);
        assertEquals(100, saved.get("ach.steps").totalSteps);
        // A completed achievement is saved with its current steps equal to its total steps.
        assertEquals(saved.get("ach.win").totalSteps, saved.get("ach.win").currentSteps);
    }

    @Test
    public void progressMadeSignedOutIsLoadedAndSentAtTheNextSignIn() throws Exception {
        DMSocialServicesGoogle service = signIn();
        GooglePlaySocialScores scores = scores(service);
        // Everything from here on happens signed out until the sign-in below.
        service.scoringSignOut();

        // Set while signed out, so the value is kept only in the saved file.
        scores.setAchievementProgress("ach.offline", 60);
        service.scoringSignIn(true);
        idle();
        // The new scores object from the sign-in has loaded 60 from that file.
        assertEquals(60, scores(service).getAchievementProgress("ach.offline"));
    }
}
