package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.widget.FrameLayout;

public class TakePicture extends FrameLayout {
    public TakePicture(Context context, int requestCode, ImageChooser.OnImageListener onImageListener) {
        super(context);
    }
}
