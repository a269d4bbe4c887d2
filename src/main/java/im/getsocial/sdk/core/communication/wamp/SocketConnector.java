/*
 * Starts one websocket handshake for each connect call. It offers the library's JSON serialization
 * name as the subprotocol and gives a ConnectHandler the result. The returned PendingConnection
 * holds the handshake future so the attempt can be cancelled; the connection itself arrives later
 * through the listener callbacks.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.AsyncHttpClient;

import im.getsocial.airjawampa.WampSerialization;
import im.getsocial.airjawampa.connection.IPendingWampConnection;
import im.getsocial.airjawampa.connection.IPendingWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnector;

import java.net.URI;
import java.util.concurrent.ScheduledExecutorService;

class SocketConnector implements IWampConnector {

    final AndroidAsyncWampConnector owner;
    final URI uri;

    SocketConnector(final AndroidAsyncWampConnector owner, final URI uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public IPendingWampConnection connect(final ScheduledExecutorService scheduler,
                                          final IPendingWampConnectionListener connectListener, final IWampConnectionListener connectionListener) {

        // Uses the shared websocket client returned by AsyncHttpClient.getDefaultInstance() rather than a new instance per
        // connection.
        AsyncHttpClient webSockets = AsyncHttpClient.getDefaultInstance();

        String wsUri = uri.toString();
        // JSON is the only protocol offered, which matches SocketWampConnection.serialization and
        // the JSON parsing in both message handlers.
        String protocol = WampSerialization.Json.toString();
        ConnectHandler connectHandler = new ConnectHandler(this, connectListener, connectionListener);

        // the websocket client expects an http(s) scheme
        Future<WebSocket> ff = webSockets.websocket(new AsyncHttpGet(wsUri.replace("ws://", "http://").replace("wss://", "https://")), protocol, connectHandler);
        // connect returns before the handshake finishes, and success or failure arrives later
        // through connectHandler.
        return new PendingConnection(this, ff);
    }

}
