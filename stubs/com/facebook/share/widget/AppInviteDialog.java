// Stand-in for the Facebook SDK's AppInviteDialog (not the real SDK): there is no Facebook to send an
// invite through and the engine registers no callback, so showing it ends at once.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog
{
    public static boolean canShow()
    {
        return true;
    }

    /**
     * Does nothing; the real one opens the invite dialog.
     */
    public static void show(Activity activity, AppInviteContent content)
    {
    }
}
