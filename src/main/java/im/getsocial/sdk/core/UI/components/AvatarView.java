/*
 * Shows a user avatar as an ImageView. It starts with the configured default image, and
 * loadFromUrl fetches a remote image with Picasso, resizes it to a square 36 scaled units on a
 * side, and passes it through AvatarTransformation, with a placeholder shown while loading. The
 * placeholder drawable is built once and shared by every AvatarView.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.AvatarTransformation;

public class AvatarView extends ImageView
{
    /**
     * Read when the class is first initialised, so the configuration must be available by then.
     */
    private static final Bitmap defaultAvatar = GetSocial.getConfiguration().getBitmap("avatar.default-image");
    private static BitmapDrawable defaultAvatarDrawable;

    public static int getAvatarWidth()
    {
        return GetSocial.getConfiguration().scaleHardcodedValue(36);
    }

    public static int getAvatarHeight()
    {
        return GetSocial.getConfiguration().scaleHardcodedValue(36);
    }

    public AvatarView(Context context)
    {
        super(context);

        // The first view constructed builds the shared placeholder by scaling and transforming the
        // default image; later views reuse it.
        if (defaultAvatarDrawable == null) {
            Bitmap placeholder = generatePlaceholder(defaultAvatar, getAvatarWidth(), getAvatarHeight());
            defaultAvatarDrawable = new BitmapDrawable(getResources(), placeholder);
        }
        setImageBitmap(defaultAvatar);
    }

    public static Bitmap generatePlaceholder(Bitmap original, int width, int height)
    {
        return new AvatarTransformation().transform(Bitmap.createScaledBitmap(original, width, height, true));
    }

    public void loadFromUrl(String url)
    {
        // Cancelling first stops an earlier request for this view from landing after the new one.
        Picasso.with(getContext()).cancelRequest(this);
        Picasso.with(getContext()).load(url).placeholder(defaultAvatarDrawable).resize(getAvatarWidth(), getAvatarHeight()).transform(new AvatarTransformation()).into(this);
    }
}
