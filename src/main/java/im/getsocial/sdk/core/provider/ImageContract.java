/*
 * Holds fixed smart-invite image names and builds the content provider base by appending a fixed
 * suffix to the app's package name.
 */
package im.getsocial.sdk.core.provider;

import android.content.Context;

public final class ImageContract {
    private static final String URI_BASE = ".smartinvite.images.provider";
    public static final String URI_SMART_INVITE_IMAGE = "smart-invite.jpg";
    public static final String SMART_INVITE_IMAGE_NAME = "getsocial-smartinvite-tempimage.jpg";

    public static String getUriBase(final Context context) {
        return context.getPackageName() + URI_BASE;
    }
}
