package com.elritia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;

import java.io.IOException;

/** Class providing core functionality for google compiles.
 * @nosubgrouping
 */
public class DCCoreGoogle extends DCCore {
    /** Constructor. */
    public DCCoreGoogle(Activity activity, Bundle savedInstanceState) {
        // Call super constructor.
        super(activity, savedInstanceState);
    }

    /** Update DCCoreGoogle. */
    @Override
    public void update() {
        // Block regular game updating if any download is currently in progress.
        // Update the google store object.
        if (DDStoreGoogle.getInstance() != null) {
            DDStoreGoogle.getInstance().update();
        }

        // Regularly update the remote notifications object.
        GoogleRemoteNotifications.getInstance().saveRegistrationId();

        // Check for downloading state.
        DCExpansionDownloader downloader = DCExpansionDownloader.getInstance();
        // While the expansion download is incomplete, or its state is not 5, the regular game
        // update is replaced by download progress reporting.
        if (downloader != null && (!downloader.isComplete() || downloader.getStatus() != 5)) {
            downloader.showPermissionRationale();
            final DownloadProgressInfo progressInfo = downloader.getProgressInfo();
            if (progressInfo != null) {
                nativeUpdateDownload(downloader.getStatus(), progressInfo.b, progressInfo.a, progressInfo.d, progressInfo.c);
            } else {
                // With no progress info yet, this reports 0 of 1 with zero progress, so no
                // division by zero happens downstream.
                nativeUpdateDownload(downloader.getStatus(), 0, 1, 0.0f, 0);
            }
        } else {
            // Call the super update function.
            super.update();
        }
    }

    /** Build early google packages. */
    @Override
    public void buildEarlyModules() {
        // Build super early modules.
        super.buildEarlyModules();

        // Create google licencing module.
        if (licencing == null) {
            licencing = new DCLicensingGoogle();
        }

        // Create the google social services module.
        if (socialServices == null) {
            socialServices = new DMSocialServicesGoogle();
        }
    }

    /** Build google package modules if non-existing. */
    @Override
    public void buildModules() {
        // Create google file module.
        if (file == null) {
            file = new DCFileGoogle();
        }

        // Create the app rate module.
        if (appRate == null) {
            appRate = new DCAppRateGoogle();
        }

        // Build super modules.
        super.buildModules();
    }

    /** Finish phoenix initialisation. */
    @Override
    public void finishInitialisation() {
        // Initialise the downloader module if required.
        Activity activity = getActivity();
        // The downloader and store are created before super.finishInitialisation, so the first
        // update can already see them.
        DCExpansionDownloader.initialize(activity);

        // Create the Google store and start licensing.
        DDStoreGoogle.createInstance();
        licencing.initialize();

        // Check if advertising tracking is enabled and set the device unique id appropriately.
        Thread advertisingThread = new Thread(new Runnable() { public final void run() {
            // Create the disable runnable.
            final DCPlatform dcPlatform = getDCPlatform();
            final Runnable disableAdvertising = new Runnable() { public final void run() {
                dcPlatform.disableAdvertisingID();
            }};

            // Get the advertising information on the background thread.
            com.ads.library.services.identifier.AdvertisingIdReader.AdvertisingInfo info = null;
            try {
                info = com.ads.library.services.identifier.AdvertisingIdReader.getAdvertisingInfo(getActivity());
            } catch (IOException | com.google.android.gms.common.e | com.google.android.gms.common.d e) {
                DCCore.runOnUiThread(disableAdvertising);
                return;
            }
            final String advertisingID = info.getId();

            // Check if the user has limited advertising tracking.
            if (!info.isLimitAdTrackingEnabled()) {
                DCCore.runOnUiThread(new Runnable() { public final void run() {
                    dcPlatform.enableAdvertisingID(advertisingID);
                }});
            } else {
                DCCore.runOnUiThread(disableAdvertising);
            }
        }});
        advertisingThread.start();

        // Finish.
        super.finishInitialisation();
    }

    /** Resume DCCoreGoogle.
     * @param activity The current activity.
     */
    @Override
    public void resume(Activity activity) {
        // Resume super app activity.
        super.resume(activity);

        // Make sure we have an instance of the download objects.
        DCExpansionDownloader downloader = DCExpansionDownloader.getInstance();
        if (downloader != null) {
            downloader.connect();
        }
    }

    /** Destroy DCCoreGoogle.
     * @param activity The current activity.
     */
    @Override
    public void destroy(Activity activity) {
        super.destroy(activity);
        DCExpansionDownloader downloader = DCExpansionDownloader.getInstance();
        if (downloader != null) {
            downloader.disconnect();
        }
    }

    /** Process an activity result.
     * @param requestCode Code supplied in startActivityForResults.
     * @param resultCode The code supplied by the data source.
     * @param data The intent with a response packages.
     */
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Process activity result for google store.
        if (DDStoreGoogle.getInstance() != null) {
            DDStoreGoogle.getInstance().activityResult(requestCode, resultCode, data);
        }

        // Process core activity result.
        super.activityResult(requestCode, resultCode, data);
    }

    /** Process a permission result.
     * @param requestCode Code supplied in requestPermissions.
     * @param permissions Name of the permission requested for processing.
     * @param grantResults The result of the permission request.
     */
    @Override
    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // File module permission request.
            case 19054:
                ((DCFileGoogle)file).permissionResult(grantResults);
                break;
            // Expansion downloader permission request.
            case 32496:
                DCExpansionDownloader.getInstance().onPermissionResult(grantResults);
                break;
        }
    }

    /** Returns the name of the platform.
     * @return The name of the platform.
     */
    @Override
    public String getPlatformName() {
        return "Google";
    }

    // Native Methods.
    private native void nativeUpdateDownload(int status, long downloaded, long total, float progress, long timeRemaining);
}
