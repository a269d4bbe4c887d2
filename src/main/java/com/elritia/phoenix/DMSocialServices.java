package com.elritia.phoenix;

import android.app.Activity;
import android.content.Intent;

/**
 * Base class for scoring-service drivers; the lifecycle hooks default to doing nothing, so
 * subclasses override only the ones they need.
 */
public abstract class DMSocialServices
{
    //
    // Notify that the player has signed in
    //
    native protected void nativeScoringSignedIn();

    //
    // Notify that the player has signed out
    //
    native protected void nativeScoringSignedOut();

    //
    // Start the scoring driver
    //
    public void start(Activity activity) {}

    //
    // Stop the scoring driver
    //
    public void stop(Activity activity) {}

    //
    // Pause the scoring driver
    //
    public void pause(Activity activity) {}

    //
    // Resume the scoring driver
    //
    public void resume(Activity activity) {}

    //
    // Update the driver
    //
    public void update(Activity activity) {}

    //
    // Destroy the driver
    //
    public void destroy(Activity activity) {}

    //
    // Activity result
    //
    public void activityResult(int requestCode, int resultCode, Intent data) {}

    //
    // Sign in to the service
    //
    public abstract void scoringSignIn(boolean withUI);

    //
    // Sign out from the service
    //
    public abstract void scoringSignOut();

    //
    // Return whether the scoring service is supported
    //
    public abstract boolean isScoringSupported();

    //
    // Return whether the player is currently signed in
    //
    public abstract boolean isScoringSignedIn();

    //
    // Return whether the player is currently in the process of signing in
    //
    public abstract boolean isScoringSigningIn();

    //
    // Get the current scoring player ID
    //
    public abstract String getScoringCurrentPlayerID();

    //
    // Get the last known scoring player ID
    //
    public abstract String getScoringLastPlayerID();

    //
    // Get the current player display name
    //
    public abstract String getScoringCurentPlayerDisplayName();

    //
    // Constructor
    //
    public DMSocialServices()
    {
        // Runs from the base constructor before any subclass fields are set, so native code must
        // not rely on subclass state during this call.
        nativeInit();
    }

    //
    // Native initialisation
    //
    private native void nativeInit();
}
