package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Resets the notification counter with a DELETE request, with no session check.
 */
public class ResetNotificationCounter extends Operation {
    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications/counter");
        communication.setOperation(GetSocialCommunication.Operation.DELETE);
        communication.setObserver(new ResetNotificationCounter$1(this, false));
        // This runs the communication directly instead of through runOnMain, unlike the sibling
        // operations.
        communication.run();
    }
}
