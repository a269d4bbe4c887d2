// Stand-in for Play Games' Games entry point (obfuscated names kept; not the real library): there is
// no games server here, so achievements and leaderboards are kept in this process's memory for the
// local player, and loads answer from that state. Screens of the real service don't exist: their
// intents are null.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.external.games.leaderboard.Leaderboard;
import com.external.games.leaderboard.LeaderboardBuffer;
import com.external.games.leaderboard.LeaderboardScore;
import com.external.games.leaderboard.LeaderboardScoreBuffer;
import com.external.games.leaderboard.Leaderboards;
import com.external.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class b
{
    /** Achievement state by id. */
    private static final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
    /** Best score of the local player by leaderboard id. */
    private static final Map<String, Long> scores = new LinkedHashMap<String, Long>();

    /** The signed-in player (made once per install and kept in preferences), or null when not connected. */
    public static Player getCurrentPlayer(com.google.android.gms.common.api.c client)
    {
        if (!client.isConnected())
            return null;
        SharedPreferences prefs = client.getContext().getSharedPreferences("games_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("playerId", null);
        if (id == null)
        {
            // The id is random and kept per install; the real service gives the signed-in
            // account's player.
            id = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
            prefs.edit().putString("playerId", id).commit();
        }
        return new Player(id, "Player " + id.substring(id.length() - 4));
    }

    private static Status status(com.google.android.gms.common.api.c client)
    {
        return new Status(client.isConnected() ? Status.SUCCESS : Status.SIGN_IN_REQUIRED);
    }

    /** Achievements. */
    public static final class g
    {
        /** Achievements screen: none here. */
        public static Intent a(com.google.android.gms.common.api.c client)
        {
            return null;
        }

        /** Unlocks. */
        public static void a(com.google.android.gms.common.api.c client, String id)
        {
            if (!client.isConnected())
                return;
            Achievement old = achievements.get(id);
            // An unknown id becomes a binary achievement here; the real service rejects ids not
            // set up for the game.
            int type = old != null ? old.c() : 0;
            int total = old != null ? old.j() : 1;
            achievements.put(id, new Achievement(id, type, 0, total, total));
        }

        /** Increments; an achievement first seen here is incremental with 100 steps. */
        public static void a(com.google.android.gms.common.api.c client, String id, int steps)
        {
            if (!client.isConnected())
                return;
            Achievement old = achievements.get(id);
            // Likewise, an unknown id becomes incremental with 100 steps here.
            int total = old != null ? old.j() : 100;
            int current = Math.min((old != null ? old.n() : 0) + steps, total);
            achievements.put(id, new Achievement(id, 1, current >= total ? 0 : 1, current, total));
        }

        /** Loads all achievements. */
        public static com.google.android.gms.common.api.d<com.google.android.gms.games.achievement.c.a> b(com.google.android.gms.common.api.c client)
        {
            final Status status = status(client);
            final com.google.android.gms.games.achievement.a buffer =
                new com.google.android.gms.games.achievement.a(new ArrayList<Achievement>(achievements.values()));
            return new com.google.android.gms.common.api.d<com.google.android.gms.games.achievement.c.a>(
                new com.google.android.gms.games.achievement.c.a() {
                    public Status b() { return status; }
                    public com.google.android.gms.games.achievement.a c() { return buffer; }
                });
        }
    }

    /** Leaderboards. */
    public static final class j
    {
        /** All-leaderboards screen: none here. */
        public static Intent a(com.google.android.gms.common.api.c client)
        {
            return null;
        }

        /** Leaderboard screen: none here. */
        public static Intent a(com.google.android.gms.common.api.c client, String leaderboardId)
        {
            return null;
        }

        /** Submits a score; the leaderboard keeps the best one. */
        public static com.google.android.gms.common.api.d<Leaderboards.SubmitScoreResult> a(com.google.android.gms.common.api.c client, String leaderboardId, long score)
        {
            if (client.isConnected())
            {
                Long best = scores.get(leaderboardId);
                // Higher always counts as better; real leaderboards may rank lower scores first,
                // and keep a best per time span.
                if (best == null || score > best)
                    scores.put(leaderboardId, score);
            }
            final Status status = status(client);
            final ScoreSubmissionData data = new ScoreSubmissionData(leaderboardId);
            return new com.google.android.gms.common.api.d<Leaderboards.SubmitScoreResult>(new Leaderboards.SubmitScoreResult() {
                public Status b() { return status; }
                public ScoreSubmissionData getSubmissionData() { return data; }
            });
        }

        /** Top scores, at most maxResults. */
        public static com.google.android.gms.common.api.d<Leaderboards.LoadScoresResult> a(com.google.android.gms.common.api.c client, String leaderboardId, int maxResults)
        {
            return loadScores(client, leaderboardId, maxResults);
        }

        /** Scores around the player (span, collection and reload don't matter with one player). */
        public static com.google.android.gms.common.api.d<Leaderboards.LoadScoresResult> a(com.google.android.gms.common.api.c client, String leaderboardId, int span, int collection, int maxResults, boolean forceReload)
        {
            return loadScores(client, leaderboardId, maxResults);
        }

        /** The leaderboards that have scores. */
        public static com.google.android.gms.common.api.d<Leaderboards.LoadLeaderboardsResult> b(com.google.android.gms.common.api.c client)
        {
            List<Leaderboard> boards = new ArrayList<Leaderboard>();
            if (client.isConnected())
                for (String id : scores.keySet())
                    boards.add(new Leaderboard(id));
            final Status status = status(client);
            final LeaderboardBuffer buffer = new LeaderboardBuffer(boards);
            return new com.google.android.gms.common.api.d<Leaderboards.LoadLeaderboardsResult>(new Leaderboards.LoadLeaderboardsResult() {
                public Status b() { return status; }
                public LeaderboardBuffer getLeaderboards() { return buffer; }
            });
        }

        /** The player's own score. */
        public static com.google.android.gms.common.api.d<Leaderboards.LoadScoresResult> b(com.google.android.gms.common.api.c client, String leaderboardId)
        {
            return loadScores(client, leaderboardId, 1);
        }

        /** The local player is the only one, so the scores are its best score at rank 1, if any. */
        private static com.google.android.gms.common.api.d<Leaderboards.LoadScoresResult> loadScores(com.google.android.gms.common.api.c client, String leaderboardId, int maxResults)
        {
            List<LeaderboardScore> list = new ArrayList<LeaderboardScore>();
            Long best = scores.get(leaderboardId);
            if (client.isConnected() && best != null && maxResults > 0)
                list.add(new LeaderboardScore(getCurrentPlayer(client), best, 1));
            final Status status = status(client);
            final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(list);
            final Leaderboard board = new Leaderboard(leaderboardId);
            return new com.google.android.gms.common.api.d<Leaderboards.LoadScoresResult>(new Leaderboards.LoadScoresResult() {
                public Status b() { return status; }
                public LeaderboardScoreBuffer getScores() { return buffer; }
                public Leaderboard getLeaderboard() { return board; }
            });
        }
    }
}
