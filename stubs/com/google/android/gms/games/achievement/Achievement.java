// Stand-in for Play Games' Achievement (obfuscated getter names kept; not the real library).
package com.google.android.gms.games.achievement;

public final class Achievement
{
    private final String id;
    private final int type;
    private final int state;
    private final int currentSteps;
    private final int totalSteps;

    /** type: 0 binary, 1 incremental; state: 0 unlocked, 1 revealed. */
    public Achievement(String id, int type, int state, int currentSteps, int totalSteps)
    {
        this.id = id;
        this.type = type;
        this.state = state;
        this.currentSteps = currentSteps;
        this.totalSteps = totalSteps;
    }

    /** Type: 0 binary, 1 incremental. */
    public int c() { return type; }
    /** State: 0 unlocked, 1 revealed. */
    public int m() { return state; }
    /** Current steps (incremental). */
    public int n() { return currentSteps; }
    /** Total steps (incremental). */
    public int j() { return totalSteps; }
    /** Achievement id. */
    public String f_() { return id; }
}
