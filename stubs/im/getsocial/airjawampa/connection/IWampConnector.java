// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): starts a transport connection to the router.
package im.getsocial.airjawampa.connection;

import java.util.concurrent.ScheduledExecutorService;

public interface IWampConnector {

    /**
     * Starts connecting and returns at once. The outcome goes to connectListener; once connected,
     * the connection's events go to connectionListener. Both may be called on any thread.
     */
    IPendingWampConnection connect(ScheduledExecutorService scheduler, IPendingWampConnectionListener connectListener,
                                   IWampConnectionListener connectionListener);
}
