/*
 * Holds string constants that name style properties, each written as an element name, a dot and a
 * property name. JsonConfigurationParser builds the same strings by joining an entry under
 * elements with one of its properties, so element window with property width yields the value of
 * WINDOW_WIDTH. The parser compares against these constants directly only for the window sizes and
 * the deprecated title margin. Whether a key's value is read as an image path, color, dimension,
 * insets, text style, aspect ratio or animation style is decided by the Configuration classifier
 * methods, not here.
 */
package im.getsocial.sdk.core.configuration;

/**
 * Every field is a static final String set from a literal, so each is a compile-time constant that
 * Java inlines where it is referenced; changing one needs the users recompiled.
 */
public final class CoreProperty {

    //@formatter:off
    public static final String WINDOW_ANIMATION_STYLE = "window.animation-style";
    /**
     * The parser reads color values like this one as text and swaps 0x for # before
     * Color.parseColor, so 0xFF0000 and #FF0000 both become opaque red.
     */
    public static final String WINDOW_BG_COLOR = "window.bg-color";
    public static final String WINDOW_BG_IMAGE = "window.bg-image";
    public static final String WINDOW_OVERLAY_IMAGE = "window.overlay-image";
    public static final String WINDOW_TINT_COLOR = "window.tint-color";
    /**
     * For these two keys, a dimension strictly between 0 and 1 is taken as a fraction of the
     * base-design width or height: 0.5 with a base width of 1024 stores 512. Values of 0, of 1 or
     * above, and negative values are stored unchanged.
     */
    public static final String WINDOW_WIDTH = "window.width";
    public static final String WINDOW_HEIGHT = "window.height";
    /**
     * Image keys like this one hold a path string that the parser passes to setImagePath as
     * written; the assets-base-path from the same config is stored separately through setBasePath.
     */
    public static final String AVATAR_DEFAULT_IMAGE = "avatar.default-image";
    public static final String AVATAR_BORDER_SIZE = "avatar.border-size";
    public static final String AVATAR_BORDER_COLOR = "avatar.border-color";
    public static final String AVATAR_RADIUS = "avatar.radius";
    public static final String BACK_BUTTON_BG_IMAGE_NORMAL = "back-button.bg-image-normal";
    public static final String BACK_BUTTON_BG_IMAGE_PRESSED = "back-button.bg-image-pressed";
    public static final String BACK_BUTTON_WIDTH = "back-button.width";
    public static final String BACK_BUTTON_HEIGHT= "back-button.height";
    public static final String BACK_BUTTON_MARGIN_LEFT= "back-button.margin-left";
    public static final String BACK_BUTTON_MARGIN_TOP= "back-button.margin-top";
    public static final String BADGE_BG_IMAGE = "badge.bg-image";
    /**
     * Text-style keys hold the name of an entry under the top-level text-styles object, not the
     * style itself. The parser looks that entry up and passes its font, size, color and stroke
     * fields to setTextStyle for this key, so several keys can share one named style.
     */
    public static final String BADGE_TEXT_STYLE = "badge.text-style";
    /**
     * Insets and padding values are one string of four integers separated by single spaces, such
     * as "4 8 4 8", passed to setInsets in that order. Any other number of parts throws a
     * RuntimeException that names the element.
     */
    public static final String BADGE_BG_IMAGE_INSETS = "badge.bg-image-insets";
    public static final String BADGE_TEXT_INSETS = "badge.text-insets";
    public static final String CLOSE_BUTTON_BG_IMAGE_NORMAL = "close-button.bg-image-normal";
    public static final String CLOSE_BUTTON_BG_IMAGE_PRESSED = "close-button.bg-image-pressed";
    public static final String CLOSE_BUTTON_WIDTH = "close-button.width";
    public static final String CLOSE_BUTTON_HEIGHT = "close-button.height";
    public static final String CLOSE_BUTTON_MARGIN_RIGHT = "close-button.margin-right";
    public static final String CLOSE_BUTTON_MARGIN_TOP = "close-button.margin-top";
    public static final String DIVIDER_BG_COLOR = "divider.bg-color";
    public static final String DIVIDER_HEIGHT = "divider.height";
    public static final String HEADER_BG_COLOR = "header.bg-color";
    public static final String HEADER_HEIGHT = "header.height";
    /**
     * The parser also stores a title.margin-top dimension under this key, after logging a
     * deprecation warning.
     */
    public static final String HEADER_PADDING_TOP = "header.padding-top";
    public static final String HEADER_PADDING_BOTTOM = "header.padding-bottom";
    public static final String ENTITY_NAME_TEXT_STYLE = "entity-name.text-style";
    public static final String CONTENT_TEXT_STYLE = "content.text-style";
    public static final String CONTENT_MARGIN_TOP = "content.margin-top";
    public static final String CONTENT_MARGIN_LEFT = "content.margin-left";
    public static final String CONTENT_MARGIN_RIGHT = "content.margin-right";
    public static final String CONTENT_MARGIN_BOTTOM = "content.margin-bottom";
    public static final String TIMESTAMP_TEXT_STYLE = "timestamp.text-style";
    public static final String VERIFIED_ACCOUNT_BG_IMAGE = "verified-account-badge.bg-image";
    public static final String LIKE_BUTTON_BG_IMAGE_NORMAL = "like-button.bg-image-normal";
    public static final String LIKE_BUTTON_BG_IMAGE_SELECTED = "like-button.bg-image-selected";
    public static final String LIST_ITEM_BG_COLOR_ODD = "list-item.bg-color-odd";
    public static final String LIST_ITEM_BG_COLOR_EVEN = "list-item.bg-color-even";
    public static final String LOAD_MORE_BUTTON_TEXT_STYLE = "load-more-button.text-style";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_NORMAL = "load-more-button.bg-image-normal";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_PRESSED = "load-more-button.bg-image-pressed";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_NORMAL_INSETS = "load-more-button.bg-image-normal-insets";
    public static final String LOAD_MORE_BUTTON_BG_IMAGE_PRESSED_INSETS = "load-more-button.bg-image-pressed-insets";
    public static final String LOAD_MORE_BUTTON_TEXT_Y_OFFSET_NORMAL = "load-more-button.text-y-offset-normal";
    public static final String LOAD_MORE_BUTTON_TEXT_Y_OFFSET_PRESSED = "load-more-button.text-y-offset-pressed";

