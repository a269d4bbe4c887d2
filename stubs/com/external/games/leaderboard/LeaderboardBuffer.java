// Stand-in for a Play Games LeaderboardBuffer (not the real library).
package com.external.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardBuffer
{
    private final List<Leaderboard> items;

    public LeaderboardBuffer(List<Leaderboard> items) { this.items = new ArrayList<Leaderboard>(items); }

    public int getCount() { return items.size(); }
    public Leaderboard get(int index) { return items.get(index); }
}
