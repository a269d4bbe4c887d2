// Stand-in for a Play Games LeaderboardScoreBuffer (not the real library).
package com.external.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardScoreBuffer
{
    private final List<LeaderboardScore> items;

    public LeaderboardScoreBuffer(List<LeaderboardScore> items) { this.items = new ArrayList<LeaderboardScore>(items); }

    public int getCount() { return items.size(); }
    public LeaderboardScore get(int index) { return items.get(index); }
}
