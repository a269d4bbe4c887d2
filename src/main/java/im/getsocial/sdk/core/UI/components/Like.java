/*
 * Like button that shows the configured selected or normal bitmap as chosen by setLiked; it keeps
 * no state of its own.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import im.getsocial.sdk.core.GetSocial;

@SuppressLint("ViewConstructor")
public class Like extends ImageView
{
    public Like(Context context)
    {
        super(context);
    }

    public void setLiked(boolean liked)
    {
        if (liked)
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("like-button.bg-image-selected"));
        }
        else
        {
            setImageBitmap(GetSocial.getConfiguration().getBitmap("like-button.bg-image-normal"));
        }
    }
}
