/*
 * Turns a notification's action list, given as a JSON array string, into action objects that can
 * later be run. parse walks the array two entries at a time, builds the argument strings and picks
 * the subclass by action id. Each subclass constructor passes its arguments to readArgs, which
 * checks and stores them, and perform later acts on them. The listed exceptions are logged rather
 * than thrown: the first one ends parsing, and the actions already built are still returned.
 */
package im.getsocial.sdk.core.gcm;

import com.google.gson.JsonArray;

import im.getsocial.sdk.core.gcm.actions.OpenActivity;
import im.getsocial.sdk.core.gcm.actions.OpenProfile;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class NotificationAction {
    public static final String TAG = NotificationAction.class.getSimpleName();

    protected static final String ACTION_ID_OPEN_PROFILE = "1";
    protected static final String ACTION_ID_OPEN_ACTIVITY = "2";
    protected static final String ACTION_ID_OPEN_CHAT_ROOM = "3";

    /**
     * The user the notification was sent to; subclasses compare it with the signed-in user before
     * acting.
     */
    public String userGuid;

    /**
     * readArgs runs inside this constructor, before a subclass's own field initializers run; a
     * subclass field set there must have no initializer, or that initializer would overwrite the
     * stored value.
     */
    protected NotificationAction(String userGuid, String... args) {
        this.userGuid = userGuid;
        readArgs(args);
    }

    public abstract void perform();

    /**
     * Implementations throw IllegalArgumentException when the arguments don't fit, which parse
     * catches and logs.
     */
    protected abstract void readArgs(String... args);

    /**
     * Returns an empty list for a null string, and unknown action ids are skipped without error.
     */
    protected static List<NotificationAction> parse(String userGuid, String actionsString) {
        List<NotificationAction> notificationActions = new ArrayList<>();
        if(actionsString != null) {
            try {
                JsonArray actionsArray = GsonHelper.parseToJsonArray(actionsString);

                // The array holds pairs: action id followed by its argument(s)
                for (int i = 0; i < actionsArray.size(); i+=2) {
                    String actionId = actionsArray.get(i).getAsString();
                    // The second element of a pair may be an array of strings or a single value;
                    // for example ["1",["x","y"]] gives the two args {"x","y"}.
                    String[] actionArgs = null;
                    if (actionsArray.get(i + 1) instanceof JsonArray) {
                        JsonArray actionArgsArray = actionsArray.get(i + 1).getAsJsonArray();
                        actionArgs = new String[actionArgsArray.size()];
                        for (int j = 0; j < actionArgsArray.size(); ++j) {
                            actionArgs[j] = actionArgsArray.get(j).getAsString();
                        }
                    } else {
                        // A non-array value is read as a string with "" as fallback; ["2","abc"]
                        // gives args {"abc"}, while ["1",""] gives zero args, which OpenProfile
                        // then rejects.
                        String s = GsonHelper.asString(actionsArray.get(i + 1), "");
                        if("".equalsIgnoreCase(s)){
                            actionArgs = new String[0];
                        } else {
                            actionArgs = new String[]{s};
                        }
                    }
                    if (actionId.equalsIgnoreCase(ACTION_ID_OPEN_PROFILE)){
                        notificationActions.add(new OpenProfile(userGuid, actionArgs));
                    } else if(actionId.equalsIgnoreCase(ACTION_ID_OPEN_ACTIVITY)){
                        notificationActions.add(new OpenActivity(userGuid, actionArgs));
                    } else if(actionId.equalsIgnoreCase(ACTION_ID_OPEN_CHAT_ROOM)){
                        // The chat module is optional, so its action is loaded by reflection
                        Class<?> openDialogClass = Class.forName("im.getsocial.sdk.chat.gcm.actions.OpenDialog");
                        // Looks up the public (String, String[]) constructor; the String[]
                        // parameter matches a varargs constructor.
                        Constructor<?> constructor = openDialogClass.getConstructor(String.class, String[].class);

                        // An IllegalArgumentException thrown by that class's readArgs arrives here
                        // wrapped in InvocationTargetException, so it is logged by a different
                        // branch than for the two built-in actions.
                        NotificationAction notificationAction = (NotificationAction) constructor.newInstance(userGuid, actionArgs);
                        notificationActions.add(notificationAction);
                    }
                }
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "Error occurred while creating an action: wrong arguments.");
                e.printStackTrace();
            } catch (ParsingException e) {
                Log.d(TAG, "Error occurred while parsing the actions list.");
                e.printStackTrace();
            } catch (InstantiationException e) {
                Log.d(TAG, "Error occurred while instancing the action.");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Log.d(TAG, "Error occurred while instancing the action.");
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                Log.d(TAG, "Error occurred while instancing the action.");
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                Log.d(TAG, "Error occurred while instancing the action.");
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "Error occurred while instancing the action.");
                e.printStackTrace();
            }
        }

        return notificationActions;
    }
}
