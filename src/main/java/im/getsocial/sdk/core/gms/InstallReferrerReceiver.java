/*
 * Reads the referrer extra from an install broadcast and reports the install through a
 * TrackInstall operation. A Facebook referrer is replaced by the deferred app link data fetched
 * through AppLinkData. Any other referrer is sent as it is, but only once AdvertisingIdClient
 * reports ready, so tracking waits for the advertising ID lookup started by getReady.
 */
package im.getsocial.sdk.core.gms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackInstall;
import im.getsocial.sdk.core.util.AppLinkData;
import im.getsocial.sdk.core.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {
    static final String TAG = InstallReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        onIntentReceived(context, intent);
    }

    /**
     * Public and static so the same handling can run without a receiver instance; it returns early
     * with only a log line when the extras or the referrer key are absent.
     */
    public static void onIntentReceived(final Context context, final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("referrer")) {
            Log.d(TAG, "No referrer found");
            return;
        }

        final String referrer = extras.getString("referrer");
        Log.d(TAG, "Referrer found: %s, is from Facebook: %s", referrer, isFacebookReferrer(referrer));

        SubsystemHelper.preInit(context);

        if (isFacebookReferrer(referrer)) {
            AppLinkData.CompletionHandler completionHandler = new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(String appLinkData) {
                    Log.d(TAG, "Facebook Deferred App Link Data Received %s", appLinkData);
                    trackAppInstall(appLinkData);
                }
            };
            AppLinkData.fetchDeferredAppLinkData(context, completionHandler);
            return;
        }

        AdvertisingIdClient.callWhenReady(new AdvertisingIdClient.OnReadyListener() {
            @Override
            public void onReady(AdvertisingIdClient.Info info) {
                // The info argument is unused; the callback only makes tracking wait until the
                // lookup has finished.
                trackAppInstall(referrer);
            }
        });
    }

    private static boolean isFacebookReferrer(String referrer) {
        // A null-safe substring test, so a referrer containing apps.facebook.com anywhere in it
        // counts as Facebook.
        return referrer != null && referrer.contains("apps.facebook.com");
    }

    static void trackAppInstall(String referrer) {
        TrackInstall operation = new TrackInstall();
        operation.referrer = referrer;
        OperationHandler.getInstance().execute(operation);
    }
}
