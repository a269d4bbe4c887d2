// Stand-in for the support library's ActivityCompat (not the real library): the one call the engine
// makes, done through the platform's own Activity.requestPermissions.
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat
{
    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. Before
     *  API 23 permissions are granted at install time, so there is nothing to ask. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        // Below API 23 no answer arrives, unlike the support library, which reports current
        // grants.
        if (Build.VERSION.SDK_INT >= 23)
            activity.requestPermissions(permissions, requestCode);
    }
}
