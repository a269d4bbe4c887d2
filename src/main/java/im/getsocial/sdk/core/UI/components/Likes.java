/*
 * Horizontal row of a like count and a localised label, spaced and styled from the SDK
 * configuration. It also keeps the last count set so that callers can read it back.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

public class Likes extends LinearLayout
{
    private TextView likeCount;
    private TextView likeText;
    private int numberOfLikes;

    public Likes(Context context)
    {
        super(context);
        this.setPadding(0, GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8));

        likeCount = new TextView(context);
        Utilities.setTextStyle(likeCount, GetSocial.getConfiguration().getTextStyle("link.text-style"));
        this.addView(likeCount);

        View spacer = new View(context);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(4), ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(spacer);

        likeText = new TextView(context);
        Utilities.setTextStyle(likeText, GetSocial.getConfiguration().getTextStyle("content.text-style"));
        this.addView(likeText);
    }

    /**
     * Exactly 1 picks the singular label; zero and all other values use the plural.
     */
    public void setNumberOfLikes(int number)
    {
        numberOfLikes = number;
        likeCount.setText(Integer.toString(number));
        likeText.setText(number == 1 ? Localisation.getLanguageStrings().ViewLikeLink : Localisation.getLanguageStrings().ViewLikesLink);
    }

    public int getNumberOfLikes()
    {
        return numberOfLikes;
    }
}
