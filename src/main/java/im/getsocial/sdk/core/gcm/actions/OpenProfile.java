/*
 * A notification action that opens a user profile, given as its only argument, by fetching that
 * user and passing it to the app's avatar click handler. It connects the WAMP client first. It
 * only logs when the connection fails, the user differs or the user is not found.
 */
package im.getsocial.sdk.core.gcm.actions;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.gcm.NotificationAction;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetUser;
import im.getsocial.sdk.core.util.Log;

public class OpenProfile extends NotificationAction {

    /**
     * Hides the inherited userGuid: this field is the profile to open, read from the argument,
     * while super.userGuid is the notification's recipient. It has no initializer because readArgs
     * sets it from the super constructor.
     */
    private String userGuid;

    public OpenProfile(String userGuid, String... args) {
        super(userGuid, args);
    }

    @Override
    protected void readArgs(String... args) {
        if(args.length != 1){
            throw new IllegalArgumentException("User Guid expected.");
        }

        userGuid = args[0];
    }

    @Override
    public void perform() {
        // Read through super because the bare name in this class means the hiding field.
        final String notificationUserGuid = super.userGuid;
        // As for an activity: the user is fetched only once connected and only if the signed-in
        // user is the notification's user; it then goes to the app's avatar click handler.
        WAMPConnectionListener wampConnectionListener = new WAMPConnectionListener(false) {
            @Override
            public void onSuccess() {
                if(Session.getInstance().get(Session.Entity.Type.USER).getGuid().equalsIgnoreCase(notificationUserGuid)){
                    final GetUser getUser = new GetUser();
                    // The bare name here is this class's private field, the profile to open, not
                    // the recipient.
                    getUser.guid = userGuid;
                    getUser.setObserver(new OperationObserver(true) {
                        @Override
                        protected void onSuccess(OperationBase operation) {
                            GetSocial.getInstance().onUserAvatarClickIntent(new User(getUser.user));
                        }

                        @Override
                        protected void onFailure(OperationBase operation) {
                            Log.d(TAG, "User not found, notification object ignored.");
                        }
                    });
                    OperationHandler.getInstance().execute(getUser);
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
