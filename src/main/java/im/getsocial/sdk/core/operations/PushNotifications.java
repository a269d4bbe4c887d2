package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.Operation;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a push notification with one message to a list of user GUIDs, tied to a dialog id. Every
 * field defaults to empty, so an unset field goes out as an empty array or an empty string, never
 * null.
 */
public class PushNotifications extends Operation {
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
        // Success needs exactly HTTP 201; any other code, including 200, reports failure.
        communication.setObserver(new PushNotifications$1(this, false));

        runOnMain(communication);
    }
}
