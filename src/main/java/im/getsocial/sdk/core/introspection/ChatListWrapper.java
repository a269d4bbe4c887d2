/*
 * Builds the chat list view by reflection, calling its single-argument Context constructor, so
 * this code needs no compile-time link to the chat classes. Each of the five caught reflective
 * failures is logged at debug level and ends in null, so callers must handle a null view when the
 * chat classes are absent.
 */
package im.getsocial.sdk.core.introspection;

import android.content.Context;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationTargetException;

public class ChatListWrapper {
    private static final String CHAT_LIST_CLASS_NAME =
            "im.getsocial.sdk.chat.UI.content.ChatList";
    private static final String TAG = "ChatListWrapper";

    public static ContentView newChatListInstance(Context context) {
        try {
            Class<?> contentListClass = Class.forName(CHAT_LIST_CLASS_NAME);
            // The cast expects the loaded class to be a ContentView.
            return (ContentView) contentListClass.getConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "Failed to find class " + CHAT_LIST_CLASS_NAME + " : " + e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "Failed to find class " + CHAT_LIST_CLASS_NAME + " : " + e);
        } catch (InstantiationException e) {
            Log.d(TAG, "Failed to find class " + CHAT_LIST_CLASS_NAME + " : " + e);
        } catch (InvocationTargetException e) {
            Log.d(TAG, "Failed to find class " + CHAT_LIST_CLASS_NAME + " : " + e);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "Failed to find class " + CHAT_LIST_CLASS_NAME + " : " + e);
        }

        return null;
    }
}
