/*
 * A horizontal row with a fixed-size avatar, a name text that takes the remaining width, and a
 * follow control at the end. The constructor builds all three children once. Each setter then
 * updates one child: the avatar image and click handler, the name text, or the follow control's
 * entity and visibility.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

/**
 * A LinearLayout is horizontal by default, so the children line up left to right.
 */
public class UserRow extends LinearLayout {
    private AvatarView avatar;
    private MultiTextView tag;
    private Follow follow;

    public UserRow(Context context) {
        super(context);
        setPadding(GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AvatarView.getAvatarWidth(), AvatarView.getAvatarHeight());

        avatar = new AvatarView(context);
        avatar.setLayoutParams(layoutParams);
        addView(avatar);

        // Zero width with weight 1 makes the name take whatever space is left after the avatar and
        // follow control.
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(10);
        layoutParams2.weight = 1.0f;

        tag = new MultiTextView(context);
        tag.setLayoutParams(layoutParams2);
        addView(tag);

        follow = new Follow(context, false);
        addView(follow);
    }

    /**
     * Because this takes a String, calls with a String bind to this overload rather than
     * View.setTag(Object), so they set the displayed name instead of the view tag.
     */
    public void setTag(String s) {
        // Clearing first means a repeated call replaces the name instead of appending to it.
        tag.clear();

        tag.addText(s, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));
    }

    /**
     * The follow control acts on the entity; a null entity hides it.
     */
    public void setEntity(CoreEntity entity) {
        follow.setVisibility(entity == null ? GONE : VISIBLE);
        if (entity != null) {
            follow.setCoreEntity(entity);
        }
    }
    public void setAvatar(String url) {
        avatar.loadFromUrl(url);
    }

    public void setOnAvatarClickListener(View.OnClickListener listener) {
        avatar.setOnClickListener(listener);
    }

    public void setUnChecked() {

    }

    public void setChecked() {

    }

    public void setDisabled() {

    }
}
