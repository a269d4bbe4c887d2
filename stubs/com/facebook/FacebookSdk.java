// Stand-in for the Facebook SDK's FacebookSdk (not the real SDK): initialising loads the access token
// kept by an earlier local sign-in (see AccessToken), then calls back on the main thread.
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FacebookSdk
{
    public interface InitializeCallback
    {
        void onInitialized();
    }

    static Context applicationContext = null;

    public static synchronized void sdkInitialize(Context context, final InitializeCallback callback)
    {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AccessToken.loadCurrentAccessToken();
        if (callback != null)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() { callback.onInitialized(); }
            });
        }
    }
}
