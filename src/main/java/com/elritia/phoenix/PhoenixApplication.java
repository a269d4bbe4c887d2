package com.elritia.phoenix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Application base class that knows the activity currently alive.
 * @nosubgrouping
 */
public class PhoenixApplication extends Application implements Application.ActivityLifecycleCallbacks {
    // The activity currently created and not yet destroyed.
    private Activity activity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate, so the creation of the first activity is already seen.
        registerActivityLifecycleCallbacks(this);
    }

    /** Return the current live activity.
     * @return The current live activity, or null when none is alive.
     */
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming sets it too, so when two activities are alive the one resumed last is returned.
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears it; destroying any other activity leaves it set.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
