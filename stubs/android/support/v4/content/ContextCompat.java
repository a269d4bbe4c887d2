// Stand-in for the support library's ContextCompat (not the real library): permission check through
// the platform's Context.checkPermission.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat
{
    /** Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission)
    {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
