package im.getsocial.sdk.core.operations;

import com.a.a.ag.i;
import com.a.a.ag.o;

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

        i usersJsonArray = new i();
        for (String user : users) {
            usersJsonArray.a(user);
        }

        o requestWrapper = new o();
        requestWrapper.a("guid_users", usersJsonArray);
        requestWrapper.a("message", message);
        requestWrapper.a("dialog_id", dialogId);

        communication.setRequestBody(requestWrapper.toString());
        // Success needs exactly HTTP 201; any other code, including 200, reports failure.
        communication.setObserver(new PushNotifications$1(this, false));

        runOnMain(communication);
    }
}
