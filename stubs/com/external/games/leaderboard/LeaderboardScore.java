// Stand-in for a Play Games LeaderboardScore (not the real library).
package com.external.games.leaderboard;

import com.google.android.gms.games.Player;

public final class LeaderboardScore
{
    private final Player holder;
    private final long rawScore;
    private final long rank;

    public LeaderboardScore(Player holder, long rawScore, long rank)
    {
        this.holder = holder;
        this.rawScore = rawScore;
        this.rank = rank;
    }

    public Player getScoreHolder() { return holder; }
    public String getScoreHolderDisplayName() { return holder.getDisplayName(); }
    public long getRawScore() { return rawScore; }
    public long getRank() { return rank; }
}
