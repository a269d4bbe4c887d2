/*
 * Rebinds the body of an activity view each time its resource changes: the relative time, the
 * optional text, an extras frame holding an image and/or a button, and the button's layout. The
 * image is filled inside a Runnable posted to the image view, so it runs later on the view's
 * queue, when the view normally has its laid-out size. There it either loads the activity image
 * scaled to fit or draws a scaled placeholder. The button gets an ActivityButtonClickListener that
 * reads the activity back through this observer.
 */
package im.getsocial.sdk.core.UI.components;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.AspectFitTransformation;

class ActivityResourceObserver extends ResourceChangedObserver
{
    final Activity activityView;

    ActivityResourceObserver(Activity activityView, boolean retainable)
    {
        super(retainable);
        this.activityView = activityView;
    }

    @Override
    protected void onResourceChanged()
    {
        // getDate is multiplied by 1000, so it is taken as seconds and turned into milliseconds to
        // compare with currentTimeMillis; for example, a date of 1000 becomes 1,000,000 ms.
        activityView.time.setText(Utilities.getRelativeTime(activityView.activity.getDate() * 1000, System.currentTimeMillis()));
        activityView.content.setVisibility(activityView.activity.hasText() ? View.VISIBLE : View.GONE);
        if (activityView.activity.hasText()) {
            activityView.content.setText(activityView.activity.getText());
        }

        // The extras frame is shown when there is an image, a button or both; with neither, it is
        // removed from layout.
        boolean contentFrame = activityView.activity.hasImageUrl() || activityView.activity.hasButton();

        activityView.extrasContainer.setVisibility(contentFrame ? View.VISIBLE : View.GONE);
        activityView.image.post(new Runnable() {
            @Override
            public void run() {
                // A hidden image is never laid out and keeps a size of 0, which neither the loader's
                // resize nor createScaledBitmap accepts; such an image is left alone.
                if (activityView.image.getWidth() == 0 || activityView.image.getHeight() == 0) {
                    return;
                }
                if(activityView.activity.hasImageUrl()) {
                    Picasso.with(activityView.getContext())
                            .load(activityView.activity.getImageUrl())
                            .resize(activityView.image.getWidth(), activityView.image.getHeight())
                            .transform(new AspectFitTransformation(activityView.image.getWidth(), activityView.image.getHeight()))
                            .into(activityView.image);
                }
                else {
                    // Any pending load into this image is cancelled first, so a request from an
                    // earlier bind that had an image cannot finish later and overwrite the
                    // placeholder.
                    Picasso.with(activityView.getContext()).cancelRequest(activityView.image);
                    Bitmap placeHolder = GetSocial.getConfiguration().getBitmap("activity-placeholder-url");
                    // The placeholder is stretched to exactly the image view's size, ignoring
                    // aspect ratio, with filtering off.
                    placeHolder = Bitmap.createScaledBitmap(placeHolder, activityView.image.getWidth(), activityView.image.getHeight(), false);
                    activityView.image.setImageBitmap(placeHolder);
                }
            }
        });

        activityView.button.setVisibility(activityView.activity.hasButton() ? View.VISIBLE : View.GONE);
        // A fresh listener is attached on every change, even when the button is hidden.
        activityView.button.setOnClickListener(new ActivityButtonClickListener(this));
        if (activityView.activity.hasButton()) {
            // The cast requires the button to sit in a FrameLayout; layout params of any other
            // kind would throw ClassCastException.
            FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) activityView.button.getLayoutParams();
            // With an image, the button wraps its text and is inset 10 scaled units on the left,
            // right and bottom; without one, it fills the frame's width with no margins.
            if(activityView.activity.hasImageUrl()) {
                buttonLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                buttonLayoutParams.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10), 0, GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10));
            } else {
                buttonLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                buttonLayoutParams.setMargins(0, 0, 0, 0);
            }
            activityView.button.setLayoutParams(buttonLayoutParams);
            activityView.button.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8), 0);
            // The activity's button text is passed through localisation before it is shown.
            activityView.button.setText(Localisation.getLocalisedString(activityView.activity.getButtonText()));
        }
    }
}
