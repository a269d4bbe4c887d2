package im.getsocial.sdk.core.UI.builder;

import im.getsocial.sdk.core.resource.SerialisingException;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * Builder class for composing Activities view
 * It's set of tools to be able to configure Activities view look'n'feel
 * Activities is a screen to show all activities
 */
public class ActivitiesViewBuilder extends ViewBuilder
{
    /**
     * Only used when group is set. Tags given without a group are ignored when the view is built.
     */
    private String group;
    private String[] tags;

    /**
     * Entry point of creating the builder
     *
     * @return object of the builder
     */
    public static ActivitiesViewBuilder construct()
    {
        return new ActivitiesViewBuilder();
    }

    /**
     * Entry point of creating the builder for specific group and set of tags
     *
     * @param group
     *            group name
     * @param tags
     *            set of tags
     * @return object of the builder
     */
    public static ActivitiesViewBuilder construct(String group, String[] tags)
    {
        ActivitiesViewBuilder builder = new ActivitiesViewBuilder();
        builder.group = group;
        builder.tags = tags;
        return builder;
    }

    /**
     * Protected constructor of the builder. Please use {@link ActivitiesViewBuilder#construct()} or {@link ActivitiesViewBuilder#construct(String, String[])}
     */
    protected ActivitiesViewBuilder()
    {
    }

    /**
     * Sets new title of Activities View
     *
     * @param title
     *            title
     * @return builder object
     */
    @Override
    public ActivitiesViewBuilder setTitle(String title)
    {
        super.setTitle(title);
        return this;
    }

    /**
     * Called when custom fields of the builder should be serialized
     *
      * @param json object to use for serialization
     */
    @Override
    public void onSerialize(JsonObject json) throws SerialisingException
    {
        // The "tags" array is written on every call. It is empty when tags is null, so a round
        // trip gives an empty array, not null.
        super.onSerialize(json);
        GsonHelper.putOptProperty(json, "group", group);
        JsonArray tagsJson = new JsonArray();
        if (tags != null) {
            for (String tag : tags) {
                tagsJson.add(tag);
            }
        }
        json.add("tags", tagsJson);
    }

    /**
     * Called when custom fields of the builder should be deserialized
     *
      * @param json object to use for deserialization
     */
    @Override
    public void onDeserialize(JsonObject json)
    {
        // If "tags" is absent, the current tags are kept. If it is present, they are replaced
        // element by element in order.
        super.onDeserialize(json);
        group = GsonHelper.asString(json.get("group"), null);
        JsonArray tagsJson = json.getAsJsonArray("tags");
        if (tagsJson != null) {
            tags = new String[tagsJson.size()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = tagsJson.get(i).getAsString();
            }
        }
    }

    @Override
    protected void getContentView(final Context context, final ViewBuilder.OnContentViewListener listener)
    {
        final Activities activities;
        if (group != null) {
            // Tags are joined with commas, e.g. {"a","b"} becomes "a,b".
            String tagsStr = tags != null ? TextUtils.join(",", tags) : null;
            activities = new Activities(context, group, tagsStr);
        }
        else {
            activities = new Activities(context);
        }
        if (getTitle() != null) {
            activities.setTitle(getTitle());
        }
        // When an action listener is registered, it decides whether the view opens. The callback
        // may arrive later, and when declined the content listener receives null.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_ACTIVITIES, new GetSocial.OnActionPerformListener.ActionFinalizer()
            {
                @Override
                public void finalize(boolean shouldProceed)
                {
                    if (shouldProceed) {
                        listener.onContentView(activities);
                    }
                    else {
                        listener.onContentView(null);
                    }
                }
            });
        }
        else {
            listener.onContentView(activities);
        }
    }
}
