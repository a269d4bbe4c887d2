package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleRead;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

public class NotificationAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Notification getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The icons are static, so they are read once from the configuration when the class first
     * loads and shared by all adapters.
     */
    private Configuration configuration = GetSocial.getConfiguration();
    private ResourceFactory<Notification> notifications;
    private static final Bitmap commentIcon = GetSocial.getConfiguration().getBitmap("notification-icon-comment.bg-image");
    private static final Bitmap likeIcon = GetSocial.getConfiguration().getBitmap("notification-icon-like.bg-image");
    private static final Bitmap followIcon = GetSocial.getConfiguration().getBitmap("notification-icon-follow.bg-image");
    Context context;
    public NotificationAdapter(Context context, ResourceFactory<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // check for convert view to re-use the Notification
        im.getsocial.sdk.core.UI.components.Notification notification;

        // create the Notification if there is no convertView
        if (convertView == null) {
            // Notification here is the UI component; the data resource of the same simple name is
            // imported.
            notification = new im.getsocial.sdk.core.UI.components.Notification(context);
        } else {
            notification = (im.getsocial.sdk.core.UI.components.Notification) convertView;
        }

        // get notification object
        final Notification notification1 = this.notifications.get(position);

        // get the type
        final String type = notification1.getType();

        // get the action object
        CoreEntity actionObject = notification1.getOrigin();

        // get the action object display name
        String displayName = actionObject.getDisplayName();

        // check the notification type
        if (type.contentEquals("comment")) {
            // set the notification text
            notification.setText(Localisation.getLanguageStrings().NotificationCommentedOnActivity, displayName);

            // set the icon
            notification.setIcon(commentIcon);
        } else if (type.contentEquals("like")) {
            // set the notification text
            notification.setText(Localisation.getLanguageStrings().NotificationLikedActivity, displayName);

            // set the icon
            notification.setIcon(likeIcon);
        } else if (type.contentEquals("like_comment")) {
            // set the notification text
            notification.setText(Localisation.getLanguageStrings().NotificationLikedComment, displayName);

            // set the icon
            notification.setIcon(likeIcon);
        } else if (type.contentEquals("follow")) {
            // set the notification text
            notification.setText(Localisation.getLanguageStrings().NotificationFollowUser, displayName);

            // set the icon
            notification.setIcon(followIcon);
        }

        // set the avatar from the action object
        notification.setAvatar(actionObject);

        // set the time
        notification.setTime(Utilities.getRelativeTime(notification1.getCreated_date() * 1000L, System.currentTimeMillis()));

        // Views are reused, so the background must be set on every bind, for both the read and
        // unread states.
        notification.setBackgroundColor((notification1.isRead()) ?
                configuration.getColor("notification-list-item.bg-color-read") : configuration.getColor("notification-list-item.bg-color-unread"));

        // mark as read and open the notification target on click
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local state is updated first, for instant feedback: the unread counter drops
                // by one and the row repaints. Only then is the server told. The request carries
                // the new status "1".
                if (!notification1.isRead()) {
                    // decrease unread count
                    UnreadNotificationsCountMonitor.getInstance().changeNumber(-1);

                    // update the read status
                    notification1.setStatus("1");

                    // notify data set changed
                    notifyDataSetChanged();

                    // toggle read
                    ToggleRead toggleReadRequest = new ToggleRead();
                    toggleReadRequest.id = notification1.getGuid();
                    toggleReadRequest.status = notification1.getStatus();

                    OperationHandler.getInstance().execute(toggleReadRequest);
                }

                // check notification type
                if (type.contentEquals("follow")) {
                    // A follow whose subject is not an InternalUser does nothing on click.
                    if (notification1.getSubject() instanceof InternalUser) {
                        InternalUser subject = (InternalUser) notification1.getSubject();

                        // user avatar click intent
                        User user = new User(subject);
                        // Every type other than follow, unknown types included, opens its subject
                        // only if it is an Activity; other subjects do nothing on click. Type
                        // text and icon are set only for comment, like, like_comment and follow.
                        // Other types keep whatever the reused view last showed.
                        GetSocial.getInstance().onUserAvatarClickIntent(user);
                    }
                } else if (notification1.getSubject() instanceof im.getsocial.sdk.core.resources.entities.Activity) {
                    // open the activity page
                    Activity activity = new Activity(context, (im.getsocial.sdk.core.resources.entities.Activity) notification1.getSubject(), false);
                    GetSocial.getController().showContentView(activity);
                }
            }
        });

        return notification;
    }
}
