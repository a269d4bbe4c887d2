/*
 * Sends the user's current language to the push notification registration as an UPDATE request,
 * without a token. It reports success only on an HTTP 200 response code.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.strings.Localisation;

import java.net.HttpURLConnection;

public class UserPushNotificationsUpdate extends Operation {

    @Override
    public void execute() {

        Session session = Session.getInstance();

        // When the app or the user is not in session, execute returns without starting a request
        // and without calling any observer.
        if (session.isAppInSession() && session.isUserInSession()) {
            GetSocialCommunication communication = new GetSocialCommunication("users/pushnotifications");
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.UPDATE);

            JsonObject requestBody = new JsonObject();
            // The language is read from Localisation at execution time, so the value sent is the
            // one current when execute runs.
            requestBody.addProperty("language", Localisation.getUserLanguageCode());

            communication.setRequestBody(requestBody.toString());
            communication.setObserver(new CommunicationObserver(false){
                @Override
                protected void onComplete(Communication communication) {

                    // Only 200 counts as success here. A 201 or 204 is reported as a failure,
                    // unlike the create operation, which also accepts 201.
                    if (communication.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        callObserversOnSuccess();
                    } else {
                        callObserversOnFailure();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    callObserversOnFailure();
                }
            });

            runOnMain(communication);
        }
    }
}
