package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player, the host program that loads the social SDK's Unity bridge; not Unity.
 * Only what the bridge uses of it: the activity that the host sets before it calls the bridge.
 */
public class UnityPlayer {
    /** The host's current activity. */
    public static Activity currentActivity;
}
