package im.getsocial.sdk.core.communication.wamp;

/**
 * Runnable that delivers a connection success to one listener, used for posting it to another
 * thread.
 */
class GSWAMPClientClosure6 implements Runnable {
  final WAMPConnectionListener listener;
  final GSWAMPClient client;

  GSWAMPClientClosure6(GSWAMPClient client, WAMPConnectionListener listener) {
    this.client = client;
    this.listener = listener;
  }

  public void run() {
    this.listener.onSuccess();
  }
}
