package im.getsocial.sdk.core.communication.wamp;

class GSWAMPClientClosure7 implements Runnable {
  final GSWAMPClient client;

  GSWAMPClientClosure7(GSWAMPClient client) {
    this.client = client;
  }

  public void run() {
    // Cancelled first so the timeout handling runs at most once.
    this.client.cancelDisconnectFuture();
    // Timeout matters only if the connection did not reach CONNECTED in time.
    if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED) {
      if (this.client.wampClient != null) {
        this.client.disconnect();
      }

      this.client.callConnectionListenersOnFailure("Connection timeout");
    }

  }
}
