/*
 * Sends a push notification request. execute turns users, message and dialogId into a JSON body,
 * wraps it in a WAMP CREATE communication on the "pushnotifications" path and hands it to
 * runOnMain. PushResponseObserver then reports the outcome to the operation's observers: a
 * completed call counts as success only when the response code is 201 Created, and any other code
 * or a transport failure calls the failure callbacks. Callers set the three public fields before
 * execute.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class PushNotifications extends Operation {
    /**
     * Recipient GUIDs. It starts empty, so by default the loop below yields an empty "guid_users"
     * array.
     */
    public List<String> /* Guid */ users = new ArrayList<>(0);
    public String message = "";
    public String dialogId = "";

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("pushnotifications");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);

        JsonArray usersJsonArray = new JsonArray();
        for (String user : users) {
            usersJsonArray.add(user);
        }

        JsonObject requestWrapper = new JsonObject();
        requestWrapper.add("guid_users", usersJsonArray);
        requestWrapper.addProperty("message", message);
        requestWrapper.addProperty("dialog_id", dialogId);

        communication.setRequestBody(requestWrapper.toString());
        communication.setObserver(new PushResponseObserver(this, false));

        runOnMain(communication);
    }

    static class PushResponseObserver extends CommunicationObserver {
        final PushNotifications outer;

        PushResponseObserver(PushNotifications operation, boolean flag) {
            super(flag);
            outer = operation;
        }

        @Override
        protected void onComplete(Communication communication) {
            // Only 201 counts here, so a completed request that answers 200 is still reported as a
            // failure.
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
}
