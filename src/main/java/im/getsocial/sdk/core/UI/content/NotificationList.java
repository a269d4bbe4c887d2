package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.RefreshableListView;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetNotifications;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Paged notification list. newestID and oldestID are the cursors for loading newer and older
 * pages. The loading flag allows only one request at a time.
 */
public class NotificationList extends ContentView implements GetSocial.OnUnreadNotificationsCountChangedListener, RefreshableListView.OnRefreshListener {
    private int unreadNotificationsCount;
    NotificationAdapter adapter;
    RefreshableListView listView;
    EmptyView emptyView;
    String oldestID = null;
    String newestID = null;
    boolean loading = false;

    ResourceFactory<Notification> notifications = new ResourceFactory<Notification>(Notification.class);

    public NotificationList(Context context) {
        super(context);

        // set title
        setTitle(Localisation.getLanguageStrings().NotificationTitle);

        // create and add our EmptyView
        // and ListView
        emptyView = new EmptyView(getContext());
        addView(emptyView);
        listView = new RefreshableListView(getContext());
        listView.setOnRefreshListener(this);
        listView.setEmptyView(emptyView);
        addView(listView);

        // listen to notification count changes
        UnreadNotificationsCountMonitor instance = UnreadNotificationsCountMonitor.getInstance();
        // The starting value is taken first, so that only a later increase triggers a reload.
        unreadNotificationsCount = instance.getNumber();
        instance.addListener(this);

        // refresh
        refresh();
    }

    @Override
    public void onUnreadNotificationsCountChanged(int unreadNotificationsCount) {
        // check if anything has changed
        if (unreadNotificationsCount > this.unreadNotificationsCount) {
            // Only an increase means new notifications arrived. A drop, such as the one from
            // marking a row read in the adapter, must not reload the list.
            refresh();
        }

        this.unreadNotificationsCount = unreadNotificationsCount;
    }

    @Override
    public void onAutoRefreshComplete(int newTotal) {

    }

    @Override
    public void isStart() {
    }

    @Override
    public int getSourceIdentifier() {
        return 1;
    }

    @Override
    public void onDestroy() {
        // stop listening
        UnreadNotificationsCountMonitor.getInstance().removeListener(this);
    }

    // reload the list from scratch
    public void refresh() {
        // Posted through the controller, so clearing and resetting the adapter happen on that
        // thread, apart from the caller.
        GetSocial.getController().post(new Runnable() {
            @Override
            public void run() {
                // clear the notification list
                notifications.clear();

                // initialize adapter
                adapter = new NotificationAdapter(getContext(), notifications);
                listView.setAdapter(adapter);

                // hide empty view
                emptyView.setVisibility(INVISIBLE);

                // set content shown
                setContentShown(false);

                // reset loading state
                newestID = null;
                oldestID = null;

                // load more
                loadMore(true, 20);
            }
        });
    }

    /**
     * A call made while another is in flight is dropped, not queued. newer=true asks for items
     * after newestID, and false for items before oldestID. A null ID asks for the first page.
     */
    public void loadMore(final boolean newer, int limit) {
        // prevent loads when already loading
        if (loading) return;

        // set loading true
        loading = true;

        // initialize the request
        GetNotifications getNotificationsRequest = new GetNotifications((newer) ? newestID : oldestID, newer, limit);

        // set request observer
        getNotificationsRequest.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                GetNotifications job = (GetNotifications) operation;

                // prepend or append based on newer parameter
                if (newer)
                    notifications.prepend(job.notifications);
                else
                    notifications.append(job.notifications);

                // notify the data set changed
                adapter.notifyDataSetChanged();

                // set ID's based on the first or last item id
                if (notifications.size() > 0) {
                    // Each cursor moves only in its own direction. A null one is filled in from
                    // the first page, which sets both ends.
                    if (newer || newestID == null) newestID = notifications.get(0).getGuid();
                    if (!newer || oldestID == null) oldestID = notifications.get(notifications.size() - 1).getGuid();
                }

                // check if the list is empty
                if (notifications.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-activity-placeholder.bg-image"));
                    emptyView.setEmptyTitle(Localisation.getLanguageStrings().NotificationPlaceholderTitle);
                    emptyView.setEmptyText(Localisation.getLanguageStrings().NotificationPlaceholderMessage);
                }

                // tell the list view request is complete
                listView.requestComplete();

                // reset loading state
                loading = false;

                // reveal the content
                setContentShown(true);
            }

            // The empty view is shown only on failure with no items, so an error on a later page
            // leaves the list in place.
            @Override
            protected void onFailure(OperationBase operation) {
                // reset loading state
                loading = false;

                // reveal the content
                setContentShown(true);

                // tell the list view request is failed
                listView.requestComplete();

                // set proper TextView if no items found
                if (notifications.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
                    emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
                    emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
                }
            }
        });

        // execute the request
        OperationHandler.getInstance().execute(getNotificationsRequest);
    }

    /**
     * shown=false shows the loading state, and true hides it.
     */
    public void setContentShown(boolean shown) {
        if (shown) {
            setLoading(false);
        } else {
            setLoading(true);
        }
    }

    @Override
    public void onLoadNewer() {
        loadMore(true, 20);
    }

    @Override
    public void onLoadOlder() {
        loadMore(false, 20);
    }
}