    public static final String SEGMENT_BAR_TEXT_STYLE_NORMAL = "segment-bar.text-style-normal";
    public static final String SEGMENT_BAR_TEXT_STYLE_SELECTED = "segment-bar.text-style-selected";
    public static final String SEGMENT_BAR_BG_COLOR_NORMAL = "segment-bar.bg-color-normal";
    public static final String SEGMENT_BAR_BG_COLOR_SELECTED = "segment-bar.bg-color-selected";
    public static final String SEGMENT_BAR_BORDER_COLOR = "segment-bar.border-color";
    public static final String SEGMENT_BAR_BG_IMAGE_NORMAL = "segment-bar.bg-image-normal";
    public static final String SEGMENT_BAR_BG_IMAGE_PRESSED = "segment-bar.bg-image-pressed";
    public static final String SEGMENT_BAR_BORDER_SIZE = "segment-bar.border-size";
    public static final String SEGMENT_BAR_BORDER_RADIUS = "segment-bar.border-radius";

    public static final String POST_BUTTON_BG_IMAGE_NORMAL = "post-button.bg-image-normal";
    public static final String POST_BUTTON_BG_IMAGE_PRESSED = "post-button.bg-image-pressed";

    public static final String INPUT_FIELD_RADIUS = "input-field.radius";
    public static final String INPUT_FIELD_BORDER_COLOR = "input-field.border-color";
    public static final String INPUT_FIELD_BG_COLOR = "input-field.bg-color";
    public static final String INPUT_FIELD_BORDER_SIZE = "input-field.border-size";
    public static final String INPUT_FIELD_TEXT_STYLE ="input-field.text-style";
    public static final String INPUT_FIELD_HINT_COLOR = "input-field.hint-color";

