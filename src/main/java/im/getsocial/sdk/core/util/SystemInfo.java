/*
 * Gathers device, OS, network and hardware facts from Android APIs. String getters fall back to
 * UNKNOWN when a Build field or the carrier name is null. The Boolean getters return null when the
 * answer cannot be obtained, so callers must treat them as three-valued. mergeIntoJSONObject
 * writes a fixed set of these values into a JsonObject, along with the package name and an
 * advertising or locally generated ID.
 */
package im.getsocial.sdk.core.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.UUID;

public class SystemInfo {
    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Also names the shared-preferences file that holds getIdfa's fallback ID, so renaming or
     * moving this class would lose stored IDs.
     */
    private static String TAG = SystemInfo.class.getName();

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? UNKNOWN : Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND == null ? UNKNOWN : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? UNKNOWN : Build.MODEL;
    }

    public static String getOperatingSystemName() {
        return "Android";
    }

    public static String getOperatingSystemVersion() {
        return Build.VERSION.RELEASE == null ? UNKNOWN : Build.VERSION.RELEASE;
    }

    public static String getOperatingSystemInternalVersion() {
        return Build.VERSION.INCREMENTAL == null ? UNKNOWN : Build.VERSION.INCREMENTAL;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager == null || telephonyManager.getNetworkOperatorName() == null) ? UNKNOWN : telephonyManager.getNetworkOperatorName();
    }

    /**
     * Calls PackageManager.hasSystemFeature through reflection. Any exception is swallowed and
     * leaves the result null rather than false.
     */
    public static Boolean hasTelephony(Context context) {
        Boolean hasTelephony = null;
        PackageManager pm = context.getPackageManager();
        Class<?> c = pm.getClass();
        try {
            hasTelephony = (Boolean) c.getMethod("hasSystemFeature", new Class[]{String.class}).invoke(pm, new Object[]{"android.hardware.telephony"});
        } catch (Exception e) {
        }
        return hasTelephony;
    }

    public static Boolean hasWifiConnection(Context context) {
        // Without the ACCESS_NETWORK_STATE permission the answer is unknown and null is returned.
        // With it, the result is true only when a Wi-Fi network is present and connected.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return Boolean.valueOf(wifiInfo != null && wifiInfo.isConnected());
        }
        return null;
    }

    /**
     * Returns null when the device has no Bluetooth adapter or the query throws SecurityException.
     */
    public static Boolean hasBluetoothEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                return Boolean.valueOf(adapter.isEnabled());
            }
        } catch (SecurityException e) {
        }
        return null;
    }

    public static Boolean hasNfc(Context context) {
        Boolean hasNfc = null;
        PackageManager pm = context.getPackageManager();
        Class<?> c = pm.getClass();
        try {
            hasNfc = (Boolean) c.getMethod("hasSystemFeature", new Class[]{String.class}).invoke(pm, new Object[]{"android.hardware.nfc"});
        } catch (Exception e) {
        }
        return hasNfc;
    }

    /**
     * Prefers the advertising ID. When none is available, it falls back to a random UUID saved
     * under "idfa" in shared preferences, so later calls and later runs return the same fallback.
     * apply writes asynchronously, so the first call returns the value before it reaches disk.
     */
    public static String getIdfa() {
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo();
        String uuid;
        if (adInfo == null || adInfo.getId() == null) {
            SharedPreferences preferences = GetSocial.getApplicationContext().getSharedPreferences(TAG, 0);
            uuid = preferences.getString("idfa", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("idfa", uuid);
                editor.apply();
            }
        } else {
            uuid = adInfo.getId();
        }
        return uuid;
    }

    /**
     * Adds eleven properties, and addProperty replaces any existing key of the same name in data.
     * The call to getIdfa may read and write shared preferences.
     */
    public static void mergeIntoJSONObject(Context appContext, JsonObject data) {
        data.addProperty("device_model", getModel());
        data.addProperty("device_language", Localisation.getDeviceLanguageCode());
        data.addProperty("device_brand", getManufacturer());
        data.addProperty("device_screen_width", Integer.valueOf(getDisplayMetrics(appContext).widthPixels));
        data.addProperty("device_screen_height", Integer.valueOf(getDisplayMetrics(appContext).heightPixels));
        data.addProperty("os_name", getOperatingSystemName());
        data.addProperty("os_version", getOperatingSystemVersion());
        data.addProperty("os_build_version", getOperatingSystemInternalVersion());
        data.addProperty("carrier", getCarrier(appContext));
        data.addProperty("game_package_name", appContext.getPackageName());
        data.addProperty("idfa", getIdfa());
    }
}
