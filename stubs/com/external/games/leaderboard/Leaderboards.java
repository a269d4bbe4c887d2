// Stand-in for the Play Games Leaderboards result types (not the real library).
package com.external.games.leaderboard;

import com.google.android.gms.common.api.f;

public interface Leaderboards
{
    interface LoadLeaderboardsResult extends f
    {
        LeaderboardBuffer getLeaderboards();
    }

    interface LoadScoresResult extends f
    {
        LeaderboardScoreBuffer getScores();
        Leaderboard getLeaderboard();
    }

    interface SubmitScoreResult extends f
    {
        ScoreSubmissionData getSubmissionData();
    }
}
