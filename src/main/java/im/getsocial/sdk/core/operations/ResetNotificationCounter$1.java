package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import javax.net.ssl.HttpsURLConnection;

class ResetNotificationCounter$1 extends CommunicationObserver {
    final ResetNotificationCounter outer;

    ResetNotificationCounter$1(ResetNotificationCounter operation, boolean flag) {
        super(flag);
        outer = operation;
    }

    @Override
    protected void onComplete(Communication communication) {
        // Both 200 and 201 count as success; every other code goes through the same failure path
        // as a transport error.
        if (communication.getResponseCode() == HttpsURLConnection.HTTP_OK || communication.getResponseCode() == HttpsURLConnection.HTTP_CREATED) {
            outer.callObserversOnSuccess();
        } else {
            onFailure(communication);
        }

    }

    @Override
    protected void onFailure(Communication communication) {
        outer.callObserversOnFailure();
    }
}
