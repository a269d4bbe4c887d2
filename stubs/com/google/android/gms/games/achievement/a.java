// Stand-in for Play Games' AchievementBuffer (obfuscated names kept; not the real library).
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public final class a
{
    private final List<Achievement> items;

    public a(List<Achievement> items) { this.items = new ArrayList<Achievement>(items); }

    /** Count. */
    public int b() { return items.size(); }
    /** Item at index. */
    public Achievement b(int index) { return items.get(index); }
}
