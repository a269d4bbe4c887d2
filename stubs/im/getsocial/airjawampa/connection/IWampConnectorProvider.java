// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): supplies the client with its thread and its transport.
package im.getsocial.airjawampa.connection;

import im.getsocial.airjawampa.WampSerialization;

import java.net.URI;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public interface IWampConnectorProvider {

    /** The executor that all of the client's work runs on; it should run one task at a time. */
    ScheduledExecutorService createScheduler();

    IWampConnector createConnector(URI uri, IWampClientConnectionConfig config, List<WampSerialization> serializations);
}
