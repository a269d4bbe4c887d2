/*
 * Shows a spinning loading image: a frame layout holds one image view, painted with the configured
 * loading-indicator background, which rotates endlessly around its own center.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class LoadingIndicator extends FrameLayout {
    public LoadingIndicator(Context context) {
        super(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        ImageView loadingImage = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // This forces square dimension of the image.
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            }
        };

        loadingImage.setLayoutParams(layoutParams);
        CompatibilityManager.viewSetBackground(loadingImage, GetSocial.getConfiguration().getDrawable("loading-indicator.bg-image"));
        this.addView(loadingImage);

        // The pivot sits at half the image's own width and height, so it spins in place. Linear
        // interpolation keeps the speed constant: one full turn every 1024 ms, repeated with no
        // end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1024);
        rotate.setRepeatCount(Animation.INFINITE);
        loadingImage.startAnimation(rotate);
    }
}
