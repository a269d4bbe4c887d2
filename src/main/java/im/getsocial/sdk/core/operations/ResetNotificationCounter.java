/*
 * Clears the notification counter by sending a DELETE to "notifications/counter". Unlike the other
 * operations here, it sets no WAMP flag and does not go through runOnMain; execute calls run on
 * the communication directly. The observer treats 200 or 201 as success and sends every other
 * completed response through its own onFailure, so both failure routes end in the same callback.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import javax.net.ssl.HttpsURLConnection;

public class ResetNotificationCounter extends Operation {
    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications/counter");
        communication.setOperation(GetSocialCommunication.Operation.DELETE);
        communication.setObserver(new ResetResponseObserver(this, false));
        communication.run();
    }

    static class ResetResponseObserver extends CommunicationObserver {
        final ResetNotificationCounter outer;

        ResetResponseObserver(ResetNotificationCounter operation, boolean flag) {
            super(flag);
            outer = operation;
        }

        @Override
        protected void onComplete(Communication communication) {
            if (communication.getResponseCode() == HttpsURLConnection.HTTP_OK || communication.getResponseCode() == HttpsURLConnection.HTTP_CREATED) {
                outer.callObserversOnSuccess();
            } else {
                // Reusing onFailure keeps failure reporting in one method for both bad codes and
                // transport failures.
                onFailure(communication);
            }

        }

        @Override
        protected void onFailure(Communication communication) {
            outer.callObserversOnFailure();
        }
    }
}
