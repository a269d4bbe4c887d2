package im.getsocial.sdk.core.events;

/**
 * Kinds of events sent over the Bus.
 */
public class Event {

    public enum Type {
        SOCIAL_BAR_OPEN,
        SOCIAL_BAR_CLOSE,
        CONTENT_OPEN,
        CONTENT_CLOSE,
        ACTIVITY_ON_RESUME,
        ACTIVITY_ON_PAUSE,
        USER_LANGUAGE_CHANGED,
        ERROR,
        REFRESH_ACTIVITIES,
        LOAD_MORE_COMMENTS
    }
}
