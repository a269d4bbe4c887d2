/*
 * Builds a list view of the current user's followed users and reports which user was picked, or
 * that picking was cancelled. A caller creates the builder with construct and an observer, can
 * adjust the title and invite button, and the base ViewBuilder then asks getContentView for the
 * view. Each selection or cancel is forwarded both to the UserListObserver and to the base
 * builder's action observer as a named action.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;

/**
 * Builder class for composing core entities list view
 * It's set of tools to be able to configure core entities view look'n'feel
 */
public class UserListViewBuilder extends ViewBuilder
{
    private static final String UserListViewTypeProperty = "viewType";
    /**
     * The action names and payloads sent to getViewBuilderActionObserver. Selection sends the
     * serialized user; cancel sends an empty string.
     */
    private static final String ACTION_DID_SELECT_USER = "didSelectUser";
    private static final String ACTION_DID_CANCEL_SELECTING_USER = "didCancel";

    enum UserListType {

        FOLLOWING(1),
        FOLLOWERS(2);

        private int intValue;
        UserListType(int val)
        {
            intValue = val;
        }
        public final int getIntValue()
        {
            return intValue;
        }

        /**
         * Does a linear search over the enum values. Any number other than 1 or 2 throws
         * IllegalArgumentException instead of returning null.
         */
        public static UserListType fromInt(int value)
        {
            for (UserListType v: values()) {
                if (v.intValue == value) {
                    return v;
                }
            }
            throw new IllegalArgumentException("User list type is not defined for int value: " + value);
        }

    };

    public interface UserListObserver {
        void onUserSelected(User user);
        void onCancel();
    }

    /**
     * Package-private and may be null; the callbacks below check for null before using it.
     */
    UserListObserver userListObserver;

    private UserListType userListType;
    private boolean showInviteButton = true;


    /**
     * Protected constructor of the builder. Please use {@link UserListViewBuilder#construct(UserListViewBuilder.UserListObserver)}
     */
    protected UserListViewBuilder()
    {
    }

    /**
     * Entry point of creating the builder
     *
     * @param userListObserver
     *            user list observer
     * @return object of the builder
     */
    public static UserListViewBuilder construct(UserListObserver userListObserver)
    {
        UserListViewBuilder builder = new UserListViewBuilder();
        builder.userListObserver = userListObserver;
        // Every builder starts on FOLLOWING.
        builder.userListType = UserListType.FOLLOWING;
        return builder;
    }

    @Override
    public UserListViewBuilder setTitle(String title)
    {
        super.setTitle(title);
        return this;
    }

    /**
     * Called when custom fields of the builder should be deserialized
     *
      * @param json object to use for deserialization
     */
    @Override
    public void onDeserialize(JsonObject json)
    {
        super.onDeserialize(json);
        // The list type is not read from json; a deserialized builder is always set back to
        // FOLLOWING.
        userListType = UserListType.FOLLOWING;
    }

    @Override
    protected void getContentView(final Context context, final OnContentViewListener listener)
    {
        final CoreEntityList coreEntityList = new CoreEntityList(context);
        // The owner GUID is set only while the WAMP client reports a connection; otherwise the
        // list is created without one.
        if (GSWAMPClient.getInstance().isConnected()) {
            coreEntityList.setGuid(Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        }

        if (userListType == UserListType.FOLLOWING) {
            // The false argument is passed the same way for both list types.
            coreEntityList.setListType(GetCoreEntityList.EntityListType.FOLLOWING, false);
        }
        else {
            coreEntityList.setListType(GetCoreEntityList.EntityListType.FOLLOWERS, false);
        }

        coreEntityList.setShowInviteButton(showInviteButton);

        // Unlike the other builders, an empty title is also skipped here, so "" keeps the list's
        // own default title.
        if (getTitle() != null && !getTitle().isEmpty()) {
            coreEntityList.setTitle(getTitle());
        }

        coreEntityList.setOnCoreEntitySelectedListener(new CoreEntityList.OnCoreEntitySelectedListener()
        {
            @Override
            public void onCoreEntitySelected(final CoreEntity coreEntity)
            {
                // Casts straight to InternalUser, so this assumes the list only delivers user
                // entities; any other CoreEntity would throw ClassCastException here.
                User user = new User((InternalUser)coreEntity);
                if (userListObserver != null) {
                    userListObserver.onUserSelected(user);
                }

                if (getViewBuilderActionObserver() != null) {
                    // Sends the same user to both observers, first the Java observer and then the
                    // serialized form to the action observer.
                    getViewBuilderActionObserver().onAction(ACTION_DID_SELECT_USER, user.serialize());
                }

            }

            @Override
            public void onCancel()
            {
                if (userListObserver != null) {
                    userListObserver.onCancel();
                }

                if (getViewBuilderActionObserver() != null) {
                    getViewBuilderActionObserver().onAction(ACTION_DID_CANCEL_SELECTING_USER, "");
                }
            }
        });

        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            // The app's action listener can veto the opening. A false answer delivers null to the
            // OnContentViewListener instead of the list.
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_FRIENDS_LIST, new GetSocial.OnActionPerformListener.ActionFinalizer()
            {
                @Override
                public void finalize(boolean shouldProceed)
                {
                    if (shouldProceed) {
                        listener.onContentView(coreEntityList);
                    }
                    else {
                        listener.onContentView(null);
                    }
                }
            });
        }
        else {
            listener.onContentView(coreEntityList);
        }
    }

    /**
     * Sets if to show button 'Invite' on the view.
     * @param showInviteButton
     *            show or not button
     */
    public void setShowInviteButton(boolean showInviteButton)
    {
        // Takes effect only if called before the base builder calls getContentView, because the
        // flag is copied into the list there. It defaults to true.
        this.showInviteButton = showInviteButton;
    }

}
