package im.getsocial.sdk.core.communication.wamp;

import im.getsocial.airjawampa.WampClient;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.Log;

import java.util.concurrent.TimeUnit;

class GSWAMPClientClosure3 extends EventObserver {
  final GSWAMPClient client;
  final WampClient wampClient;

  GSWAMPClientClosure3(GSWAMPClient client, boolean listenOnMainThread, WampClient wampClient) {
    super(listenOnMainThread);
    this.client = client;
    this.wampClient = wampClient;
  }

  /**
   * Other event types are ignored.
   */
  public void onReceive(Event.Type eventType, Object info) {
    switch(eventType) {
      case ACTIVITY_ON_RESUME:
        this.client.cancelDisconnectApplicationBackgroundedFuture();
        // Resume reconnects only when neither connected nor connecting, so an attempt in progress
        // is not restarted.
        if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED && this.client.currentState != GSWAMPClient.ConnectionState.CONNECTING) {
          this.client.cancelDisconnectFuture();
          // Disconnect before connect so a stale client is torn down before a new one is started.
          this.client.disconnect();
          this.client.connect((WAMPConnectionListener)null);
        }
        break;
      case ACTIVITY_ON_PAUSE:
        // Each pause replaces any earlier timer, so only the latest pause counts toward the 10
        // seconds.
        this.client.cancelDisconnectApplicationBackgroundedFuture();
        // Disconnect once the app has stayed in background for 10 seconds
        this.client.disconnectApplicationBackgroundedFuture = GSWAMPClient.scheduledExecutorService.schedule(new Runnable() {
          public void run() {
            Log.d("GSWAMPClient", "GSWampClient Disconnecting due to app being in background", new Object[0]);
            client.cancelDisconnectApplicationBackgroundedFuture();
            client.cancelDisconnectFuture();
            // Listeners hear of the failure only if a live connection is being dropped.
            if (client.currentState == GSWAMPClient.ConnectionState.CONNECTED) {
              client.callConnectionListenersOnFailure("GSWampClient Disconnecting due to app being in background");
            }

            if (wampClient != null) {
              client.disconnect();
            }

          }
        }, 10L, TimeUnit.SECONDS);
    }

  }
}
