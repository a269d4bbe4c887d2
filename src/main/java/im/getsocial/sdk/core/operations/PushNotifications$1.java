package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends the push request's outcome back to the owning operation's observers.
 */
class PushNotifications$1 extends CommunicationObserver {
    final PushNotifications outer;

    PushNotifications$1(PushNotifications operation, boolean flag) {
        super(flag);
        outer = operation;
    }

    @Override
    protected void onComplete(Communication communication) {
        // Only 201 Created counts as success here; every other status, 2xx included, is reported
        // as a failure.
        if (communication.getResponseCode() == HttpsURLConnection.HTTP_CREATED) {
            outer.callObserversOnSuccess();
        } else {
            outer.callObserversOnFailure();
        }

    }

    @Override
    protected void onFailure(Communication communication) {
        outer.callObserversOnFailure();
    }
}
