/*
 * List row for an invite provider: a fixed-size image on the left and a styled title to its right.
 * Both children are built once in the constructor. setTitle and setImageUrl rebind content, so a
 * row can be reused for other items. Images load through Picasso with a shared placeholder.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;

public class InviteRow extends RelativeLayout
{

    /**
     * Read from configuration when the class is first loaded, so the configuration must be ready
     * before any row exists.
     */
    private static final Bitmap DEFAULT_INVITE = GetSocial.getConfiguration().getBitmap("invite-provider-placeholder.bg-image");
    /**
     * Shared by every row; the first row constructed builds it and later rows reuse it.
     */
    private static BitmapDrawable defaultInviteDrawable;
    private ImageView image;
    private MultiTextView title;

    /**
     * View ids for the RelativeLayout rules; the title is placed to the right of the view with
     * AVATAR_ID.
     */
    private final int AVATAR_ID = 101;
    private final int TITLE_ID = 104;

    public InviteRow(Context context)
    {
        super(context);
        if (defaultInviteDrawable == null)
        {
            defaultInviteDrawable = new BitmapDrawable(getResources(), DEFAULT_INVITE);
        }

        // AbsListView params because the row is placed directly in a list view.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setMinimumHeight(GetSocial.getConfiguration().scaleHardcodedValue(64));

        LayoutParams imageLayout = new LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(48), GetSocial.getConfiguration().scaleHardcodedValue(48));
        imageLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10));
        image = new ImageView(getContext());
        image.setId(AVATAR_ID);
        image.setLayoutParams(imageLayout);
        this.addView(image);

        LayoutParams textLayout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayout.addRule(RelativeLayout.RIGHT_OF, AVATAR_ID);
        textLayout.addRule(RelativeLayout.CENTER_VERTICAL);

        title = new MultiTextView(getContext());
        title.setLayoutParams(textLayout);
        title.setId(TITLE_ID);
        title.setGravity(Gravity.LEFT);
        this.addView(title);
    }

    public void setTitle(String titleString)
    {
        title.clear();
        title.addText(titleString, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));
    }

    public void setImageUrl(String imageUrl)
    {            
        // Cancels any load still running for this image, so a late result for a previous URL
        // cannot overwrite the new one when the row is reused.
        Picasso.with(getContext()).cancelRequest(image);
        // Shows the shared placeholder until loading completes, and resizes to the image view's
        // fixed scaled 48 by 48 size set in the constructor.
        Picasso.with(getContext())
            .load(imageUrl)
            .placeholder(defaultInviteDrawable)
            .resize(image.getLayoutParams().width, image.getLayoutParams().height)
            .into(image);
    }    
}
