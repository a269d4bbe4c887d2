// Stand-in for a Play Games ScoreSubmissionData (not the real library).
package com.external.games.leaderboard;

public final class ScoreSubmissionData
{
    private final String leaderboardId;

    public ScoreSubmissionData(String leaderboardId) { this.leaderboardId = leaderboardId; }

    public String getLeaderboardId() { return leaderboardId; }
}
