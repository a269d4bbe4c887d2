/*
 * Checks whether a provider's app package is on the device and whether it is enabled, and defines
 * the Source values that label where an invite started. The NATIVE_SHARE_PACKAGE name skips both
 * checks and counts as installed and enabled without querying PackageManager.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PluginUtils {

    public enum Source {
        Menu,
        Leaderboard,
        Profile,
        Developer,
        ChatRoomList,
        FriendList
    }

    public static final String NATIVE_SHARE_PACKAGE = "nativeshare";

    public static boolean isPackageInstalled(String packageName, Context context) {
        if (packageName.equals(NATIVE_SHARE_PACKAGE)) {
            return true;
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // The returned info is discarded. Only whether the lookup throws
                // NameNotFoundException decides the result.
                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        }
    }

    public static boolean isApplicationEnabled(String packageName, Context context) {
        boolean isEnabled = false;
        if (packageName.equals(NATIVE_SHARE_PACKAGE)) {
            isEnabled = true;
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                ApplicationInfo appInfo = info.applicationInfo;
                // The app's enabled flag, as recorded in its ApplicationInfo, is read.
                isEnabled = appInfo.enabled;
            } catch (PackageManager.NameNotFoundException ignored) {

            }
        }
        // Stays false when the package is not found, because the catch leaves the default
        // unchanged.
        return isEnabled;
    }
}
