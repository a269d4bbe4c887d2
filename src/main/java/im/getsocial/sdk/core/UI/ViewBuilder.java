/*
 * Base for objects that describe a social screen and can travel as JSON, with a registry that maps
 * short view keys to builder class names. deserializeAndShow reads the viewBuilder key, loads that
 * class by reflection, builds it through its no-argument constructor, feeds it the JSON and then
 * calls show. show posts onto the controller's queue, where the subclass's getContentView hands
 * back a ContentView through OnContentViewListener for the controller to display. serialize writes
 * the key back by reverse lookup of the class name, so a registered builder round-trips through
 * the same registry.
 */
package im.getsocial.sdk.core.UI;

import android.content.Context;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.SerialisingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SerializableToJson;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewBuilder implements SerializableToJson
{
    public static final String VIEW_ACTIVITIES = "activities";
    public static final String VIEW_INVITE = "smartInvite";
    public static final String VIEW_NOTIFICATIONS = "notifications";
    public static final String VIEW_CHAT = "chat";
    public static final String VIEW_CHAT_LIST = "chatList";
    public static final String VIEW_USER_LIST = "userList";

    public static final String PROPERTY_VIEW_BUILDER = "viewBuilder";

    //general fields
    public static final String PROPERTY_TITLE = "title";
    public static final String PROPERTY_TEXT = "text";
    public static final String PROPERTY_IMAGE = "image";
    public static final String PROPERTY_SOURCE = "source";

    //specific, may be unused
    public static final String PROPERTY_PROVIDER = "provider";
    public static final String PROPERTY_REFERRAL_DATA = "referralData";
    public static final String PROPERTY_SUBJECT = "subject";
    public static final String PROPERTY_TAGS = "tags";
    public static final String PROPERTY_AVATAR_URL = "avatar";
    public static final String PROPERTY_LEADERBOARD_ID = "leaderboardId";

    public static final String PROPERTY_DISPLAY_NAME = "display_name";
    public static final String PROPERTY_USER_ID = "userId";
    public static final String PROPERTY_GUID = "guid";
    public static final String PROPERTY_ROOM_NAME = "roomName";

    public static final String PROPERTY_GROUP = "group";
    public static final String PROPERTY_CHAT_ROOM_ID = "conversationId";

    private String title;
    private ViewBuilderActionObserver viewBuilderActionObserver;

    /**
     * Class names are kept as strings and loaded only in deserializeAndShow. A registered class
     * missing from the build fails there with ClassNotFoundException.
     */
    private static final Map<String, String> viewBuilders = new HashMap<>();

    static
    {
        viewBuilders.put(VIEW_ACTIVITIES, "im.getsocial.sdk.core.UI.builder.ActivitiesViewBuilder");
        viewBuilders.put(VIEW_INVITE, "im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder");
        viewBuilders.put(VIEW_NOTIFICATIONS, "im.getsocial.sdk.core.UI.builder.NotificationsViewBuilder");

        viewBuilders.put(VIEW_CHAT, "im.getsocial.sdk.chat.UI.builder.ChatViewBuilder");
        viewBuilders.put(VIEW_CHAT_LIST, "im.getsocial.sdk.chat.UI.builder.ChatListViewBuilder");
        viewBuilders.put(VIEW_USER_LIST, "im.getsocial.sdk.core.UI.builder.UserListViewBuilder");
    }

    public static void deserializeAndShow(String data, ViewBuilderActionObserver actionObserver)
    {
        try
        {
            JsonObject object = GsonHelper.parse(data).getAsJsonObject();

            // A missing viewBuilder property, or a key not in the map, passes null along and
            // throws a NullPointerException, which none of the catch blocks below handle.
            Class viewBuilderClass = Class.forName(viewBuilders.get(object.get(PROPERTY_VIEW_BUILDER).getAsString()));
            Constructor constructor = viewBuilderClass.getDeclaredConstructor();
            // Needed because the constructor is protected in this class and may be non-public in
            // subclasses.
            constructor.setAccessible(true);
            ViewBuilder viewBuilder = (ViewBuilder) constructor.newInstance();
            // Deserializing comes before show so fields such as the title are set before
            // getContentView runs.
            viewBuilder.deserialize(object);
            viewBuilder.setViewBuilderActionObserver(actionObserver);
            viewBuilder.show();
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException(e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e);
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
        catch (ParsingException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * deserializeAndShow builds every subclass through a no-argument constructor like this one.
     */
    protected ViewBuilder()
    {
    }

    protected ViewBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    protected String getTitle()
    {
        return title;
    }

    public final void show()
    {
        doShow();
    }

    private void doShow()
    {
        // Before the SDK subsystems are initialized, show does nothing and reports nothing.
        if (SubsystemHelper.isInitialized())
        {
            // Also silently dropped when the controller has no layer view, because post then
            // ignores the runnable.
            GetSocial.getController().post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!GetSocial.getConfiguration().isInitialized())
                    {
                        GetSocial.getConfiguration().clear();
                    }

                    // The activity passed to addToActivity serves as the Context, and the listener
                    // may be called later than this call returns.
                    getContentView(GetSocial.getController().getActivity(), new OnContentViewListener()
                    {
                        @Override
                        public void onContentView(ContentView contentView)
                        {
                            if (contentView != null)
                            {
                                GetSocial.getController().showContentView(contentView);
                            }
                            else
                            {
                                Log.w("ViewBuilder", "getContentView() returned null");
                            }
                        }
                    });
                }
            });
        }
    }

    protected ViewBuilder setViewBuilderActionObserver(ViewBuilderActionObserver viewBuilderActionObserver)
    {
        this.viewBuilderActionObserver = viewBuilderActionObserver;
        return this;
    }

    public ViewBuilderActionObserver getViewBuilderActionObserver()
    {
        return viewBuilderActionObserver;
    }

    @Override
    public final String serialize()
    {
        JsonObject result = new JsonObject();

        try
        {
            for (Map.Entry<String, String> entry : viewBuilders.entrySet())
            {
                String viewClassName = entry.getValue();
                // Compares the canonical name with the registered strings, so ChatViewBuilder
                // yields "chat". A subclass that is not registered gets no viewBuilder property
                // and cannot go back through deserializeAndShow.
                if (viewClassName.equals(getClass().getCanonicalName()))
                {
                    result.addProperty(PROPERTY_VIEW_BUILDER, entry.getKey());
                    break;
                }
            }
            onSerialize(result);
        }
        catch (SerialisingException e)
        {
            throw new RuntimeException(e);
        }

        return result.toString();
    }

    @Override
    public void onSerialize(JsonObject output) throws SerialisingException
    {
        output.addProperty(PROPERTY_TITLE, title);
    }

    @Override
    public final void deserialize(JsonObject object)
    {
        onDeserialize(object);
    }

    @Override
    public void onDeserialize(JsonObject object)
    {
        // A missing or empty title keeps the current value, so "" never overwrites a title already
        // set.
        String newTitle = GsonHelper.asString(object.get(PROPERTY_TITLE), "");
        if (!newTitle.equals(""))
        {
            title = newTitle;
        }
    }

    /**
     * Implementations pass a ContentView, or null, to the listener; null is only logged as a
     * warning.
     */
    protected abstract void getContentView(Context context, OnContentViewListener contentViewListener);


    public interface OnContentViewListener
    {
        void onContentView(ContentView contentView);
    }

    public interface ViewBuilderActionObserver
    {
        void onAction(String viewBuilder, String action);
    }
}
