/*
 * Passes the websocket's closed event on to the session listener held by the ConnectHandler that
 * installed this callback.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.koushikdutta.async.callback.CompletedCallback;

class CloseHandler implements CompletedCallback {

    final ConnectHandler outer;

    CloseHandler(final ConnectHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted(final Exception ex) {
        this.outer.connectionListener.transportClosed();
    }
}
