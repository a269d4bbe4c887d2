/*
 * Abstract callback for a WAMP call's outcome: success delivers the response as a Gson JsonObject,
 * and failure delivers an error message.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.listeners.Listener;

public abstract class WAMPResultListener extends Listener {
  public WAMPResultListener(boolean listenOnMainThread) {
    super(listenOnMainThread);
  }

  public abstract void onSuccess(JsonObject response);

  public abstract void onFailure(String errorMessage);
}
