package com.elritia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.NativeCrashManager;

/** Class providing core functionality.
 * @nosubgrouping
 */
public abstract class DCCore {
    /** Last static instance of DCCore. */
    private static volatile DCCore instance = null;
    /** Initializer for DCCore static instance. */
    private static volatile CoreInitializer initializer = null;
    /** Whether or not the app has terminated on the OS incorrectly. */
    public boolean abnormalTerminated = false;

    // Whether the package modules and surface have been initialised.
    private boolean modulesBuilt = false;
    // Whether or not a back press is pending.
    private boolean backPressPending = false;
    // The last GL context.
    private GL10 glContext = null;
    // The last width and height values.
    private int lastScreenWidth = 0;
    private int lastScreenHeight = 0;
    // The current width and height values.
    private int screenWidth = 0;
    private int screenHeight = 0;
    // Whether the surface was wider than it was tall when first started.
    private boolean portrait = false;
    // The screenshot parameters.
    private int screenshotWidth = 0;
    private float screenshotQuality = 0f;
    // Current application instance.
    private PhoenixApplication application = null;
    // Current meta bundle.
    private Bundle metadata = null;
    // Any pending error reports waiting for http manager to initialise.
    private ArrayList<ErrorReport> pendingErrorReports = new ArrayList<ErrorReport>();
    // Current raised error code.
    private int errorCode = 0;
    // Initialised common package modules.
    /** Phoenix licencing. */
    protected DCLicensing licencing = null;
    /** Phoenix file IO. */
    protected DCFile file = null;
    /** Phoenix input. */
    protected DCInput input = null;
    /** Phoenix platform. */
    protected DCPlatform platform = null;
    /** Phoenix application. */
    protected DCApp app = null;
    /** Phoenix reachability. */
    protected DCReachability reachability = null;
    /** Phoenix http connections. */
    protected DCHttpManager httpManager = null;
    /** Phoenix audio. */
    protected DCAudio audio = null;
    /** Phoenix app rate */
    protected DCAppRate appRate = null;
    /** Social services. */
    protected DMSocialServices socialServices = null;
    /** Advertising. */
    protected DMAdvertising advertising = null;
    /** Notifications. */
    protected DMNotifications notifications = null;
    /** Tracking. */
    protected DCTracking tracking = null;

    /** DCCore initializer used to create the core instance. */
    public interface CoreInitializer {
        /** Function to create the DCCore object. */
        public DCCore create(Activity activity, Bundle savedInstanceState);
    }

    // An error report sent as a post request to the error logging server.
    private final class ErrorReport {
        // Type of error report.
        private String errorType;
        // Error report details.
        private String errorDetails;

        // Error report constructor.
        private ErrorReport(String type, String details) {
            errorType = type; errorDetails = details;
        }

        // Function identifies if we can send error reports.
        public boolean isReady() {
            // Reports can be sent only after buildModules has created both the app and http
            // modules. Before that, sendErrorReport queues them.
            return DCCore.getInstance().getDCApp() != null && DCCore.getInstance().getDCHttpManager() != null;
        }

        // Function sends the error report.
        public final void send() {
            if (isReady()) {
                DCApp app = DCCore.getInstance().getDCApp();
                String lineSep = System.lineSeparator();
                // The report is newline-separated plain text: package name, type, details, app
                // name, version, device, then OS release. It is posted with a 30000 ms timeout.
                byte[] data = (app.getPackageName() + lineSep + errorType + lineSep + errorDetails + lineSep + "App name: " + app.getAppName() + "(" + app.getAppFullName() + ")" + lineSep +
                        "App version: " + app.getCurrentVersion() + lineSep + "Device name: " + Build.MANUFACTURER + " " + Build.MODEL + lineSep + "OS: " + Build.VERSION.RELEASE).getBytes();
                DCCore.getInstance().getDCHttpManager().request("http://reports.example/reportruntimeerror", DCHttpConnection.HttpMethod.METHOD_POST.ordinal(), null, data, 30000, false);
            }
        }
    }

    /** Construct the core.
     * @param activity The primary activity of the app.
     * @param savedInstanceState Saved instance bundle.
     */
    public DCCore(Activity activity, Bundle savedInstanceState) {
        application = (PhoenixApplication) activity.getApplication();

        // Read the meta-data bundle from the app's manifest.
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager != null) {
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {}
            if (applicationInfo != null) {
                metadata = applicationInfo.metaData;
            }
        }

