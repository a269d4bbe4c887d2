package im.getsocial.sdk.core.notification;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetNotificationsCount;
import im.getsocial.sdk.core.util.NumberMonitor;

import java.util.List;

/**
 * Keeps the unread notifications count of the session's user: it is read from the server whenever
 * a user comes into the session, and dropped to zero when the user leaves it.
 */
public class UnreadNotificationsCountMonitor extends NumberMonitor<GetSocial.OnUnreadNotificationsCountChangedListener> {
    private static UnreadNotificationsCountMonitor singleton;

    public static synchronized UnreadNotificationsCountMonitor getInstance() {
        if (singleton == null) {
            singleton = new UnreadNotificationsCountMonitor();
        }
        return singleton;
    }

    private UnreadNotificationsCountMonitor() {
        Session.addEntityChangedObserver(new EntityChangedObserver(false) {
            @Override
            protected void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity) {
                if (type == Session.Entity.Type.USER) {
                    if (newEntity != null) {
                        refresh();
                    } else {
                        setNumber(0);
                    }
                }
            }
        });
        // A user already in the session is not announced again, so its count is read now.
        if (GetSocial.getInstance().isInitialized()) {
            refresh();
        }
    }

    private void refresh() {
        final GetNotificationsCount getNotificationsCount = new GetNotificationsCount();
        getNotificationsCount.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                setNumber(getNotificationsCount.notificationsSummary.getUnreadNotificationsCount(), getNotificationsCount.notificationsSummary.getTimestamp());
            }

            @Override
            protected void onFailure(OperationBase operation) {
            }
        });
        OperationHandler.getInstance().sendOperation(getNotificationsCount);
    }

    /**
     * Listeners are told on the main thread, since most of them update views.
     */
    @Override
    protected void callListeners(final List<GetSocial.OnUnreadNotificationsCountChangedListener> list, final int number) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GetSocial.OnUnreadNotificationsCountChangedListener listener : list) {
                    listener.onUnreadNotificationsCountChanged(number);
                }
            }
        });
    }
}
