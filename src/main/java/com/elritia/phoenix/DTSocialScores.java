/*
 * Declares the achievement and leaderboard operations a scoring backend must supply. Constructing
 * any subclass runs nativeInit, and leaderboard tables are returned to native code through
 * nativeLeaderboardTableCallback.
 */
package com.elritia.phoenix;

public abstract class DTSocialScores
{
    /**
     * Delivers a leaderboard table as name, score and rank arrays; the leaderboard ID here is an
     * int, while the methods below take String IDs.
     */
    protected native void nativeLeaderboardTableCallback(int leaderboardID, String[] playerNames, long[] playerScores, long[] playerRanks);

    public abstract void completeAchievement(String achievementID);

    public abstract int getAchievementProgress(String achievementID);

    public abstract long getLeaderboardRank(String leaderboardID);

    public abstract long getLeaderboardScore(String leaderboardID);

    public abstract void getLeaderboardTable(String leaderboardID, int collection, int playerCentered, int range);

    public abstract void setAchievementProgress(String achievementID, int percCompleted);

    public abstract void showAchievements();

    public abstract void showLeaderboard(String leaderboardID);

    public abstract void showLeaderboards();

    public abstract void submitLeaderboardScore(String leaderboardID, long score);

    public abstract void syncAchievements();

    public abstract void syncScores();

    /**
     * Every subclass constructor reaches nativeInit through this one.
     */
    public DTSocialScores()
    {
        nativeInit();
    }

    private native void nativeInit();
}
