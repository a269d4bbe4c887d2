// Stand-in for the Facebook SDK's LoginManager (not the real SDK): there is no Facebook here, so a
// login succeeds at once for the local user with a locally made token holding the asked permissions;
// the registered callback gets it on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager
{
    private static LoginManager instance = null;

    private DefaultAudience defaultAudience = DefaultAudience.EVERYONE;
    private FacebookCallback<LoginResult> callback = null;

    public static synchronized LoginManager getInstance()
    {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience)
    {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        // The callback manager is ignored and only the last callback is kept; login calls it
        // directly, not through onActivityResult.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        final AccessToken token = AccessToken.createLocal(permissions);
        AccessToken.setCurrentAccessToken(token);
        final FacebookCallback<LoginResult> cb = callback;
        if (cb != null)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() { cb.onSuccess(new LoginResult(token)); }
            });
        }
    }

    public void logOut()
    {
        AccessToken.setCurrentAccessToken(null);
    }
}
