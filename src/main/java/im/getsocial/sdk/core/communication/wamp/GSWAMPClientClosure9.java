package im.getsocial.sdk.core.communication.wamp;

/**
 * Runnable that hands an error message to a result listener's onFailure, for posting to another
 * thread.
 */
class GSWAMPClientClosure9 implements Runnable {
  final GSWAMPClient client;
  final WAMPResultListener listener;
  final String errorMessage;

  GSWAMPClientClosure9(GSWAMPClient client, WAMPResultListener listener, String errorMessage) {
    this.client = client;
    this.listener = listener;
    this.errorMessage = errorMessage;
  }

  public void run() {
    this.listener.onFailure(this.errorMessage);
  }
}
