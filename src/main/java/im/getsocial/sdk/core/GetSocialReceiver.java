package im.getsocial.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.getsocial.sdk.core.gcm.GcmBroadcastReceiver;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

/**
 * Routes broadcasts: GCM registration and receive intents go to the GCM receiver, SDK notification
 * intents go to the notification receiver, and anything else is ignored.
 */
public class GetSocialReceiver
  extends BroadcastReceiver
{
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // Subsystems are prepared first, because the receiver can run before the app has initialized
    // the SDK.
    SubsystemHelper.preInit(paramContext);
    String str = paramIntent.getAction();
    // Action matching ignores case. A null action matches nothing and is dropped.
    if ((!"com.google.android.c2dm.intent.REGISTRATION".equalsIgnoreCase(str)) && (!"com.google.android.c2dm.intent.RECEIVE".equalsIgnoreCase(str)))
    {
      if ("im.getsocial.sdk.intent.RECEIVE".equalsIgnoreCase(str)) {
        NotificationReceiver.onIntentReceived(paramContext, paramIntent);
      }
      return;
    }
    GcmBroadcastReceiver.onIntentReceived(paramContext, paramIntent);
  }
}
