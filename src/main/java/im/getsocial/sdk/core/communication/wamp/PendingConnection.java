/*
 * Lets the WAMP library abort a websocket connection that is still in progress by cancelling the
 * future that the handshake request returned.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.future.Future;

import im.getsocial.airjawampa.connection.IPendingWampConnection;

class PendingConnection implements IPendingWampConnection {

    final SocketConnector outer;
    final Future connectFuture;

    PendingConnection(final SocketConnector parent, final Future connectFuture) {
        this.outer = parent;
        this.connectFuture = connectFuture;
    }


    @Override
    public void cancelConnect() {
        connectFuture.cancel(false);
    }
}
