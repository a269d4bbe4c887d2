/*
 * Uploads a bitmap as the user's avatar and keeps the returned image URL in url. Because it is
 * queueable, the bitmap can be serialized and the upload retried. execute sends the image to
 * "uploadavatar" as a JPEG at quality 85, inside a base64 data URL. A transport failure queues the
 * operation, while an unreadable response fails it.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;

public class UploadAvatar extends QueueableOperation {

    public volatile Bitmap bitmap;
    public volatile String url;

    @Override
    public int getOperationType() {
        // Type code returned to the operation queue, distinct from the 7 used by
        // UserPushNotificationsCreate.
        return 6;
    }

    @Override
    public String serialize() {
        // The queued form stores the bitmap as a PNG, which is independent of the JPEG encoding
        // used when the bitmap is sent.
        return Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    @Override
    public void deserialize(String data) {
        byte[] b = Base64.decode(data.getBytes(), Base64.NO_WRAP);
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image, so
        // bitmap can be null after a bad restore.
        bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Override
    public void execute() {

        GetSocialCommunication communication = new GetSocialCommunication("uploadavatar");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        communication.setRequestBody("{\"base64Image\":\"data:image/jpeg;base64," +
                Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 85) + "\"}");

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    JsonObject response = communication.getResponseBodyAsJSONObject();
                    // The URL is read from data.imageURL. Any exception here, such as a null body,
                    // a missing key or a wrong type, fails the operation instead of queueing it.
                    url = response.getAsJsonObject("data").get("imageURL").getAsString();
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                // A transport failure puts the operation back in the queue for a retry instead of
                // failing it.
                queue();
            }
        });

        runOnMain(communication);
    }
}
