/*
 * Asks the backend to send a password reset for an email address, using a WAMP create request on
 * "resetpassword". Success depends on a status field inside the response body, not on the
 * transport result.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;

public class ForgotPassword extends Operation {
    public String email;

    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("resetpassword");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        JsonObject body = new JsonObject();
        // Gson stores a null email as JSON null, so the request is still sent.
        body.addProperty("email", email);
        communication.setRequestBody(body.toString());

        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication Communication) {
                try {
                    JsonObject jso = Communication.getResponseBodyAsJSONObject();
                    // The status comes from the body's "responseCode" field. Only 201 (created)
                    // counts as success, so a body saying 200 is still reported as failure.
                    int responseCode = jso.get("responseCode").getAsInt();

                    if (responseCode == 201) {
                        ForgotPassword.this.callObserversOnSuccess();
                    } else {
                        ForgotPassword.this.callObserversOnFailure();
                    }
                } catch (ParsingException e) {
                    e.printStackTrace();
                    ForgotPassword.this.callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication Communication) {
                ForgotPassword.this.callObserversOnFailure();
            }
        });

        runOnMain(communication);
    }
}
