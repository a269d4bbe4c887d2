/*
 * Adapts an open AndroidAsync websocket to the WAMP library's connection interface. Outgoing
 * messages are turned into object arrays, serialized to JSON text with the shared Gson and sent as
 * text frames; incoming frames are handled by the callbacks ConnectHandler installed.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket;

import im.getsocial.airjawampa.WampMessages;
import im.getsocial.airjawampa.WampSerialization;
import im.getsocial.airjawampa.connection.IWampConnection;
import im.getsocial.airjawampa.connection.IWampConnectionPromise;
import im.getsocial.sdk.core.util.GsonHelper;

class SocketWampConnection implements IWampConnection {

    final ConnectHandler outer;
    final WebSocket webSocket;

    SocketWampConnection(final ConnectHandler outer, final WebSocket webSocket) {
        this.outer = outer;
        this.webSocket = webSocket;
    }

    @Override
    public WampSerialization serialization() {
        return WampSerialization.Json;
    }

    @Override
    public boolean isSingleWriteOnly() {
        return false;
    }

    @Override
    public void sendMessage(final WampMessages.WampMessage message, final IWampConnectionPromise<Void> promise) {
        try {
            Gson gson = GsonHelper.getGson();
            String stringMessage = gson.toJson(message.toObjectArray(gson));

            webSocket.send(stringMessage);
            // The promise is fulfilled once send returns, not when the peer receives the frame;
            // any exception from serializing or sending rejects it instead.
            promise.fulfill(null);

        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @Override
    public void close(final boolean sendGoodbye, final IWampConnectionPromise<Void> promise) {
        webSocket.close();
        // The promise is fulfilled right after the close is requested; CloseHandler later reports
        // transportClosed when the socket's closed callback fires.
        promise.fulfill(null);
    }

}
