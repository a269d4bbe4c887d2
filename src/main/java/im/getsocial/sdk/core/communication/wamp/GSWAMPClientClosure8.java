package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;

/**
 * Runnable that hands the given arguments to a result listener's onSuccess, for posting to another
 * thread.
 */
class GSWAMPClientClosure8 implements Runnable {
  final GSWAMPClient client;
  final WAMPResultListener listener;
  final JsonObject argumentsKw;

  GSWAMPClientClosure8(GSWAMPClient client, WAMPResultListener listener, JsonObject argumentsKw) {
    this.client = client;
    this.listener = listener;
    this.argumentsKw = argumentsKw;
  }

  public void run() {
    this.listener.onSuccess(this.argumentsKw);
  }
}
