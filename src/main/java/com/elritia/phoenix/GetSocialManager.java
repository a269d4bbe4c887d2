package com.elritia.phoenix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import im.getsocial.sdk.core.GetSocial;

/** The engine's hook into the social SDK.
 * @nosubgrouping
 */
public class GetSocialManager {
    // The manifest meta-data entry that holds the social SDK's app key.
    public static final String APP_KEY_META_DATA = "com.elritia.phoenix.GetSocialAppKey";

    // The single instance.
    private static GetSocialManager instance = null;

    // Whether the SDK has been handed the app key.
    private boolean started = false;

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
    public void pause() {
        // Unlike resume, this calls the SDK whether or not it was started.
        GetSocial.getInstance().onPause();
    }

    /** Resume the social SDK.
     * @param activity The current activity.
     */
    public void resume(Activity activity) {
        // The SDK is started on the first resume, once there is an activity; without an app key
        // in the manifest it is never started.
        if (!started) {
            Bundle metadata = DCCore.getInstance().getMetadataBundle();
            String appKey = metadata != null ? metadata.getString(APP_KEY_META_DATA) : null;
            if (appKey != null) {
                // Set before init reports back, so a failed init is not tried again on a later
                // resume.
                started = true;
                GetSocial.getInstance().init(activity, appKey, new GetSocial.OperationObserver() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("GetSocialManager", "Social SDK initialised.");
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.w("GetSocialManager", "Social SDK failed to initialise: " + error);
                    }
                });
            }
        }
        // onResume runs on every resume, even when the SDK was never started for lack of an app
        // key.
        GetSocial.getInstance().onResume(activity);
    }

    /** Let the social SDK handle a back press first.
     * @return Whether the social SDK used the back press.
     */
    public boolean backPressed() {
        // Called whether or not the SDK was started.
        return GetSocial.getInstance().handleBackButtonPressed();
    }
}
