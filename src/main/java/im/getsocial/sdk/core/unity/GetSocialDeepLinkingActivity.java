/*
 * Android activity that receives an incoming intent, hands it to the SDK singleton after early
 * subsystem setup, then starts the app's launcher activity and finishes itself, so it never stays
 * on screen.
 */
package im.getsocial.sdk.core.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.util.Log;

public class GetSocialDeepLinkingActivity extends Activity {
    private static String TAG = "GetSocial GetSocialDeepLinkingActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the title bar before any SDK initialisation
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Runs before the intent is forwarded, so subsystem setup has this activity available
        // first.
        SubsystemHelper.preInit(this);

        Log.v(TAG, "Forward the intent", new Object[0]);
        GetSocial.getInstance().onNewIntent(getIntent());

        Log.v("GetSocial SDK", "Returning to main activity", new Object[0]);
        final Intent mainActivityIntent = new Intent(this, getMainActivityClass());
        startActivity(mainActivityIntent);
        // Finishing here removes this activity from the back stack, so Back does not return to it.
        finish();
    }

    /**
     * Looks up the package's launcher intent and loads its component class by name; any exception,
     * including one from a missing launch intent, is logged and null is returned.
     */
    private Class<?> getMainActivityClass() {
        final String packageName = this.getPackageName();
        final Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);

        Class<?> mainActivityClass = null;

        try {
            mainActivityClass = Class.forName(launchIntent.getComponent().getClassName());
        } catch (Exception e) {
            Log.e(TAG, "Unable to find Main Activity Class", new Object[0]);
        }

        return mainActivityClass;
    }
}
