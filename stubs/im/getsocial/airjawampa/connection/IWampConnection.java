// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): an open transport connection.
package im.getsocial.airjawampa.connection;

import im.getsocial.airjawampa.WampMessages;
import im.getsocial.airjawampa.WampSerialization;

public interface IWampConnection {

    WampSerialization serialization();

    /** True if a message may only be sent once the previous send's promise is settled. */
    boolean isSingleWriteOnly();

    void sendMessage(WampMessages.WampMessage message, IWampConnectionPromise<Void> promise);

    void close(boolean sendGoodbye, IWampConnectionPromise<Void> promise);
}
