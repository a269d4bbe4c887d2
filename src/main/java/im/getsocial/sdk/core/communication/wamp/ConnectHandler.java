package im.getsocial.sdk.core.communication.wamp;

import com.a.a.d.u;
import com.a.a.d.y;

import im.getsocial.airjawampa.connection.IPendingWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnectionListener;
import im.getsocial.sdk.core.util.Log;

/**
 * Completes a websocket connect attempt and connects the socket events to the WAMP listeners.
 */
class ConnectHandler implements y.b {

    final SocketConnector outer;
    final IPendingWampConnectionListener connectListener;
    final IWampConnectionListener connectionListener;

    ConnectHandler(final SocketConnector outer, final IPendingWampConnectionListener connectListener, final IWampConnectionListener connectionListener) {
        this.outer = outer;
        this.connectListener = connectListener;
        this.connectionListener = connectionListener;
    }

    @Override
    public void onCompleted(final Exception e, final u webSocket) {
        if (e != null) {
            Log.e(AndroidAsyncWampConnector.TAG, e.getMessage());
            // On failure no handlers are attached; only connectFailed is reported.
            connectListener.connectFailed(e);
        } else {
            // Handlers are registered before connectSucceeded, so no frame or close arriving right
            // after can be missed.
            webSocket.b(new CloseHandler(this));
            webSocket.a(new StringMessageHandler(this));
            webSocket.a(new DataMessageHandler(this));
            SocketWampConnection connection = new SocketWampConnection(this, webSocket);
            connectListener.connectSucceeded(connection);
        }
    }

}
