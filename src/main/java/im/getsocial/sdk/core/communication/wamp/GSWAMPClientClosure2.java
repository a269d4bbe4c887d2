package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.JsonObject;

import im.getsocial.airjawampa.WampClient;
import rx.Observer;
import im.getsocial.sdk.core.util.Log;

class GSWAMPClientClosure2 implements Observer<WampClient.State> {
  final GSWAMPClient client;
  final WampClient wampClient;

  GSWAMPClientClosure2(GSWAMPClient client, WampClient wampClient) {
    this.client = client;
    this.wampClient = wampClient;
  }

  public void onCompleted() {
  }

  /**
   * A stream error is treated as a disconnect, but without emitting the state or notifying
   * listeners.
   */
  public void onError(Throwable throwable) {
    this.client.currentState = GSWAMPClient.ConnectionState.DISCONNECTED;
  }

  /**
   * Only changes of local state are acted on, so a repeated WampClient state does not emit twice
   * or re-authenticate an already connected client.
   */
  public void onNext(WampClient.State state) {
    // A client that disconnect() has let go of may still report its close; that late
    // DisconnectedState must not fail or reset the connect of the client that replaced it.
    if (this.client.wampClient != this.wampClient) {
      return;
    }
    if (state instanceof WampClient.ConnectedState) {
      if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED) {
        // Connected is set only after authentication succeeds; a transport connection alone leaves
        // the state unchanged.
        this.client.authenticateWamp(new WAMPResultListener(true) {
          public void onSuccess(JsonObject args) {
            // Runs before the state becomes CONNECTED so the pending disconnect timer cannot fire
            // against a live session.
            client.cancelDisconnectFuture();
            client.currentState = GSWAMPClient.ConnectionState.CONNECTED;
            client.emitCurrentState(client.currentState);
            client.registerRPCwithWampServer(wampClient);
            client.callConnectionListenersOnSuccess();
          }

          public void onFailure(String errorMessage) {
            client.callConnectionListenersOnFailure(errorMessage);
            // A failed authentication closes the transport, so a socket is never left open
            // unauthenticated.
            client.disconnect();
          }
        });
      }
    } else if (state instanceof WampClient.DisconnectedState) {
      // Only a drop during CONNECTING counts as a failed connect; a drop after connecting just
      // updates state.
      if (this.client.currentState == GSWAMPClient.ConnectionState.CONNECTING) {
        this.client.callConnectionListenersOnFailure("Filed to connect");
      }

      if (this.client.currentState != GSWAMPClient.ConnectionState.DISCONNECTED) {
        this.client.currentState = GSWAMPClient.ConnectionState.DISCONNECTED;
        Log.d("GSWAMPClient", "GSWampClient Disonnected", new Object[0]);
        this.client.emitCurrentState(this.client.currentState);
      }
    } else if (state instanceof WampClient.ConnectingState) {
      if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTING) {
        this.client.currentState = GSWAMPClient.ConnectionState.CONNECTING;
        Log.d("GSWAMPClient", "GSWampClient Connecting", new Object[0]);
        this.client.emitCurrentState(this.client.currentState);
      }
    }

  }
}
