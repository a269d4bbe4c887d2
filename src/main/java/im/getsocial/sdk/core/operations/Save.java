/*
 * Stores a save blob for the current app and queues itself when it cannot send. execute needs both
 * an app and a user in session; otherwise it calls queue. serialize and deserialize keep id and
 * data so the queued copy can be rebuilt. When it can send, it posts {"data": ...} as a WAMP
 * CREATE to the app's "saves" path, with "/<id>" appended when id is non-empty. On a transport
 * failure the observer queues the operation again, and a completed response calls no observer.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

public class Save extends QueueableOperation {
    public String id = "";
    public String data = "";

    @Override
    public int getOperationType() {
        return 4;
    }

    @Override
    public String serialize() {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("id", id);
        wrapper.addProperty("data", data);
        return wrapper.toString();
    }

    @Override
    public void deserialize(final String data) throws ParsingException {
        JsonObject wrapper = GsonHelper.parseToJsonObject(data);
        id = wrapper.get("id").getAsString();
        // this.data is needed because the parameter named data shadows the field.
        this.data = wrapper.get("data").getAsString();
    }

    @Override
    public void execute() {
        // This local, taken from the singleton, shadows the inherited session field within
        // execute.
        Session session = Session.getInstance();
        if (!session.isAppInSession() || !session.isUserInSession()) {
            queue();
            return;
        }

        GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP) + "/saves" +
                (id.length() > 0 ? "/" + this.id : ""));
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("data", data);
        communication.setRequestBody(requestJson.toString());
        communication.setObserver(new SaveResponseObserver(this, false));
        runOnMain(communication);
    }

    static class SaveResponseObserver extends CommunicationObserver {
        final Save outer;

        SaveResponseObserver(Save operation, boolean flag) {
            super(flag);
            outer = operation;
        }

        @Override
        protected void onComplete(Communication communication) {

        }

        @Override
        protected void onFailure(Communication communication) {
            // Requeuing keeps the operation for a later attempt, and no failure callback is
            // raised.
            outer.queue();
        }
    }

}
