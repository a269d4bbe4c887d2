/*
 * Uploads a bitmap as an activity image and stores the URL the server returns in url, which
 * UploadActivityWithImage reads after success. Unlike UploadAvatar it is not queueable, so both a
 * failed request and an unreadable response fail the operation.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class UploadImage extends Operation {

    public volatile Bitmap bitmap;
    public volatile String url;

    @Override
    public void execute() {

        GetSocialCommunication communication = new GetSocialCommunication("uploadActivityImage");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // The image is sent as a PNG inside a data URL. PNG is lossless, so Android ignores the
        // quality value 100.
        communication.setRequestBody("{\"base64Image\":\"data:image/png;base64," +
                Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100) + "\"}");
        communication.setObserver(new CommunicationObserver(false){
            @Override
            protected void onComplete(Communication communication) {
                try {
                    JsonObject response = communication.getResponseBodyAsJSONObject();
                    // The URL is expected at data.imageURL. A null body, a missing key or a wrong
                    // type is caught below and reported as a failure.
                    url = response.getAsJsonObject("data").get("imageURL").getAsString();
                    callObserversOnSuccess();
                } catch (Exception e) {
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
