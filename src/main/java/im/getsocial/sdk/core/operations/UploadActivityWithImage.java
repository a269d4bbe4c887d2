/*
 * Posts an activity with an image in two chained steps. UploadImage sends the bitmap, and when it
 * succeeds, the returned url goes into a Discuss operation targeted at the app's guid, together
 * with text, action, button text and tags. A failure of either step fails this operation. Success
 * is reported only after Discuss succeeds. The public fields must be set before execute runs.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;

public class UploadActivityWithImage extends Operation {

    public volatile Bitmap bitmap;
    public String text;
    public String action;
    public String buttonText;
    public String tags;
    /**
     * Holds the uploaded image's URL once the first step succeeds, and is left unset if the upload
     * fails.
     */
    String url;

    @Override
    public void execute() {

        final UploadImage uploadImage = new UploadImage();
        uploadImage.bitmap = bitmap;
        uploadImage.setObserver(new QueueableOperationObserver(false) {
            @Override
            protected void onQueue(OperationBase operation) {
            }

            @Override
            protected void onSuccess(OperationBase operation) {
                // The URL is read from the finished UploadImage instance, which stored it before
                // calling its success observers.
                url = ((UploadImage) operation).url;

                Discuss discuss = new Discuss();
                discuss.comment = text;
                // The activity target is the guid of the app entity in the session, so an app must
                // be in session when the upload completes.
                discuss.target = session.get(Session.Entity.Type.APP).getGuid();
                discuss.image = url;
                discuss.buttonText = buttonText;
                discuss.action = action;
                discuss.tags = tags;

                discuss.setObserver(new OperationObserver(false) {
                    @Override
                    protected void onSuccess(OperationBase operation) {
                        callObserversOnSuccess();
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        callObserversOnFailure();
                    }
                });

                // Discuss starts only inside the upload's success callback, so it never runs
                // without an image URL.
                OperationHandler.getInstance().execute(discuss);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                callObserversOnFailure();
            }
        });

        OperationHandler.getInstance().execute(uploadImage);
    }
}
