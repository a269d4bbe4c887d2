/*
 * Builds one row of a notification list: an avatar on the left, a header to its right with a
 * wrapping MultiTextView for the message, and a footer below with a type icon and a time text. An
 * 8-unit spacer and a divider pinned to the bottom end the row. setText, setTime, setIcon and
 * setAvatar fill the row and can be called again, because the text setters clear before they add.
 * Children are placed by RelativeLayout rules that refer to the fixed ids declared here.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.InternalUser;

public class Notification extends RelativeLayout {

    /**
     * These ids only need to be unique among one row's children, so every instance reuses the same
     * values.
     */
    public static int HEADER_ID = 99;
    public static int NOTIFICATION_ID = 100;
    public static int AVATAR_ID = 101;
    public static int CONTENT_ID = 104;
    public static int TIME_ID = 105;
    public static int STATUS_ID = 106;
    public static int NOTIFICATION_TYPE = 107;
    public static int FOOTER_ID = 108;

    private AvatarView avatar;
    private MultiTextView content;
    private ImageView icon;
    private MultiTextView time;
    private Configuration configuration = GetSocial.getConfiguration();

    public Notification(Context context) {
        super(context);

        setId(NOTIFICATION_ID);
        // AbsListView params let the row be returned as a list item view.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A row is at least 72 scaled units tall even when its text is short.
        setMinimumHeight(GetSocial.getConfiguration().scaleHardcodedValue(72));

        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(AvatarView.getAvatarWidth(), AvatarView.getAvatarHeight());

        // Equal margins of 10 keep the avatar away from the row edges and from the header.
        avatarParams.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10));

        avatar = new AvatarView(getContext());
        avatar.setId(AVATAR_ID);
        avatar.setLayoutParams(avatarParams);
        addView(avatar);


        RelativeLayout.LayoutParams parmHeader = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header fills the width right of the avatar, and the footer uses the same rule, so
        // both start at the same x.
        parmHeader.addRule(RelativeLayout.RIGHT_OF, AVATAR_ID);
        parmHeader.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(8), 0);
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setLayoutParams(parmHeader);
        header.setId(HEADER_ID);
        addView(header);


        RelativeLayout.LayoutParams contentPrms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        content = new MultiTextView(getContext());
        content.setLayoutParams(contentPrms);
        content.setId(CONTENT_ID);
        header.addView(content);

        RelativeLayout.LayoutParams parmFooter = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Because the footer sits under the header, a message of several lines pushes it down.
        parmFooter.addRule(RelativeLayout.BELOW, HEADER_ID);
        parmFooter.addRule(RelativeLayout.RIGHT_OF, AVATAR_ID);
        parmFooter.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(2), 0, 0);
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(RelativeLayout.CENTER_VERTICAL);
        footer.setLayoutParams(parmFooter);
        footer.setId(FOOTER_ID);
        addView(footer);


        // The type icon is 16 units wide, as tall as the footer, and centered vertically.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(16), LayoutParams.MATCH_PARENT);
        imgParams.gravity = RelativeLayout.CENTER_VERTICAL;
        imgParams.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(4), 0);
        icon = new ImageView(getContext());
        icon.setId(NOTIFICATION_TYPE);
        icon.setLayoutParams(imgParams);
        footer.addView(icon);


        RelativeLayout.LayoutParams timeParms = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParms.addRule(RelativeLayout.ALIGN_BOTTOM, NOTIFICATION_TYPE);
        time = new MultiTextView(getContext());
        time.setLayoutParams(timeParms);
        time.setId(TIME_ID);
        footer.addView(time);

        // Spacer below the footer that adds 8 scaled units of bottom space to the row's wrapped
        // height.
        RelativeLayout.LayoutParams layoutparm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(8));
        layoutparm.addRule(RelativeLayout.BELOW, FOOTER_ID);
        View space = new View(getContext());
        space.setLayoutParams(layoutparm);
        addView(space);

        RelativeLayout.LayoutParams dividerParms = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, configuration.getDimension("divider.height"));
        // Pinned to the bottom edge; its height and color come from the configuration's divider
        // entries.
        dividerParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        View line = new View(getContext());
        line.setLayoutParams(dividerParms);
        line.setBackgroundColor(configuration.getColor("divider.bg-color"));

        addView(line);

    }

    /**
     * Creates the header from the specified string by transforming the keyword into styled text.
     */
    public void setText(String str, String entityName) {
        // The message must contain the placeholder: without it indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException. Only the first occurrence is replaced. For
        // "**[OTHER_USER_DISPLAY_NAME]** liked your post" the first part is empty and addText
        // drops it, which leaves the entity name and then "liked your post".
        String firstPart = str.substring(0, str.indexOf("**[OTHER_USER_DISPLAY_NAME]**")).trim();
        String secondPart = str.substring(str.indexOf("**[OTHER_USER_DISPLAY_NAME]**") + "**[OTHER_USER_DISPLAY_NAME]**".length()).trim();

        // Clearing first lets a reused row be bound again without adding to its old text.
        content.clear();
        content.addText(firstPart, GetSocial.getConfiguration().getTextStyle("content.text-style"));
        // The entity name gets its own style and sits between the two parts in the content style.
        content.addText(entityName, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));
        content.addText(secondPart, GetSocial.getConfiguration().getTextStyle("content.text-style"));
    }


    /**
     * Sets icon shown at notification footer.
     */
    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }


    /**
     * Sets time at notification footer in human readable form.
     */
    public void setTime(String timeText) {
        // Replaces any earlier time instead of adding to it.
        time.clear();
        time.addText(timeText, GetSocial.getConfiguration().getTextStyle("timestamp.text-style"));
    }


    /**
     * Sets the avatar image and its click handler.
     */
    public void setAvatar(final CoreEntity entity) {
        // The click picks its action from the entity's runtime type. An InternalUser is wrapped in
        // a User and reported as a user avatar click, and a Game as an app avatar click; any other
        // entity does nothing.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity instanceof InternalUser) {
                    User user = new User((InternalUser) entity);
                    GetSocial.getInstance().onUserAvatarClickIntent(user);
                } else if (entity instanceof Game) {
                    GetSocial.getInstance().onAppAvatarClickIntent();
                }
            }
        });
        // Each call replaces the click handler and loads the avatar from the entity's URL.
        avatar.loadFromUrl(entity.getAvatarUrl());
    }
}
