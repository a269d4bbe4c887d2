/*
 * Supplies the WAMP client library with a one-thread scheduler and with connectors that run each
 * session over an AndroidAsync websocket. createConnector gives a SocketConnector this provider
 * and the URI, and that connector performs the connect; TAG is the log tag used by the sibling
 * handler classes.
 */
package im.getsocial.sdk.core.communication.wamp;

import im.getsocial.airjawampa.WampSerialization;
import im.getsocial.airjawampa.connection.IWampClientConnectionConfig;
import im.getsocial.airjawampa.connection.IWampConnector;
import im.getsocial.airjawampa.connection.IWampConnectorProvider;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AndroidAsyncWampConnector implements IWampConnectorProvider {
	static final String TAG = AndroidAsyncWampConnector.class.getSimpleName();
	private static final boolean DEBUG_CONNECTION_LOG_INTERNAL = false;
	private static final boolean DEBUG_CONNECTION_LOG = false;

    @Override
    public ScheduledExecutorService createScheduler() {
        // With a single worker thread, tasks scheduled here never run concurrently with each
        // other.
        return Executors.newScheduledThreadPool(1);
    }

    @Override
    public IWampConnector createConnector(URI uri, IWampClientConnectionConfig clientConfig, List<WampSerialization> serializations) {
        return new SocketConnector(this, uri);
    }
}
