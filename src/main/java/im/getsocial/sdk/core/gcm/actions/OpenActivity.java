/*
 * A notification action that opens one activity, given as its only argument. perform connects the
 * WAMP client and, once connected, checks that the signed-in user matches the notification's user.
 * It then fetches the activity with GetActivity and has the controller show it as a content view,
 * or restores the previous view if the fetch fails. A failed connection or a user mismatch is only
 * logged.
 */
package im.getsocial.sdk.core.gcm.actions;

import android.app.Activity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.gcm.NotificationAction;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetActivity;
import im.getsocial.sdk.core.util.Log;

public class OpenActivity extends NotificationAction {
    /**
     * Set by readArgs from the super constructor; it has no initializer, so that value is not
     * reset afterwards.
     */
    String activityGuid;

    public OpenActivity(String userGuid, String... args) {
        super(userGuid, args);
    }

    @Override
    protected void readArgs(String... args) {
        // Exactly one argument is accepted; otherwise the exception makes NotificationAction.parse
        // stop.
        if(args.length != 1){
            throw new IllegalArgumentException("Activity Guid expected.");
        }

        activityGuid = args[0];
    }

    @Override
    public void perform() {
        WAMPConnectionListener wampConnectionListener = new WAMPConnectionListener(false) {
            @Override
            public void onSuccess() {
                // Guids are compared ignoring case, and a notification for a different account
                // than the signed-in one is ignored.
                if(Session.getInstance().get(Session.Entity.Type.USER).getGuid().equalsIgnoreCase(userGuid)){
                    GetActivity getActivity = new GetActivity();
                    getActivity.guid = activityGuid;
                    getActivity.setObserver(new OperationObserver(false) {
                        @Override
                        protected void onSuccess(OperationBase operation) {
                            final GetActivity getActivity = (GetActivity) operation;

                            // The view work is handed to the controller's post rather than run
                            // directly in the observer callback.
                            GetSocial.getController().post(new Runnable() {
                                @Override
                                public void run() {
                                    Activity currentActivity = GetSocial.getController().getActivity();
                                    GetSocial.getController().showContentView(new im.getsocial.sdk.core.UI.content.Activity(currentActivity, getActivity.activity, false));
                                }
                            });
                        }

                        @Override
                        protected void onFailure(OperationBase operation) {
                            GetSocial.getController().post(new Runnable() {
                                @Override
                                public void run() {
                                    GetSocial.getInstance().restoreView();
                                }
                            });
                        }
                    });
                    OperationHandler.getInstance().execute(getActivity);
                } else{
                    Log.d(TAG, "User mismatch, notification object ignored.");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.d(TAG, "User not connected, notification object ignored.");
            }
        };

        GSWAMPClient.getInstance().connect(wampConnectionListener);
    }
}
