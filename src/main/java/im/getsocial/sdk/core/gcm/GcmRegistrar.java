package im.getsocial.sdk.core.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsCreate;
import im.getsocial.sdk.core.resources.PushNotificationsSummary;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.util.Log;

/**
 * Registers the device for push notifications of the session's user. The registration id comes
 * from the platform's registration reply, which GcmBroadcastReceiver hands to
 * onRegistrationIdReceived; it is kept on the device, so a later user reuses it without a new
 * request. The id goes to the server as the user's push token.
 */
public class GcmRegistrar {
    private static final String TAG = GcmRegistrar.class.getSimpleName();

    private static final String REGISTRATION_ID_KEY = "registration_id";

    /**
     * Does nothing when the session's user already has a token, or when the app has push
     * notifications disabled or no sender id. The request and the upload both finish later.
     */
    public static void registerAsync(Context context) {
        Session session = Session.getInstance(context);
        if (session.getPushNotificationsToken() != null) {
            return;
        }

        String senderId = getSenderId(session);
        if (senderId == null) {
            Log.d(TAG, "Push notifications are not enabled for this app.");
            return;
        }

        String registrationId = getSharedPreferences(context).getString(REGISTRATION_ID_KEY, null);
        if (registrationId != null) {
            sendToken(registrationId);
        } else {
            requestRegistrationId(context, senderId);
        }
    }

    private static String getSenderId(Session session) {
        if (!session.isAppInSession()) {
            return null;
        }
        PushNotificationsSummary summary = ((AuthGame) session.get(Session.Entity.Type.APP).getResource()).getPushNotificationsSummary();
        if (summary == null || !summary.getEnabled() || TextUtils.isEmpty(summary.getSenderId())) {
            return null;
        }
        return summary.getSenderId();
    }

    /**
     * Asks the device's push service for a registration id; the reply arrives as a REGISTRATION
     * broadcast. A device without the service never replies.
     */
    private static void requestRegistrationId(Context context, String senderId) {
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
        intent.setPackage("com.google.android.gsf");
        // The pending intent tells the push service which application asks.
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
        intent.putExtra("sender", senderId);
        try {
            if (context.startService(intent) == null) {
                Log.w(TAG, "No push service found on this device.");
            }
        } catch (RuntimeException e) {
            Log.w(TAG, e, "Could not request a push registration id.");
        }
    }

    /**
     * Keeps the new id and sends it to the server, even when the user already had a token, since
     * the old one is no longer valid.
     */
    static void onRegistrationIdReceived(Context context, String registrationId) {
        getSharedPreferences(context).edit().putString(REGISTRATION_ID_KEY, registrationId).apply();
        sendToken(registrationId);
    }

    /**
     * The push service dropped the registration, so the stored id is forgotten and the next
     * registerAsync asks for a new one.
     */
    static void onUnregistered(Context context) {
        getSharedPreferences(context).edit().remove(REGISTRATION_ID_KEY).apply();
        Session.getInstance(context).setPushNotificationsToken(null);
    }

    /**
     * The upload runs on the operation thread. It is queued while no user is in session, and only a
     * confirmed upload marks the user as registered.
     */
    private static void sendToken(final String token) {
        UserPushNotificationsCreate operation = new UserPushNotificationsCreate();
        operation.token = token;
        operation.setObserver(new QueueableOperationObserver(false) {
            @Override
            protected void onQueue(OperationBase operation) {
                Log.d(TAG, "Push token queued until a user is in session.");
            }

            @Override
            protected void onSuccess(OperationBase operation) {
                Session.getInstance().setPushNotificationsToken(token);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                Log.w(TAG, "Push token could not be sent.");
            }
        });
        OperationHandler.getInstance().sendOperation(operation);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(GcmRegistrar.class.getName(), Context.MODE_PRIVATE);
    }
}
