package com.elritia.phoenix;

import android.app.Activity;

/** The engine's hook into the social SDK.
 * @nosubgrouping
 */
public class GetSocialManager {
    // The single instance.
    private static GetSocialManager instance = null;

    /** Return the single instance, creating it on first use.
     * @return The single instance.
     */
    public static GetSocialManager getInstance() {
        if (instance == null) {
            instance = new GetSocialManager();
        }
        return instance;
    }

    /** Pause the social SDK. */
    public void pause() {}

    /** Resume the social SDK.
     * @param activity The current activity.
     */
    public void resume(Activity activity) {}

    /** Let the social SDK handle a back press first.
     * @return Whether the social SDK used the back press.
     */
    public boolean backPressed() {
        return false;
    }
}
