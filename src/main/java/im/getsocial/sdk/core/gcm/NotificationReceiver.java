/*
 * Handles an incoming notification broadcast by saving its NotificationObject and then starting
 * the app. The object is written to a Parcel, Base64-encoded and kept as the single entry of a
 * private preferences file. readSharedPreferences later returns it once and clears the file.
 * Writing and reading are both static synchronized, so they run one at a time.
 */
package im.getsocial.sdk.core.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.util.Base64;

import java.util.List;
import java.util.Map;

/**
 * Stores the received notification and launches the application, preferring an activity
 * that handles the notification action.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        onIntentReceived(context, intent);
    }

    /**
     * Storing comes first so the notification is in place before the launched activity can read
     * it.
     */
    public static void onIntentReceived(Context context, Intent intent) {
        writeSharedPreferences(context, intent);
        launchApplication(context);
    }

    private static void launchApplication(Context context) {
        Intent intent = new Intent("getsocial.intent.action.NOTIFICATION_RECEIVE");
        intent.setPackage(context.getPackageName());
        // The query is limited to this app's package and to activities that accept
        // default-category intents.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos.isEmpty()) {
            // No application is handling the action, launch application by launch intent then:
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // Use first found class name to launch the intent, because we have to avoid multiple activity launch:
            ResolveInfo resolveInfo = resolveInfos.get(0);
            intent = new Intent();
            intent.setClassName(context, resolveInfo.activityInfo.name);
        }
        if (intent != null){
            // Needed because the activity is started from a receiver or another non-Activity
            // context, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Read application shared preferences.
     *
     * @param context application context, used to get a shared preference instance.
     * @return shared preference instance.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    private static synchronized void writeSharedPreferences(Context context, Intent intent) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // The extra must be present and hold a NotificationObject for the write below to work.
        NotificationObject notificationObject =intent.getParcelableExtra("key_get_social_notification");

        Parcel parcel = Parcel.obtain();
        try {
            notificationObject.writeToParcel(parcel, 0);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Clearing first keeps at most one stored notification, so a newer one replaces an
            // older one.
            editor.clear();
            // The key is the intent's data URI as text, or "null" when there is none; the read
            // side uses only the value.
            editor.putString(String.valueOf(intent.getData()), Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            editor.apply();
        } finally {
            parcel.recycle();
        }
    }

    public static synchronized NotificationObject readSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        NotificationObject result = null;
        // Because each write clears first, there is at most one entry; if several existed, the
        // last one iterated would win. Returns null when nothing is stored.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Parcel parcel = Parcel.obtain();
            try {
                byte[] state = Base64.decode((String) entry.getValue(), Base64.DEFAULT);
                parcel.unmarshall(state, 0, state.length);
                // Rewinds after unmarshall so the constructor reads from the first field.
                parcel.setDataPosition(0);
                result = new NotificationObject(parcel);
            } finally {
                parcel.recycle();
            }
        }
        // Clearing makes the read consume the notification, so a second call returns null.
        sharedPreferences.edit().clear().apply();

        return result;
    }
}
