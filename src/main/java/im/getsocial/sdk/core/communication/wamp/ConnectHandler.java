/*
 * Receives the result of the websocket handshake that SocketConnector starts. On failure it logs
 * and tells the pending-connection listener; on success it attaches close, text and binary
 * callbacks that all reach the session listener through this object, then wraps the socket in a
 * SocketWampConnection and reports success.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.AsyncHttpClient;

import im.getsocial.airjawampa.connection.IPendingWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnectionListener;
import im.getsocial.sdk.core.util.Log;

class ConnectHandler implements AsyncHttpClient.WebSocketConnectCallback {

    final SocketConnector outer;
    /**
     * Told once, whether the connection attempt failed or succeeded.
     */
    final IPendingWampConnectionListener connectListener;
    /**
     * Receives messages, transport errors and the close event for the life of an established
     * socket.
     */
    final IWampConnectionListener connectionListener;

    ConnectHandler(final SocketConnector outer, final IPendingWampConnectionListener connectListener, final IWampConnectionListener connectionListener) {
        this.outer = outer;
        this.connectListener = connectListener;
        this.connectionListener = connectionListener;
    }

    @Override
    public void onCompleted(final Exception e, final WebSocket webSocket) {
        if (e != null) {
            Log.e(AndroidAsyncWampConnector.TAG, e.getMessage());
            connectListener.connectFailed(e);
        } else {
            // The callbacks are attached before success is reported, so the session listener is
            // wired up by the time the library starts using the connection.
            webSocket.setClosedCallback(new CloseHandler(this));
            webSocket.setStringCallback(new StringMessageHandler(this));
            webSocket.setDataCallback(new DataMessageHandler(this));
            SocketWampConnection connection = new SocketWampConnection(this, webSocket);
            connectListener.connectSucceeded(connection);
        }
    }

}
