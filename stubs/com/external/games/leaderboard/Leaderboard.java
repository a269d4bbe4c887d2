// Stand-in for a Play Games Leaderboard (not the real library).
package com.external.games.leaderboard;

public final class Leaderboard
{
    private final String leaderboardId;

    public Leaderboard(String leaderboardId) { this.leaderboardId = leaderboardId; }

    public String getLeaderboardId() { return leaderboardId; }
}
