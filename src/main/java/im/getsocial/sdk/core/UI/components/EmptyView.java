/*
 * Placeholder for empty screens: a vertically centred stack of an image, a title and a body text,
 * styled from the SDK configuration. The constructor builds the three children once, and the
 * setters replace their content. setEmptyImage also resizes the image view to keep the bitmap's
 * aspect ratio.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;

public class EmptyView extends LinearLayout
{
    private ImageView image;
    private MultiTextView title;
    private MultiTextView text;

    public EmptyView(final Context context)
    {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutParams layout = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps a fixed scaled gap between the image and the title below it.
        layout.bottomMargin = GetSocial.getConfiguration().scaleHardcodedValue(40);
        image = new ImageView(getContext());
        image.setLayoutParams(layout);
        addView(image);

        LayoutParams textLayout =
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
        title = new MultiTextView(context);
        title.setLayoutParams(textLayout);
        title.setGravity(Gravity.CENTER);

        addView(title);

        LayoutParams contentText = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        contentText.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(8);
        contentText.rightMargin = GetSocial.getConfiguration().scaleHardcodedValue(8);
        text = new MultiTextView(context);
        text.setLayoutParams(contentText);
        text.setGravity(Gravity.CENTER);

        addView(text);
    }

    public void setEmptyTitle(String emptyTitle)
    {
        // Clearing first makes repeated calls replace the text instead of adding to it;
        // setEmptyText does the same.
        title.clear();
        title.addText(emptyTitle, GetSocial.getConfiguration().getTextStyle("placeholder-title.text-style"));
    }

    public void setEmptyText(String emptyTextString)
    {
        text.clear();
        text.addText(emptyTextString, GetSocial.getConfiguration().getTextStyle("placeholder-content.text-style"));
    }

    public void setEmptyImage(Bitmap emptyImageBitmap)
    {
        int emptyImageHeight = emptyImageBitmap.getHeight();
        int emptyImageWidth = emptyImageBitmap.getWidth();
        // Reuses the params made in the constructor, so the bottom margin is kept.
        LayoutParams layout = (LayoutParams) image.getLayoutParams();
        layout.width = GetSocial.getConfiguration().scaleHardcodedValue(90);
        // Height follows the bitmap's aspect ratio at a fixed scaled width of 90. If scaling
        // yields 90 pixels, a 200x100 bitmap gets height 90*100/200 = 45. Integer division rounds
        // down, and the bitmap must have a non-zero width.
        layout.height = layout.width * emptyImageHeight /emptyImageWidth;
        image.setLayoutParams(layout);
        image.setImageBitmap(emptyImageBitmap);
    }
}
