/*
 * Updates the current user's properties. execute sends a WAMP UPDATE to "users/<user guid>/basic"
 * with a body holding a single "properties" field. PropertiesResponseObserver reports success for
 * any completed response and failure otherwise. It takes no session lock and runs no in-session
 * check, so a user must already be in session and properties must be set before execute.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class SetUserProperties extends Operation {

    /**
     * It must be non-null when execute runs, because its toString result is sent.
     */
    public JsonObject properties;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("users/" + session.get(Session.Entity.Type.USER).getGuid() + "/basic");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.UPDATE);
        JsonObject requestWrapper = new JsonObject();
        // The properties go in as a JSON string, not a nested object: {"a":1} becomes
        // {"properties":"{\"a\":1}"}.
        requestWrapper.addProperty("properties", properties.toString());
        communication.setRequestBody(requestWrapper.toString());
        communication.setObserver(new PropertiesResponseObserver(this, false));

        runOnMain(communication);
    }

    static class PropertiesResponseObserver extends CommunicationObserver {
        final SetUserProperties outer;

        PropertiesResponseObserver(SetUserProperties operation, boolean flag) {
            super(flag);
            outer = operation;
        }

        @Override
        protected void onComplete(Communication communication) {
            outer.callObserversOnSuccess();
        }

        @Override
        protected void onFailure(Communication communication) {
            outer.callObserversOnFailure();
        }
    }
}
