/*
 * Loads one activity by guid with a WAMP request on "activities/<guid>". The first resource parsed
 * from the response is stored in activity before observers are told of success. A parse error is
 * logged and reported as failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.util.Log;

public class GetActivity extends Operation {
    public Activity activity;
    public String guid;

    @Override
    public void execute() {
        // A null guid becomes the literal path "activities/null".
        GetSocialCommunication communication = new GetSocialCommunication("activities/" + guid);
        communication.setWAMPRequest(true);

        // Turns off cache preference for this read, unlike the default true used by Get.
        communication.setPreferCache(false);
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    // Any completed response is parsed whatever its status. Only a
                    // ParsingException turns it into a failure here.
                    ResourceFactory<Activity> factory = new ResourceFactory<>(Activity.class, communication.getResponseBodyAsJSONObject());
                    GetActivity.this.activity = factory.get(0);
                    GetActivity.this.callObserversOnSuccess();
                } catch (ParsingException e) {
                    Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                    GetActivity.this.callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                GetActivity.this.callObserversOnFailure();
            }
        });
        runOnMain(communication);
    }
}
