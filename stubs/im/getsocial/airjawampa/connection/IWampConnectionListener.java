// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): hears the events of an open transport connection.
package im.getsocial.airjawampa.connection;

import im.getsocial.airjawampa.WampMessages;

public interface IWampConnectionListener {

    void transportClosed();

    void transportError(Throwable cause);

    void messageReceived(WampMessages.WampMessage message);
}
