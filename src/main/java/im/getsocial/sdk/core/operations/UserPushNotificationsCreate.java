/*
 * Registers a push notification token along with the user's language, and queues itself for a
 * later retry whenever it cannot finish. When the app or user is not in session, the request
 * fails, or the response code is neither 200 nor 201, it calls queue() instead of reporting
 * failure. serialize and deserialize store the token and language as JSON, so a queued instance
 * can be rebuilt.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class UserPushNotificationsCreate extends QueueableOperation {

    public String token = "";
    public String language = "";

    @Override
    public int getOperationType() {
        // Type code returned to the operation queue, distinct from the 6 used by UploadAvatar.
        return 7;
    }

    @Override
    public String serialize() {
        // Writes exactly the two fields that deserialize reads back.
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("language", language);
        return data.toString();
    }

    @Override
    public void deserialize(String data) throws ParsingException {
        JsonObject json = GsonHelper.parseToJsonObject(data);
        // JsonObject.get returns null for a missing key, so data lacking "token" or "language"
        // makes this throw a NullPointerException rather than a ParsingException.
        token = json.get("token").getAsString();
        language = json.get("language").getAsString();
    }

    @Override
    public void execute() {

        Session session = Session.getInstance();

        // Both an app session and a user session are required. Without them the operation is
        // queued, not failed.
        if (session.isAppInSession() && session.isUserInSession()) {
            GetSocialCommunication communication = new GetSocialCommunication("users/pushnotifications");
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.CREATE);

            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("token", this.token);
            // The language is refreshed from Localisation when execute runs, replacing any
            // deserialized value. It is stored back in the field so a later serialize keeps the
            // current value.
            this.language = Localisation.getUserLanguageCode();
            requestBody.addProperty("language", language);

            communication.setRequestBody(requestBody.toString());
            communication.setObserver(new CommunicationObserver(false) {
                @Override
                protected void onComplete(Communication communication) {

                    // Uses getResponseCode and accepts both 200 and 201. Any other code queues the
                    // operation for another attempt.
                    if (communication.getResponseCode() == HttpURLConnection.HTTP_OK ||
                            communication.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                        callObserversOnSuccess();
                    } else {
                        queue();
                    }
                }

                @Override
                protected void onFailure(Communication communication) {
                    queue();
                }
            });

            // Started with run(), whereas the other operations here use runOnMain.
            communication.run();
        } else {
            queue();
        }
    }
}
