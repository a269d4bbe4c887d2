/*
 * Fetches any URL through the communicator queue. The response is kept on the operation for the
 * caller to read after success. URLs under the GetSocial API become API calls with the prefix
 * removed, and every other URL becomes a basic request. Both paths share one observer that accepts
 * only status 200.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.BasicCommunication;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class Get extends Operation {
    public String url;
    /**
     * Passed to the request as its cache preference; on by default.
     */
    public boolean preferCache = true;
    /**
     * Only applied to API requests; the basic path never sets it.
     */
    public boolean useCacheRead = true;
    public String requestBody;
    /**
     * Filled only on a 200 response, so after a failure it still holds null or a value from an
     * earlier run.
     */
    public Communication communication;

    @Override
    public void execute() {
        CommunicationObserver observer = new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                if (communication.getResponseCode() == 200) {
                    Get.this.communication = communication;
                    Get.this.callObserversOnSuccess();
                } else {
                    onFailure(communication);
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                Get.this.callObserversOnFailure();
            }
        };

        // url must be non-null. For example, GetSocial.API followed by "users/42" becomes the
        // relative path "users/42".
        if (url.startsWith(GetSocial.API)) {
            GetSocialCommunication communication = new GetSocialCommunication(url.substring(GetSocial.API.length()));
            communication.setPreferCache(preferCache);
            communication.setUseCacheRead(useCacheRead);
            communication.setRequestBody(requestBody);
            communication.setObserver(observer);
            communicator.submit(communication);
        } else {
            // URLs outside the API go through a plain communication on the same queue.
            BasicCommunication basicCommunication = new BasicCommunication(url);
            basicCommunication.setPreferCache(preferCache);
            basicCommunication.setRequestBody(requestBody);
            basicCommunication.setObserver(observer);
            communicator.submit(basicCommunication);
        }
    }
}
