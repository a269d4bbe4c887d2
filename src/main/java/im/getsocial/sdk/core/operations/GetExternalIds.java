/*
 * Reads the external auth-provider ids that one user has for the current app. The result is stored
 * as a map from provider key to id. The session is locked while the user and app guids are read
 * and the request is dispatched. A null user id means the user currently in session, and with no
 * such user the call fails without sending a request.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;

import java.util.HashMap;
import java.util.Map;

public class GetExternalIds extends Operation {
    /**
     * Null selects the session user; execute then writes that user's guid back here, so a second
     * run targets the same user.
     */
    public String getSocialUserId;
    public Map<String, String> externalIds;

    @Override
    public void execute(){
        // The finally block releases the lock on every path out of execute, including the early
        // failure return and exceptions.
        this.session.lock("GetExternalIds");
        try {
            if(getSocialUserId == null){
                if (!this.session.isUserInSession()) {
                    callObserversOnFailure();
                    return;
                }
                getSocialUserId = session.get(Session.Entity.Type.USER).getGuid();
            }
            // For example, user "u1" and app "g9" give "users/u1/games/g9/authproviders".
            String url = "users/" + getSocialUserId + "/games/" +this.session.get(Session.Entity.Type.APP).getGuid() + "/authproviders";
            GetSocialCommunication communication = new GetSocialCommunication(url);
            communication.setWAMPRequest(true);

            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication Communication) {
                    try {
                        JsonObject response = Communication.getResponseBodyAsJSONObject().getAsJsonObject("data");

                        // Each entry of "data" is read as a string, so {"facebook":"123"} gives
                        // the map facebook → "123".
                        Map<String, String> externalIds = new HashMap<>();
                        for (Map.Entry<String, JsonElement> entry : response.entrySet()) {
                            externalIds.put(entry.getKey(), entry.getValue().getAsString());
                        }

                        GetExternalIds.this.externalIds = externalIds;
                        GetExternalIds.this.callObserversOnSuccess();
                    } catch (ParsingException e) {
                        // Only a ParsingException is turned into a failure here.
                        GetExternalIds.this.callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication Communication) {
                    GetExternalIds.this.callObserversOnFailure();
                }
            });
            runOnMain(communication);
        } finally {
            this.session.unlock("GetExternalIds");
        }
    }
}
