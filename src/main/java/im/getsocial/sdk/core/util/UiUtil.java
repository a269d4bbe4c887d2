package im.getsocial.sdk.core.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Small UI helpers.
 */
public class UiUtil {

    /**
     * Shows a toast on the activity's UI thread, so it may be called from any thread.
     */
    public static void toast(final Activity activity, final String text, final int duration) {
        // A null activity fails here on the calling thread, before anything is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, duration).show();
            }
        });
    }
}
