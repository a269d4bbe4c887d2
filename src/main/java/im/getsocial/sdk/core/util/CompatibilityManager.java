package im.getsocial.sdk.core.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Calls that changed name between Android versions.
 */
public class CompatibilityManager {

    /**
     * setBackground exists from API 16 on; older versions only have setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    public static void viewSetBackground(View view, Drawable drawable) {
        // JELLY_BEAN is API 16; the suppressed deprecation warning comes from the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
