/*
 * Reaches the chat singleton and its methods by reflection, so this code works whether or not the
 * chat classes are present. Each method resolves the class by name on every call and turns a
 * failure into a neutral result: a null instance, zero unread rooms, no listener added, or chat
 * reported as disabled. getUnreadPrivateRoomsCount and setOnUnreadRoomsCountChangedListener get
 * their target through getGetSocialChatInstance, while isChatEnabled calls getInstance itself.
 */
package im.getsocial.sdk.core.introspection;

import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetSocialChatWrapper {
    private static final String GET_SOCIAL_CHAT_CLASS_NAME =
            "im.getsocial.sdk.chat.GetSocialChat";
    private static final String TAG = "GetSocialChatWrapper";

    /**
     * Calls the static getInstance with a null receiver; after logging, it returns null when the
     * class or method is missing or the call fails.
     */
    public static Object getGetSocialChatInstance() {
        Object chat = null;
        try {
            Class<?> contentListClass = Class.forName(GET_SOCIAL_CHAT_CLASS_NAME);
            Method actionMethod = contentListClass.getMethod("getInstance");
            chat = actionMethod.invoke(null);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Failed to find class " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "Failed to find getInstance " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "Illegal access " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (InvocationTargetException e) {
            Log.i(TAG, "Failed to invoke getInstance on " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        }

        return chat;
    }

    public static int getUnreadPrivateRoomsCount() {
        try {
            Class<?> contentListClass = Class.forName(GET_SOCIAL_CHAT_CLASS_NAME);
            Method actionMethod = contentListClass.getMethod("getUnreadPrivateRoomsCount");
            // The method is resolved before the instance, so a missing method is reported even
            // when no instance could be obtained.
            Object chat = getGetSocialChatInstance();
            if (chat != null) {
                return (Integer) actionMethod.invoke(chat);
            }
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "Failed to find class " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "Failed to find getUnreadPrivateRoomsCount " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "Illegal access " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (InvocationTargetException e) {
            Log.i(TAG, "Failed to invoke getUnreadPrivateRoomsCount on " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        }

        // Reached when the instance is null or any reflective step fails.
        return 0;
    }

    public static void setOnUnreadRoomsCountChangedListener(Object listener) {
        try {
            Class<?> contentListClass = Class.forName(GET_SOCIAL_CHAT_CLASS_NAME);
            // The lookup uses Object.class as the parameter type, so the method is found only if
            // the chat class declares it with exactly an Object parameter.
            Method actionMethod = contentListClass.getMethod("addOnUnreadRoomsCountChangedListener", Object.class);
            actionMethod.invoke(getGetSocialChatInstance(), listener);
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "Failed to find addOnUnreadRoomsCountChangedListener " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "Illegal access " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (InvocationTargetException e) {
            Log.i(TAG, "Failed to invoke addOnUnreadRoomsCountChangedListener on " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Failed to find class " + GET_SOCIAL_CHAT_CLASS_NAME + " : " + e);
        }
    }

    public static boolean isChatEnabled() {
        try {
            Class<?> chatClass = Class.forName(GET_SOCIAL_CHAT_CLASS_NAME);
            Object chatInstance = chatClass.getMethod("getInstance").invoke(null);
            return (Boolean) chatClass.getMethod("isEnabled").invoke(chatInstance);
        } catch (Exception ignored) {
            return false;
        }
    }
}
