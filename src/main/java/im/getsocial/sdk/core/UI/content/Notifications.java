package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.Window;
import im.getsocial.sdk.core.UI.components.BorderedSegmentedControl;
import im.getsocial.sdk.core.introspection.ChatListWrapper;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.UUID;

public class Notifications extends ContentView implements GetSocial.OnUnreadNotificationsCountChangedListener {
    private static final String TAG = "Notifications";
    BorderedSegmentedControl borderedSegmentedControl;
    private NotificationList notificationListView;
    private ContentView chatListView;
    private Object onUnreadRoomsCountChangedListenerClassClassInstance;

    public Notifications(Context context) {
        super(context);
        setTitle(Localisation.getLanguageStrings().NotificationTitle);


        borderedSegmentedControl = new BorderedSegmentedControl(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        notificationListView = new NotificationList(getContext());
        notificationListView.setLayoutParams(params);

        chatListView = ChatListWrapper.newChatListInstance(context);
        chatListView.setLayoutParams(params);

        borderedSegmentedControl.setHeader1(Localisation.getLanguageStrings().ActivityTitle);
        borderedSegmentedControl.setContentView1(notificationListView);

        borderedSegmentedControl.setHeader2(Localisation.getLanguageStrings().ChatListTitle);
        borderedSegmentedControl.setContentView2(chatListView);

        addStaticView(borderedSegmentedControl);
        addStaticView(notificationListView);
        addStaticView(chatListView);

        borderedSegmentedControl.setCount1(UnreadNotificationsCountMonitor.getInstance().getNumber());
        borderedSegmentedControl.setCount2(GetSocialChatWrapper.getUnreadPrivateRoomsCount());

        try {
            Class listenerClass = Class.forName("im.getsocial.sdk.chat.GetSocialChat$OnUnreadRoomsCountChangedListener");

            // The random UUID makes each Notifications instance's proxy report a distinct string.
            // Proxies from two instances therefore never compare equal.
            final String instanceToString = "GetSocialChat$OnUnreadRoomsCountChangedListener" + UUID.randomUUID();
            onUnreadRoomsCountChangedListenerClassClassInstance = java.lang.reflect.Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            Object result = null;
                            String methodName = method.getName();
                            // Equality compares the other object's toString with this proxy's
                            // string. A proxy only equals itself or another object printing the
                            // same UUID-suffixed text.
                            if (methodName.equals("equals")) {
                                result = instanceToString.equals(args[0].toString());
                            } else if (methodName.equals("toString")) {
                                result = instanceToString;
                            } else if (methodName.equals("onUnreadPrivateRoomsCountChanged")) {
                                // Re-reads the count from the wrapper instead of using the
                                // callback arguments, so the badge shows the wrapper's current
                                // value.
                                int unreadPrivateRoomsCount = GetSocialChatWrapper.getUnreadPrivateRoomsCount();
                                borderedSegmentedControl.setCount2(unreadPrivateRoomsCount);
                            }
                            // Every method not matched above, including the room-count callback,
                            // returns null.
                            return result;
                        }
                    });
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "Failed to find class im.getsocial.sdk.chat.GetSocialChat$OnUnreadNotificationsCountChangedListener");
        }
    }

    @Override
    protected String getNameForAnalytics() {
        return "allnotifications";
    }

    @Override
    public int getSourceIdentifier() {
        // Delegates to whichever tab is currently shown, so the identifier changes when the user
        // switches segments.
        return borderedSegmentedControl.getCurrentContentView().getSourceIdentifier();
    }

    @Override
    public void setWindow(Window window) {
        super.setWindow(window);
        notificationListView.setWindow(window);
        chatListView.setWindow(window);
    }

    @Override
    public void onResume() {
        // Listeners are attached on resume and the notification listener is detached in onPause,
        // so the badge only updates while the view is active.
        UnreadNotificationsCountMonitor.getInstance().addListener(this);
        GetSocialChatWrapper.setOnUnreadRoomsCountChangedListener(onUnreadRoomsCountChangedListenerClassClassInstance);
        notificationListView.onResume();
        chatListView.onResume();
        // Counts may have changed while no listener was attached, so the chat badge is refreshed
        // here, but only when chat is enabled.
        if(GetSocialChatWrapper.isChatEnabled()) {
            int unreadPrivateRoomsCount = GetSocialChatWrapper.getUnreadPrivateRoomsCount();
            borderedSegmentedControl.setCount2(unreadPrivateRoomsCount);
        }
    }

    @Override
    public void onUnreadNotificationsCountChanged(int unread) {
        // Badge 1 takes the pushed value directly; badge 2 is re-read from the wrapper.
        borderedSegmentedControl.setCount1(unread);
    }

    @Override
    public void onPause() {
        UnreadNotificationsCountMonitor.getInstance().removeListener(this);
        notificationListView.onPause();
        chatListView.onPause();
    }

    @Override
    public void onDestroy() {
        notificationListView.onDestroy();
        chatListView.onDestroy();
    }
}
