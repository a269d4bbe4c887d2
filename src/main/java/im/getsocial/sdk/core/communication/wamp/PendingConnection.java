package im.getsocial.sdk.core.communication.wamp;

import com.a.a.c.c;

import im.getsocial.airjawampa.connection.IPendingWampConnection;

/**
 * Lets the WAMP client abort a websocket connect that is still in progress.
 */
class PendingConnection implements IPendingWampConnection {

    final SocketConnector outer;
    final c connectFuture;

    PendingConnection(final SocketConnector parent, final c connectFuture) {
        this.outer = parent;
        this.connectFuture = connectFuture;
    }


    @Override
    public void cancelConnect() {
        // false does not interrupt a running thread; it only cancels the pending future.
        connectFuture.cancel(false);
    }
}
