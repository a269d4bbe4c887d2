// Stand-in for Play Games' Achievements API types (obfuscated names kept; not the real library).
package com.google.android.gms.games.achievement;

public interface c
{
    /** Result of loading the achievements. */
    interface a extends com.google.android.gms.common.api.f
    {
        /** The loaded achievements. */
        com.google.android.gms.games.achievement.a c();
    }
}
