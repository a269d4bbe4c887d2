/*
 * Operation callback whose success and failure results both arrive as JSON strings.
 */
package im.getsocial.sdk.core.unity.proxy.callback;

public interface OperationStringCallbackProxy {

    void onFailure(String json);

    void onSuccess(String json);
}
