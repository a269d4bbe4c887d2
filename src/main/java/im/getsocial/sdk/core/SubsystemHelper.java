/*
 * Runs one-time SDK startup. Under a class-wide lock it stores the application context on
 * GetSocial, creates the cache, queue, chat wrapper, Session, Analytics and OperationHandler
 * singletons, and runs the push and proxy-activity configuration checks. isInitialized reports
 * GetSocial's own readiness separately and logs an error when it is not ready.
 */
package im.getsocial.sdk.core;

import android.content.Context;

import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.Queue;
import im.getsocial.sdk.core.util.ConfigurationHelper;
import im.getsocial.sdk.core.util.Log;

public final class SubsystemHelper {
    public static final String GET_SOCIAL_NOT_INITIALISED_MESSAGE = "GetSocial initialization must be finished before using this method. See http://docs.getsocial.im/#initialization";

    private SubsystemHelper() {
    }

    /**
     * Set once, under the class lock, at the end of preInit and never reset in this class, so
     * every later preInit call does nothing.
     */
    private static boolean initialised = false;

    public static void preInit(final Context context) {
        synchronized (SubsystemHelper.class) {
            if (!initialised) {
                // Each singleton below receives the application context rather than the caller's,
                // which may be a shorter-lived Activity.
                Context applicationContext = context.getApplicationContext();
                GetSocial.getInstance().applicationContext = applicationContext;

                Cache.getInstance(applicationContext);
                Queue.getInstance(applicationContext);
                GetSocialChatWrapper.getGetSocialChatInstance();

                // Creates the Session that the no-argument Session.getInstance() depends on.
                Session.getInstance(applicationContext);
                Analytics.getInstance().init(applicationContext);
                OperationHandler.getInstance().setContext(applicationContext);

                ConfigurationHelper.checkPushConfiguration(applicationContext);
                ConfigurationHelper.checkProxyActivityConfiguration(applicationContext);

                // Moves the state forward only from Uninitialized, so any later state already
                // reached is kept.
                if (GetSocial.getInstance().connectionState == GetSocial.ConnectionState.Uninitialized) {
                    GetSocial.getInstance().connectionState = GetSocial.ConnectionState.ContextAvailable;
                }

                initialised = true;
            }
        }
    }

    /**
     * Checks GetSocial's own initialized state, not the preInit flag; when that is false it logs
     * the message above and returns false.
     */
    public static boolean isInitialized() {
        if (!GetSocial.getInstance().isInitialized()) {
            Log.e(GET_SOCIAL_NOT_INITIALISED_MESSAGE);
            return false;
        }

        return true;
    }
}
