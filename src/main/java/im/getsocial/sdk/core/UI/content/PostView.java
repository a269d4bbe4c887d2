package im.getsocial.sdk.core.UI.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.UiUtil;

public class PostView extends ContentView {
    /**
     * Used for text-only posts; image posts go through postActivityWithImage.
     */
    Discuss postActivity = new Discuss();
    UploadActivityWithImage postActivityWithImage;
    CustomEditText editText;
    TextView post;

    Bitmap imageBitmap;
    private RelativeLayout headerBar;
    private TextView cancel;
    private ImageView camera;
    private FrameLayout imageFrame;
    private ImageView activityImage;

    public PostView(Context context, String tags) {
        super(context);
        postActivity.tags = tags;
        postActivity.setObserver(new OperationObserver(true) {
            @Override protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                post.setEnabled(true);
                // Lets activity lists reload so the new post appears.
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
            }
        });

        postActivityWithImage = new UploadActivityWithImage();
        postActivityWithImage.tags = tags;
        postActivityWithImage.setObserver(new QueueableOperationObserver(true) {
            // A queued upload closes the view right away. The post button is not re-enabled and no
            // refresh event is fired until onSuccess.
            @Override protected void onQueue(OperationBase operation) {
                setLoading(false);
                previous();
            }

            @Override protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                post.setEnabled(true);
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                UiUtil.toast((Activity) getContext(), "Failed to upload your picture, please try again", 0);
            }
        });

        //header
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(48));
        headerBar = new RelativeLayout(context);
        headerBar.setLayoutParams(params);
        headerBar.setBackgroundColor(-14009531);
        headerBar.setPadding(scale(8), 0, scale(8 ), 0);
        addStaticView(headerBar);


        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancel = new TextView(context);
        cancel.setLayoutParams(cancelParams);
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(19);
        cancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        cancel.setText(Localisation.getLanguageStrings().CancelButton);
        headerBar.addView(cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                previous();
            }
        });

        RelativeLayout.LayoutParams sendParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        post = new TextView(context);
        post.setLayoutParams(sendParams);
        post.setTextColor(Color.WHITE);
        post.setTextSize(19);
        post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        post.setText(Localisation.getLanguageStrings().PostButton);
        headerBar.addView(post);

        //text and image
        editText = new CustomEditText(context);
        editText.setHint(Localisation.getLanguageStrings().ActivityPostPlaceholder);
        Utilities.setTextStyle(editText, GetSocial.getConfiguration().getTextStyle("input-field.text-style"));
        addScrollingView(editText);
        imageFrame = new FrameLayout(context);
        activityImage = new ImageView(context);
        activityImage.setAdjustViewBounds(true);
        imageFrame.addView(activityImage);
        imageFrame.setVisibility(GONE);
        addScrollingView(imageFrame);

        post.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Posting needs an image or non-blank text. Text of only spaces trims to "" and
                // does not count.
                if (isPostEnabled()) {
                    // Disabled while the request runs so a second tap cannot submit twice. Success
                    // or failure re-enables it.
                    post.setEnabled(false);
                    setLoading(true);
                    // Image posts send the trimmed text as text. Text-only posts send it as
                    // comment and target the app entity's guid.
                    if(isBitmapSet()) {
                        postActivityWithImage.text = editText.getText().toString().trim();
                        postActivityWithImage.bitmap = imageBitmap;
                        operationHandler.execute(postActivityWithImage);
                    } else {
                        postActivity.comment = editText.getText().toString().trim();
                        postActivity.target = session.get(Session.Entity.Type.APP).getGuid();

                        operationHandler.execute(postActivity);
                    }

                }
            }
        });
    }

    /**
     * Passing null hides the image frame, and the next post takes the text-only path.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        activityImage.setImageBitmap(imageBitmap);
        this.imageBitmap = imageBitmap;
        imageFrame.setVisibility(imageBitmap == null? GONE : VISIBLE);
        updatePostButton();
    }

    private void updatePostButton() {
        isPostEnabled();
        post.setTextColor(Color.WHITE);
    }

    /**
     * Example: text "  hi " trims to "hi" and enables posting; text "   " with no image does not.
     */
    final boolean isPostEnabled() {
        return isBitmapSet() || !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    final boolean isBitmapSet() {
        return imageBitmap != null;
    }
}
