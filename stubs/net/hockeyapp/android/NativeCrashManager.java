// Stand-in for HockeyApp's NativeCrashManager (not the real SDK): there is no crash server here, so
// dump files (*.dmp in Constants.FILES_PATH) are only detected and then removed instead of uploaded.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;

public class NativeCrashManager
{
    /** True when a crash dump from an earlier run is waiting. */
    public static boolean checkForCrashFlag()
    {
        return dumpFiles().length > 0;
    }

    /** The real SDK uploads the dumps for identifier and deletes them; here they are only deleted. */
    public static void handleDumpFiles(Activity activity, String identifier)
    {
        for (File dump : dumpFiles())
        {
            Log.i("NativeCrashManager", "no crash server (" + identifier + "): dropping " + dump.getName());
            dump.delete();
        }
    }

    private static File[] dumpFiles()
    {
        File[] files = null;
        if (Constants.FILES_PATH != null)
        {
            files = new File(Constants.FILES_PATH).listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) { return name.endsWith(".dmp"); }
            });
        }
        return files != null ? files : new File[0];
    }
}
