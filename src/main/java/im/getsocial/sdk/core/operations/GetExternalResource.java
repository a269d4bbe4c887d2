/*
 * Fetches an arbitrary URL with a chosen HTTP method and optional body, returning the raw response
 * bytes. An inner Communication subclass supplies the URL from the outer instance. The request
 * runs by calling run directly, not through runOnMain or the communicator used by the other
 * operations. Any completion counts as success, whatever its status.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetExternalResource extends Operation {
    private Communication.Method method;
    private String url;
    /**
     * Holds the raw bytes only after a completion; read it through getResponseBody.
     */
    byte[] responseBody;
    private String bodyParams;

    public GetExternalResource(Communication.Method method, String url, String bodyParams){
        this.method = method;
        this.url = url;
        this.bodyParams = bodyParams;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }

    @Override
    public void execute(){
        ExternalCommunication communication = new ExternalCommunication();
        communication.setMethod(method);
        // Cache reads are turned off, so every call goes to the network path of Communication.
        communication.setUseCacheRead(false);
        // The body is set only when one was given, so a GET is sent without one.
        if(bodyParams != null) {
            communication.setRequestBody(bodyParams);
        }
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication Communication) {
                // No status check, so an error page's bytes are stored and reported as success.
                GetExternalResource.this.responseBody = Communication.getResponseBody();
                GetExternalResource.this.callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication Communication) {
                GetExternalResource.this.callObserversOnFailure();
            }
        });
        communication.run();
    }

    /**
     * Reads the outer url field when asked for its URL, so the URL is fixed by the constructor.
     */
    class ExternalCommunication extends Communication {
        private ExternalCommunication() {}

        @Override
        public String getUrl() {
            return GetExternalResource.this.url;
        }

        @Override
        public void setMethod(Communication.Method method) {
            super.setMethod(method);
        }
    }
}
