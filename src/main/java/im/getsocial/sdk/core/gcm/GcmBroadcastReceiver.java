package im.getsocial.sdk.core.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.util.Log;

/**
 * Handles the push service's broadcasts: a registration reply hands its id to GcmRegistrar, and a
 * received message is shown as a system notification whose tap goes to NotificationReceiver.
 */
public class GcmBroadcastReceiver {
    private static final String TAG = GcmBroadcastReceiver.class.getSimpleName();

    public static void onIntentReceived(Context context, Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equalsIgnoreCase(intent.getAction())) {
            handleRegistration(context, intent);
        } else {
            handleMessage(context, intent);
        }
    }

    /**
     * A reply carries either the new id, an "unregistered" mark or an "error" reason.
     */
    private static void handleRegistration(Context context, Intent intent) {
        String registrationId = intent.getStringExtra("registration_id");
        if (registrationId != null) {
            GcmRegistrar.onRegistrationIdReceived(context, registrationId);
        } else if (intent.getStringExtra("unregistered") != null) {
            GcmRegistrar.onUnregistered(context);
        } else {
            Log.w(TAG, "Push registration failed: %s", intent.getStringExtra("error"));
        }
    }

    /**
     * Only plain messages carry a notification; "deleted_messages" and "send_error" do not. A
     * message that is not a valid notification is dropped.
     */
    private static void handleMessage(Context context, Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        if (messageType != null && !"gcm".equals(messageType)) {
            return;
        }

        NotificationObject notification = new NotificationObject(intent);
        if (!notification.isValid()) {
            Log.d(TAG, "Received push message is not a notification.");
            return;
        }

        // The message carries the user's unread count; 0 means it was missing, since this
        // notification is itself unread.
        if (notification.getCounter() > 0) {
            UnreadNotificationsCountMonitor.getInstance().setNumber((int) notification.getCounter(), notification.getTimestamp());
        }

        showNotification(context, notification);
    }

    /**
     * One system notification per notification guid; a tap sends the notification to this
     * application's im.getsocial.sdk.intent.RECEIVE receiver, which stores it and opens the app.
     */
    private static void showNotification(Context context, NotificationObject notification) {
        Intent receiveIntent = new Intent("im.getsocial.sdk.intent.RECEIVE");
        receiveIntent.setPackage(context.getPackageName());
        receiveIntent.putExtra("key_get_social_notification", notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notification.getGuid().hashCode(), receiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(getIcon(context))
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(notification.getMessage())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notification.getGuid(), 0, builder.build());
    }

    /**
     * The configured drawable name, or the application icon when none is set or it is not found.
     */
    private static int getIcon(Context context) {
        String iconName = GetSocial.getConfiguration().getNotificationIconIdentifier();
        int icon = 0;
        if (iconName != null) {
            icon = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        }
        return icon != 0 ? icon : context.getApplicationInfo().icon;
    }
}
