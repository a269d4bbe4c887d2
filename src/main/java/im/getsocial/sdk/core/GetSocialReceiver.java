/*
 * Broadcast receiver that prepares the SDK subsystems and then routes intents by action. C2DM
 * registration and receive intents go to the GCM handler, SDK notification intents go to the
 * notification handler, and every other action is ignored.
 */
package im.getsocial.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.getsocial.sdk.core.gcm.GcmBroadcastReceiver;
import im.getsocial.sdk.core.gcm.NotificationReceiver;

public class GetSocialReceiver
  extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    // Runs first for every action, so either handler runs after pre-initialization.
    SubsystemHelper.preInit(context);
    String action = intent.getAction();
    // Matching ignores case; a null action fails every check and is ignored.
    if ((!"com.google.android.c2dm.intent.REGISTRATION".equalsIgnoreCase(action)) && (!"com.google.android.c2dm.intent.RECEIVE".equalsIgnoreCase(action)))
    {
      if ("im.getsocial.sdk.intent.RECEIVE".equalsIgnoreCase(action)) {
        NotificationReceiver.onIntentReceived(context, intent);
      }
      return;
    }
    GcmBroadcastReceiver.onIntentReceived(context, intent);
  }
}
