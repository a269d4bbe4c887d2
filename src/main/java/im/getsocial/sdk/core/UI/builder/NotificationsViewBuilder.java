/*
 * Chooses the notifications screen to show and hands it to the caller through a callback. When
 * chat is enabled it builds the combined Notifications view; otherwise it builds the plain
 * NotificationList. An app-registered action listener can then approve or veto the opening before
 * the view is handed over.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.Notifications;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;

public class NotificationsViewBuilder extends ViewBuilder
{
    /**
     * Entry point of creating the builder
     *
     * @return object of the builder
     */
    public static NotificationsViewBuilder construct()
    {
        return new NotificationsViewBuilder();
    }

    /**
    * Protected constructor of the builder. Please use {@link NotificationsViewBuilder#construct()}
    */
    protected NotificationsViewBuilder()
    {
    }

    /**
     * Sets new title of Notifications View
     *
     * @param title
     *            title
     * @return builder object
     */
    @Override
    public NotificationsViewBuilder setTitle(String title)
    {
        super.setTitle(title);
        return this;
    }

    @Override
    protected void getContentView(final Context context, final ViewBuilder.OnContentViewListener listener)
    {
        // Declared final so the anonymous finalizer below can deliver it later.
        final ContentView notifications;

        // The builder's title is applied only to the NotificationList branch; the chat-enabled
        // Notifications view is created without it.
        if (GetSocialChatWrapper.isChatEnabled()) {
            notifications = new Notifications(context);
        }
        else {
            NotificationList notificationList = new NotificationList(context);

            if (getTitle() != null) {
                notificationList.setTitle(getTitle());
            }

            notifications = notificationList;
        }

        // When an action listener exists, the view reaches the caller only through the finalizer,
        // possibly later. A false answer delivers null, so OnContentViewListener must handle a
        // null view.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_NOTIFICATIONS, new GetSocial.OnActionPerformListener.ActionFinalizer()
            {
                @Override
                public void finalize(boolean shouldProceed)
                {
                    if (shouldProceed) {
                        listener.onContentView(notifications);
                    }
                    else {
                        listener.onContentView(null);
                    }
                }
            });
        }
        else {
            // With no action listener registered, the view is delivered synchronously before this
            // method returns.
            listener.onContentView(notifications);
        }
    }
}
