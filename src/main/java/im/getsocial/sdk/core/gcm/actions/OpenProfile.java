package im.getsocial.sdk.core.gcm.actions;

import im.getsocial.sdk.core.gcm.NotificationAction;

public class OpenProfile extends NotificationAction {

    /**
     * This field hides the inherited userGuid, so the argument goes here and the base field keeps
     * the notification's user.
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
    }
}
