/*
 * A horizontal row showing a comment count followed by a localised label, styled from the SDK
 * configuration with a small fixed spacer between them; callers update it through
 * setCommentsCount.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class Comments extends LinearLayout
{
    private TextView commentCount;
    private TextView commentText;

    public Comments(Context context)
    {
        super(context);

        this.setPadding(0, GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8));

        commentCount = new TextView(context);
        Utilities.setTextStyle(commentCount, GetSocial.getConfiguration().getTextStyle("link.text-style"));
        commentCount.setContentDescription("Comment Count");
        this.addView(commentCount);

        View spacer = new View(context);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(4), ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(spacer);

        commentText = new TextView(context);
        Utilities.setTextStyle(commentText, GetSocial.getConfiguration().getTextStyle("content.text-style"));
        commentText.setContentDescription("Comment Output");
        this.addView(commentText);
    }


    /**
     * The singular label is used only when count is exactly 1; zero and every other value get the
     * plural label.
     */
    public void setCommentsCount(int count)
    {
        commentCount.setText(Integer.toString(count));
        commentText.setText(count == 1 ? Localisation.getLanguageStrings().ViewCommentLink : Localisation.getLanguageStrings().ViewCommentsLink);
    }
}
