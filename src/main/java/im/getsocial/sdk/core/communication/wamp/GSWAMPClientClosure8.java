package im.getsocial.sdk.core.communication.wamp;

import com.a.a.ag.o;

/**
 * Runnable that hands the given arguments to a result listener's onSuccess, for posting to another
 * thread.
 */
class GSWAMPClientClosure8 implements Runnable {
  final GSWAMPClient client;
  final WAMPResultListener listener;
  final o argumentsKw;

  GSWAMPClientClosure8(GSWAMPClient client, WAMPResultListener listener, o argumentsKw) {
    this.client = client;
    this.listener = listener;
    this.argumentsKw = argumentsKw;
  }

  public void run() {
    this.listener.onSuccess(this.argumentsKw);
  }
}
