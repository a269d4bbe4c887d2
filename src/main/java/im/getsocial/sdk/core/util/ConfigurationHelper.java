/*
 * Checks at runtime that the app manifest declares what push messaging and notification handling
 * need. For the first problem found, it logs a warning and a manifest snippet that can be pasted
 * in. checkPushConfiguration runs a fixed sequence: the package-specific C2D_MESSAGE permission,
 * four granted permissions, declared receivers, receivers guarded by the SEND permission, and then
 * checkReceiver for the REGISTRATION and RECEIVE actions. checkProxyActivityConfiguration checks
 * separately for an activity that handles the notification intent.
 */
package im.getsocial.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigurationHelper {

    private static final String TAG = ConfigurationHelper.class.getSimpleName();

    /**
     * Returns true only when every check passes; nothing runs after the first failure.
     */
    public static boolean checkPushConfiguration(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        boolean successfullyConfigured = false;

        // The name comes from the package: for com.example.app it is
        // com.example.app.gcm.permission.C2D_MESSAGE. getPermissionInfo throws when no installed
        // manifest declares that permission.
        String permission = packageName + ".gcm.permission.C2D_MESSAGE";
        try {
            packageManager.getPermissionInfo(permission, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Application does not define permission " + permission);
            Log.i(TAG, "You will need to add the following lines to your application manifest:\n" + "<permission android:name=\"" + packageName + ".gcm.permission.C2D_MESSAGE\" android:protectionLevel=\"signature\" />\n" + "<uses-permission android:name=\"" + packageName + ".gcm.permission.C2D_MESSAGE\" />");
            return false;
        }

        // Each granted-permission check fails on any result other than PERMISSION_GRANTED and
        // returns before the later checks run.
        if (packageManager.checkPermission("com.google.android.c2dm.permission.RECEIVE", packageName) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Package does not have permission com.google.android.c2dm.permission.RECEIVE");
            Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n" + "<uses-permission android:name=\"com.google.android.c2dm.permission.RECEIVE\" />");
            return false;
        }

        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Package does not have permission android.permission.INTERNET");
            Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n" + "<uses-permission android:name=\"android.permission.INTERNET\" />");
            return false;
        }

        if (packageManager.checkPermission("android.permission.GET_ACCOUNTS", packageName) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Package does not have permission android.permission.GET_ACCOUNTS");
            Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n" + "<uses-permission android:name=\"android.permission.GET_ACCOUNTS\" />");
            return false;
        }

        if (packageManager.checkPermission("android.permission.WAKE_LOCK", packageName) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "Package does not have permission android.permission.WAKE_LOCK");
            Log.i(TAG, "You can fix this by adding the following to your AndroidManifest.xml file:\n" + "<uses-permission android:name=\"android.permission.WAKE_LOCK\" />");
            return false;
        }

        PackageInfo packageInfo;
        try {
            // GET_RECEIVERS is what makes packageInfo.receivers get filled in.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Could not get receivers for package " + packageName);
            return false;
        }

        ActivityInfo[] receivers = packageInfo.receivers;
        // A null array and an empty array both mean the package declares no receivers.
        if (receivers == null || receivers.length == 0) {
            Log.w(TAG, "No receiver for package " + packageName);
            Log.i(TAG, "You can fix this with the following into your <application> tag:\n" + samplePushConfigurationMessage(packageName));
            return false;
        }

        // Collects the class names of receivers whose required permission is exactly SEND. These
        // are the only receivers checkReceiver accepts later.
        Set<String> allowedReceivers = new HashSet<String>();
        for (ActivityInfo receiver : receivers) {
            if ("com.google.android.c2dm.permission.SEND".equals(receiver.permission)) {
                allowedReceivers.add(receiver.name);
            }
        }
        if (allowedReceivers.isEmpty()) {
            Log.w(TAG, "No receiver allowed to receive com.google.android.c2dm.permission.SEND");
            Log.i(TAG, "You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n" + samplePushConfigurationMessage(packageName));
            return false;
        }

        // The && short-circuits, so the RECEIVE action is checked only after the REGISTRATION
        // action passes.
        successfullyConfigured = checkReceiver(context, allowedReceivers, "com.google.android.c2dm.intent.REGISTRATION") && checkReceiver(context, allowedReceivers, "com.google.android.c2dm.intent.RECEIVE");

        return successfullyConfigured;
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities whose filter has the DEFAULT category, as
     * in the snippet logged on failure.
     */
    public static boolean checkProxyActivityConfiguration(Context context) {
        Intent intent = new Intent("getsocial.intent.action.NOTIFICATION_RECEIVE");
        PackageManager packageManager = context.getPackageManager();
        List activitiesFound = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (activitiesFound.isEmpty()) {
            Log.w(TAG, "No activity registered with GetSocial.");
            Log.i(TAG, "Please add the following lines to your <activity> tag.\n" + "    <intent-filter>\n" + "        <action android:name=\"getsocial.intent.action.NOTIFICATION_RECEIVE\" />\n" + "        <category android:name=\"android.intent.category.DEFAULT\" />\n" + "    </intent-filter>\n");
            return false;
        }
        return true;
    }

    /**
     * Builds a receiver element for the manifest, with this app's package name as the
     * intent-filter category.
     */
    private static String samplePushConfigurationMessage(String packageName) {
        return "<receiver android:name=\"im.getsocial.sdk.gcm.GcmBroadcastReceiver\"\n" + "          android:permission=\"com.google.android.c2dm.permission.SEND\" >\n" + "    <intent-filter>\n" + "       <action android:name=\"com.google.android.c2dm.intent.RECEIVE\" />\n" + "       <action android:name=\"com.google.android.c2dm.intent.REGISTRATION\" />\n" + "       <category android:name=\"" + packageName + "\" />\n" + "    </intent-filter>\n" + "</receiver>";
    }

    /**
     * Resolves every receiver in this package that handles the action. It fails if there are none,
     * or if any of them is missing from allowedReceivers. If receivers A and B both handle RECEIVE
     * but only A declares SEND, B makes this return false.
     */
    private static boolean checkReceiver(Context context, Set<String> allowedReceivers, String action) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent intent = new Intent(action);
        // Limiting the intent to this package keeps other apps' receivers out of the result.
        intent.setPackage(packageName);
        List receivers = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS);

        if (receivers.isEmpty()) {
            Log.w(TAG, "No receivers for action " + action);
            Log.i(TAG, "You can fix by pasting the following into the <application> tag in your AndroidManifest.xml:\n" + samplePushConfigurationMessage(packageName));
            return false;
        }
        for (Object aReceiver : receivers) {
            ResolveInfo resolveInfo = (ResolveInfo) aReceiver;
            String className = resolveInfo.activityInfo.name;
            if (!allowedReceivers.contains(className)) {
                Log.w(TAG, "Receiver " + className + " is not set with permission com.google.android.c2dm.permission.SEND");
                Log.i(TAG, "Please add the attribute 'android:permission=\"com.google.android.c2dm.permission.SEND\"' to your <receiver> tag");
                return false;
            }
        }
        return true;
    }
}