    public static final String LINK_TEXT_STYLE = "link.text-style";
    public static final String OVERSCROLL_TEXT_STYLE = "overscroll.text-style";
    public static final String LOADING_INDICATOR_BG_IMAGE = "loading-indicator.bg-image";
    public static final String TITLE_TEXT_STYLE = "title.text-style";
    public static final String NO_ACTIVITY_PLACEHOLDER_BG_IMAGE = "no-activity-placeholder.bg-image";
    public static final String NO_NETWORK_PLACEHOLDER_BG_IMAGE = "no-network-placeholder.bg-image";
    public static final String NO_FRIENDS_PLACEHOLDER_BG_IMAGE = "no-friends-placeholder.bg-image";
    public static final String PLACEHOLDER_TITLE_TEXT_STYLE = "placeholder-title.text-style";
    public static final String PLACEHOLDER_CONTENT_TEXT_STYLE = "placeholder-content.text-style";

    public static final String INVITE_FRIENDS_BUTTON_TEXT_STYLE = "invite-friends-button.text-style";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_NORMAL = "invite-friends-button.bg-image-normal";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_PRESSED = "invite-friends-button.bg-image-pressed";
    public static final String INVITE_FRIENDS_BUTTON_BAR_COLOR = "invite-friends-button.bar-color";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_NORMAL_INSETS = "invite-friends-button.bg-image-normal-insets";
    public static final String INVITE_FRIENDS_BUTTON_BG_IMAGE_PRESSED_INSETS = "invite-friends-button.bg-image-pressed-insets";
    public static final String INVITE_FRIENDS_BUTTON_TEXT_Y_OFFSET_NORMAL = "invite-friends-button.text-y-offset-normal";
    public static final String INVITE_FRIENDS_BUTTON_TEXT_Y_OFFSET_PRESSED = "invite-friends-button.text-y-offset-pressed";

    public static final String INVITE_PROVIDER_PLACEHOLDER_BG_IMAGE = "invite-provider-placeholder.bg-image";

    public static final String NOTIFICATION_ICON_LIKE_BG_IMAGE = "notification-icon-like.bg-image";
    public static final String NOTIFICATION_ICON_COMMENT_BG_IMAGE = "notification-icon-comment.bg-image";
    public static final String NOTIFICATION_LIST_ITEM_BG_COLOR_UNREAD = "notification-list-item.bg-color-unread";
    public static final String NOTIFICATION_LIST_ITEM_BG_COLOR_READ = "notification-list-item.bg-color-read";

    public static final String ACTIVITY_INPUT_BAR_BG_COLOR = "activity-input-bar.bg-color";

    public static final String COMMENT_INPUT_BAR_BG_COLOR = "comment-input-bar.bg-color";

    public static final String ACTIVITY_ACTION_BUTTON_TEXT_Y_OFFSET_NORMAL = "activity-action-button.text-y-offset-normal";
    public static final String ACTIVITY_ACTION_BUTTON_TEXT_Y_OFFSET_PRESSED = "activity-action-button.text-y-offset-pressed";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_NORMAL = "activity-action-button.bg-image-normal";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_PRESSED = "activity-action-button.bg-image-pressed";
    public static final String ACTIVITY_ACTION_BUTTON_TEXT_STYLE = "activity-action-button.text-style";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_NORMAL_INSETS = "activity-action-button.bg-image-normal-insets";
    public static final String ACTIVITY_ACTION_BUTTON_BG_IMAGE_PRESSED_INSETS = "activity-action-button.bg-image-pressed-insets";
    /**
     * Accepts either a number, stored as given, or a text ratio such as "16:9", stored as 16
     * divided by 9, about 1.78. Text that does not split on ':' into exactly two parts throws a
     * RuntimeException.
     */
    public static final String ACTIVITY_IMAGE_ASPECT_RATIO = "activity-image.aspect-ratio";
    public static final String ACTIVITY_IMAGE_DEFAULT_IMAGE = "activity-image.default-image";
    public static final String ACTIVITY_IMAGE_RADIUS = "activity-image.radius";
    public static final String ACTIVITY_COMMENT_BG_COLOR = "activity-comment.bg-color";

    /**
     * When the parser meets this key as a dimension, it logs a warning and stores the value under
     * HEADER_PADDING_TOP instead.
     */
    @Deprecated
    public static final String TITLE_MARGIN_TOP = "title.margin-top";
//@formatter:on
}
