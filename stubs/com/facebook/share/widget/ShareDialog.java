// Stand-in for the Facebook SDK's ShareDialog (not the real SDK): there is no Facebook to post to, so
// a share is reported as done at once to the registered callback, on the main thread.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public class ShareDialog
{
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback = null;

    public ShareDialog(Activity activity)
    {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType)
    {
        return true;
    }

    public static void show(Activity activity, ShareContent content)
    {
        new ShareDialog(activity).show(content);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback)
    {
        // The manager is ignored; the real dialog reports results through it from
        // onActivityResult.
        this.callback = callback;
    }

    public void show(ShareContent content)
    {
        final FacebookCallback<Sharer.Result> cb = callback;
        if (cb != null)
        {
            final Sharer.Result result = new Sharer.Result("local." + UUID.randomUUID());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() { cb.onSuccess(result); }
            });
        }
    }
}
