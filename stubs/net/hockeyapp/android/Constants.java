// Stand-in for HockeyApp's Constants (not the real SDK): only the folder where crash dumps are kept.
package net.hockeyapp.android;

import android.content.Context;

public class Constants
{
    /** Folder for native crash dumps: the app's files folder; null until loadFromContext. */
    public static String FILES_PATH = null;

    /**
     * Only FILES_PATH is set here; HockeyApp's loadFromContext also loads app and device details.
     */
    public static void loadFromContext(Context context)
    {
        if (context != null)
            FILES_PATH = context.getFilesDir().getAbsolutePath();
    }
}