        // FacebookManager is created during construction, before any modules exist.
        FacebookManager.getInstance().create(activity, savedInstanceState);
    }

    /** Set the initializer for DCCore.
     * @param initializer An implemented and assigned CoreInitializer object.
     */
    protected static void setInitializer(CoreInitializer initializer) {
        DCCore.initializer = initializer;
    }

    /** Return an instance of the active DCCore or null.
     * @return An instance of the active DCCore or null.
     */
    public static DCCore getInstance() {
        return instance;
    }

    /** Create or return an instance of the active DCCore.
     * @param activity The primary activity of the app.
     * @param savedInstanceState Saved instance bundle.
     * @return An instance of the active DCCore.
     */
    public static DCCore createInstance(Activity activity, Bundle savedInstanceState) throws Exception {
        // If we already have an active core, there is no need to create a new one.
        if (instance != null)
            return instance;

        // Ensure a initialiser has been set...
        if (initializer == null) {
            throw new Exception("Cannot create a DCCore instance - no initializer has been set!");
        }

        // Create the core instance via the assign initializer.
        instance = initializer.create(activity, savedInstanceState);
        return instance;
    }

    /** Run a runnable on the ui thread.
     * @param runnable The interface runnable process to run.
     */
    public static void runOnUiThread(Runnable runnable)  {
        // Ensure we have access to the current instance and the current activity.
        if (instance != null) {
            Activity activity = instance.getActivity();

            // Run the task on the ui thread.
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    /** Return the last active PhoenixApplication.
     * @return The last active PhoenixApplication. Will usually never by null once a core has been constructed.
     */
    public PhoenixApplication getApplication() {
        return application;
    }

    /** Return the last active PhoenixActivity.
     * @return The last active PhoenixActivity. Will return null if no activity is currently active or if the last activity has been trashed by the system.
     */
    public Activity getActivity() {
        // If we still have a last active application, return its current activity.
        if (application != null) {
            return application.getActivity();
        }
        // No current activity, return null.
        else {
            return null;
        }
    }

    /** Return the bundle obtained from the app's manifest.
     * @return The bundle obtained from the app's manifest (Null if the bundle is not found).
     */
    public Bundle getMetadataBundle() {
        return metadata;
    }

    /** Internal GL method, called by PhoenixSurfaceView when a new surface instance has been created.
     * <p>Note: This function is not called in Java in the main thread – it is not thread safe.</p>
     * <p>Note: Can be called again if we create a new surface without destroying the old one.</p>
     * @param gl Current GL control.
     * @param screenWidth New or current screen width.
     * @param screenHeight New or current screen height.
     */
    public void surfaceChanged(GL10 gl, int screenWidth, int screenHeight) {
        // Set our screen width and height values, keeping the started orientation.
        if (modulesBuilt && ((portrait && screenHeight > screenWidth) || (!portrait && screenWidth > screenHeight))) {
            // Once modules are built, the first orientation is kept by swapping the axes whenever
            // the new surface runs the other way, so native code always sees one aspect. For
            // example, started 1920x1080 and then given 1080x1920, this still stores 1920x1080.
            this.screenWidth = screenHeight;
            this.screenHeight = screenWidth;
        } else {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        // Check if we have a new context, or if the gl arguments have changed at all.
        if (gl != this.glContext || this.screenWidth != this.lastScreenWidth || this.screenHeight != this.lastScreenHeight) {
            this.glContext = gl;
            this.lastScreenWidth = this.screenWidth;
            this.lastScreenHeight = this.screenHeight;

            // Call the correct function if modules have been built or not.
            if (modulesBuilt) {
                // A changed GL context or size after the first build only restarts the native
                // engine; the modules are never rebuilt.
                nativeRestart(this.screenWidth, this.screenHeight);
            } else {
                // Set the portrait flag.
                this.portrait = this.screenWidth > this.screenHeight;

                // Build the package modules and start the game.
                buildModules();
                nativeStart(this.screenWidth, this.screenHeight);
                finishInitialisation();
                modulesBuilt = true;
            }
        }

        // Set the platform device orientation.
        platform.surfaceChanged(this.screenWidth, this.screenHeight);
    }

    /** Internal GL method, called by PhoenixSurfaceView when the surface instance has been made current.
     * <p>Note: This function is not called in Java in the main thread – it is not thread safe.</p>
     * @param gl Current GL control.
     */
    public void surfaceCreated(GL10 gl) {
        nativeRebuild();
    }

    /** Function called every frame when the surface update event is raised.
     * <p>Note: This function is not called in Java in the main thread – it is not thread safe.</p>
     */
    public void surfaceUpdate() {
        // Update input.
        input.updateTouches();

        // Update supported packages.
        Activity activity = getActivity();
        if (advertising != null) {
            advertising.update(activity);
        }
        if (licencing != null) {
            licencing.update();
        }
        if (audio != null) {
            audio.update(activity);
        }
        if (socialServices != null) {
            socialServices.update(activity);
        }

        // Call our update method.
        update();

        // Process back press if state if flagged
        if (backPressPending) {
            // Back presses are deferred to the update tick so the native call runs on the GL
            // thread rather than the UI thread. Several presses within one frame collapse into
            // one.
            nativeBackPressed();
            backPressPending = false;
        }
    }

    /** Update DCCore.
     * <p>Note: This function is not called in Java in the main thread – it is not thread safe.</p>
     */
    public void update() {
        // While an error code is set, the regular native update and report sending are skipped
        // entirely, and only the error update runs.
        if (errorCode == 0) {
            // Update facebook.
            FacebookManager.getInstance().update();

            // Update the native engine.
            nativeUpdate();

            // Check for any pending error reports.
            if (!pendingErrorReports.isEmpty()) {
                // Ensure error reporting is ready before sending error reports.
                for (int i = 0; i < pendingErrorReports.size(); i++) {
                    // Each report sees the same global readiness. If one is not ready, the whole
                    // update returns, and the reports stay queued for the next frame.
                    if (!pendingErrorReports.get(i).isReady()) {
                        return;
                    }
                }

                // Send the error reports.
                for (int i = 0; i < pendingErrorReports.size(); i++) {
                    pendingErrorReports.get(i).send();
                }

                // Clear pending error reports.
                pendingErrorReports.clear();
            }
        } else {
            nativeUpdateError();
        }
    }

    /** Function determining if a video is currently being played.
     * @return Whether or not a video is currently being played.
     */
    public boolean isVideoActive() {
        // These activity casts assume the current activity is a PhoenixActivity and is not null.
        return ((PhoenixActivity)getActivity()).isVideoActive();
    }

    /** Function determining if a video result has been gathered but has not been sent to kit.
     * @return Whether or not a video result has been gathered but has not been sent to kit.
     */
    public boolean isVideoResultWaiting() {
        return ((PhoenixActivity)getActivity()).isVideoResultWaiting();
    }

    /** Function sending the result of a video to kit.
     */
    public void sendVideoResult() {
        ((PhoenixActivity)getActivity()).sendVideoResult();
    }

    /** Method fired when a new intent is detected.
     * <p>Only fired when the app is already running.</p>
     * @param activity The current activity.
     * @param intent The new intent.
     */
    public void newIntent(Activity activity, Intent intent) {
        // Parse notification event...
        if (notifications != null) {
            notifications.newIntent(activity, intent);
        }
    }

    /** Function fired when the activity is being loaded for the first time.
     * @param activity The current activity.
     */
    public void start(Activity activity) {
        // Start supported packages.
        if (socialServices != null) {
            socialServices.start(activity);
        }
        if (advertising != null) {
            advertising.start(activity);
        }
    }

    /** Function fired when the activity is being unloaded.
     * @param activity The current activity.
     */
    public void stop(Activity activity) {
        // Stop supported packages.
        if (socialServices != null) {
            socialServices.stop(activity);
        }
        if (advertising != null) {
            advertising.stop(activity);
        }
    }

    /** Pause DCCore.
     * @param activity The current activity.
     */
    public void pause(Activity activity) {
        // Obviously the app cannot be pending termination if it is paused.
        setAppAlive(false);

        // Pause supported packages.
        if (socialServices != null) {
            socialServices.pause(activity);
        }
        if (input != null) {
            input.pause(activity);
        }
        if (audio != null) {
            audio.pause(activity);
        }
        if (notifications != null) {
            notifications.pause(activity);
        }
        if (advertising != null) {
            advertising.pause(activity);
        }

        // Pause facebook and get social.
        FacebookManager.getInstance().pause();
        GetSocialManager.getInstance().pause();

        // Pause the native engine.
        nativePause();

        // Destroy the context reference.
        glContext = null;
        lastScreenWidth = 0;
        lastScreenHeight = 0;
    }

    /** Resume DCCore.
     * @param activity The current activity.
     */
    public void resume(Activity activity) {
        // Obviously the app is active again.
        setAppAlive(true);

        // Ensure we check extra pack files are ready.
        if (file != null) {
            file.resume(activity);
        }

        // Resume supported packages.
        if (socialServices != null) {
            socialServices.resume(activity);
        }
        if (input != null) {
            input.resume(activity);
        }
        if (audio != null) {
            audio.resume(activity);
        }
        if (notifications != null) {
            notifications.resume(activity);
        }
        if (advertising != null) {
            advertising.resume(activity);
        }

        // Resume facebook and get social.
        FacebookManager.getInstance().resume();
        GetSocialManager.getInstance().resume(activity);

        // Resume the native engine.
        nativeResume();
    }

    /** Destroy DCCore.
     * @param activity The current activity.
     */
    public void destroy(Activity activity) {
        // Destroy supported packages.
        if (socialServices != null) {
            socialServices.destroy(activity);
        }
        if (licencing != null) {
            licencing.destroy();
        }
        if (advertising != null) {
            advertising.destroy(activity);
        }

        // Destroy facebook.
        FacebookManager.getInstance().destroy();
    }

    /** Back press pressed. */
    public void backPressed() {
        // Cancel any advert click pop up if it is displayed.
        if (advertising == null || !advertising.backPressed()) {
            // Allow get social to process the click first.
            if (!GetSocialManager.getInstance().backPressed()) {
                // Assign a back press for the next update tick.
                backPressPending = true;
            }
        }
    }

    /** Reset the timer. (For functions that take too long during game play) */
    public void resetTimer() {
        nativeResetTimer();
    }

    /** Close the app. */
    public void close() {
        // Ensure the app is no longer flagged pending termination.
        setAppAlive(false);

        // Close the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Process an activity result.
     * @param requestCode Code supplied in startActivityForResults.
     * @param resultCode The code supplied by the data source.
     * @param data The intent with a response packages.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (socialServices != null) {
            socialServices.activityResult(requestCode, resultCode, data);
        }
        FacebookManager.getInstance().activityResult(requestCode, resultCode, data);
    }

    /** Process a permission result.
     * @param requestCode Code supplied in requestPermissions.
     * @param permissions Name of the permission requested for processing.
     * @param grantResults The result of the permission request.
     */
    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {}

    /** Save instance state.
     * @param outState The bundle to by modified for the activity entering stopped state.
     */
    public void saveInstanceState(Bundle outState) {
        FacebookManager.getInstance().saveInstanceState(outState);
    }

    /** Set the screen locking/unlocking functionality.
     * @param sleep Whether the display should sleep.
     */
    public void setDisplaySleep(boolean sleep) {
        ((PhoenixActivity)getActivity()).setDisplaySleep(sleep);
    }

    /** Return the screen locking/unlocking functionality.
     * @return Whether the display should sleep.
     */
    public boolean getDisplaySleep() {
        return ((PhoenixActivity)getActivity()).getDisplaySleep();
    }

    /** Take a screenshot of the current view.
     * <p>Note: This function is not called in Java in the main thread – it is not thread safe.</p>
     */
    public void takeScreenshot() {
        ((PhoenixActivity)getActivity()).takeScreenshot();
    }

    /** Setup the API crash manager interface.
     * @param appId The crash manager app id.
     */
    public void setupCrashManager(String appId) {
        // Ensure the HockeyApp manager constants are loaded.
        final Activity activity = getActivity();
        Constants.loadFromContext(activity);

        // Setup the native crash reporting system.
        nativeSetupBreakpad(Constants.FILES_PATH);

        // Check for any native or java crash dump files.
        abnormalTerminated |= NativeCrashManager.checkForCrashFlag();
        NativeCrashManager.handleDumpFiles(activity, appId);
    }

    /** Setup the tracking package.
     * @param appId The analytics app id.
     */
    public void setupTracking(String appId) {
        tracking.setup(getApplication(), appId);
    }

    /** Raise an error.
     * @param code The error code.
     * @param data Any extra data.
     */
    public void raiseError(int code, String data) {
        nativeSetError(code, data);
        // A later raise replaces any earlier code; only one error is tracked at a time.
        errorCode = code;
    }

    /** Clear an error.
     * @param code The error code.
     */
    public void clearError(int code) {
        // The error is cleared only when the code matches the one currently raised. A mismatched
        // code leaves the current error in place.
        if (errorCode == code) {
            errorCode = 0;
        }
    }

    /** Return the platform name.
     * @return The name of the platform.
     */
    public String getPlatformName() {
        return "Unknown";
    }

    /** Return the current width of the view.
     * @return The current width of the view.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /** Return the current height of the view.
     * @return The current height of the view.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /** Get screenshot width.
	 * @return Screen shoot's width.
	 */
    public int getScreenshotWidth() { return screenshotWidth; }

    /** Get screenshot quality.
	 * @return Screenshot's quality
	 */
    public float getScreenshotQuality() { return screenshotQuality; }

    /** Return a static copy of the apps shared preferences.
     * @return A static copy of the apps shared preferences.
     */
    public SharedPreferences getSharedPreferences() {
        return DCCore.getInstance().getApplication().getSharedPreferences("Preferences", 0);
    }

    /** Return the licencing module.
     * @return The licencing module.
     */
    public DCLicensing getDCLicensing() {
        return licencing;
    }

    /** Return the file module.
     * @return The file module.
     */
    public DCFile getDCFile() {
        return file;
    }

    /** Return the input function module.
     * @return The input function module.
     */
    public DCInput getDCInput() {
        return input;
    }

    /** Return the platform function module.
     * @return The platform function module.
     */
    public DCPlatform getDCPlatform() {
        return platform;
    }

    /** Return the app function module.
     * @return The app function module.
     */
    public DCApp getDCApp() {
        return app;
    }

    /** Return the reachability function module.
     * @return The reachability function module.
     */
    public DCReachability getDCReachability() {
        return reachability;
    }

    /** Return the http manager function module.
     * @return The http manager function module.
     */
    public DCHttpManager getDCHttpManager() {
        return httpManager;
    }

    /** Return the audio function module.
     * @return The audio function module.
     */
    public DCAudio getDCAudio() {
        return audio;
    }

    /** Return the app rate function module.
     * @return The app rate function module.
     */
    public DCAppRate getDCAppRate() {
        return appRate;
    }

    /** Return the social services module.
     * @return The social services module.
     */
    public DMSocialServices getDMSocialServices() { return socialServices; }

    /** Return the advertising module.
     * @return The advertising module.
     */
    public DMAdvertising getDMAdvertising() {
        return advertising;
    }

    /** Return the notifications module.
     * @return The notifications module.
     */
    public DMNotifications getDMNotifications() {
        return notifications;
    }

    /** Build early modules. */
    public void buildEarlyModules() {
        // Create advertising module.
        if (advertising == null) {
            advertising = new DMAdvertising();
        }

        // Create analytics module.
        if (tracking == null) {
            tracking = new DCTracking();
        }

        GetSocialManager.getInstance();
    }

    /** Build most of the package modules if non-existing. */
    public void buildModules() {
        // Create the file module and check if we need to manually initialise pack files.
        if (file == null) {
            file = new DCFile();
        }

        // Create the input module.
        if (input == null) {
            input = new DCInput();
        }

        // Create the platform module.
        if (platform == null) {
            platform = new DCPlatform();
        }

        // Create the application module.
        if (app == null) {
            app = new DCApp();
        }

        // Create the reachability module.
        if (reachability == null) {
            reachability = new DCReachability();
        }

        // Create the Http Manager module.
        if (httpManager == null) {
            httpManager = new DCHttpManager();
        }

        // Create the audio module.
        if (audio == null) {
            audio = new DCAudio();
        }
    }

    /** Finish phoenix initialisation. */
    public void finishInitialisation() {
        // Set incoming notification data.
        // (This must be done after the native engine has been started).
        Activity activity = getActivity();
        // This assumes a live activity whose intent is not null, and it runs on the GL thread
        // during the first surfaceChanged.
        Intent startIntent = activity.getIntent();
        notifications = new DMNotifications(activity, startIntent.getAction(), startIntent.getExtras());
        notifications.resume(activity);
        Uri uri = startIntent.getData();
        if (uri != null) {
            nativeOpenUrl(uri.toString());
        }

        // Load the time synchronicity if we have all the required data.
        SharedPreferences sp = getSharedPreferences();
        // The key spellings must match storeTimeSynchronicity exactly.
        if (sp.contains("SyncReceviedTime") && sp.contains("SyncReceivedStartupTime") && sp.contains("SyncTime")) {
            nativeLoadTimeSynchronicity(sp.getLong("SyncReceviedTime", 0), sp.getLong("SyncReceivedStartupTime", 0), sp.getLong("SyncTime", 0));
        }

        // Tell the game engine if we terminated abnormally on the device last time.
        if (abnormalTerminated) {
            app.setAppAbnormalTerminateFlag(true);
        }
    }

    /** Set the screenshot width and quality.
     * @param width The width of the screenshot after resizing.
     * @param quality The screenshot quality.
     */
    public void setScreenshotParameters(int width, float quality) {
        screenshotWidth = width;
        screenshotQuality = quality;
    }

    /** Send an error report.
     * @param errorType The type of error.
     * @param errorDetails Details of the error.
     */
    public void sendErrorReport(String errorType, String errorDetails) {
        // Create a new error report and send it if possible.
        final ErrorReport errorReport = new ErrorReport(errorType, errorDetails);
        if (errorReport.isReady()) {
            errorReport.send();
        } else {
            pendingErrorReports.add(errorReport);
        }
    }

    /** Store time synchronicity data.
     * @param receivedTime The received time.
     * @param receivedStartupTime The received startup time.
     * @param syncTime The time synchronicity.
     */
    public void storeTimeSynchronicity(double receivedTime, double receivedStartupTime, double syncTime) {
        SharedPreferences.Editor spe = getSharedPreferences().edit();
        // The doubles are truncated to long when stored. finishInitialisation widens them back to
        // double, so any fraction is lost.
        spe.putLong("SyncReceviedTime", (long)receivedTime);
        spe.putLong("SyncReceivedStartupTime", (long)receivedStartupTime);
        spe.putLong("SyncTime", (long)syncTime);
        spe.apply();
    }

    /** Reset timer synchronicity data. */
    public void resetTimeSynchronicity() {
        SharedPreferences.Editor spe = getSharedPreferences().edit();
        spe.remove("SyncReceviedTime");
        spe.remove("SyncReceivedStartupTime");
        spe.remove("SyncTime");
        spe.apply();
    }

    /* Function starts or stops an app from being detected as pending termination.
     * @param alive Whether or not the app is active.
     */
    private void setAppAlive(boolean alive) {
        SharedPreferences sp = getSharedPreferences();
        // The flag is written only when it is missing or differs. When it already reads "alive" on
        // a resume, the last run never recorded a pause or close, so that run is marked as an
        // abnormal exit.
        if (!sp.contains("IsAppAlive") || sp.getBoolean("IsAppAlive", false) != alive) {
            SharedPreferences.Editor spe = sp.edit();
            spe.putBoolean("IsAppAlive", alive);
            // commit() writes synchronously, so the flag is on disk before close() kills the
            // process.
            spe.commit();
        } else if (alive) {
            abnormalTerminated = true;
        }
    }

    // Native Methods.
    private native void nativeLoadTimeSynchronicity(double receivedTime, double receivedStartupTime, double syncTime);
    private native void nativeRestart(int screenWidth, int screenHeight);
    private native void nativeStart(int screenWidth, int screenHeight);
    private native void nativeRebuild();
    private native void nativeUpdate();
    private native void nativeUpdateError();
    private native void nativePause();
    private native void nativeResume();
    private native void nativeBackPressed();
    private native void nativeCrash();
    private native void nativeOpenUrl(String url);
    private native void nativeSetError(int code, String data);
    private native void nativeSetupBreakpad(String path);
    private native void nativeResetTimer();
}
