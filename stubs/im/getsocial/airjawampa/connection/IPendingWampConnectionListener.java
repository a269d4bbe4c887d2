// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): hears how a connect attempt ended.
package im.getsocial.airjawampa.connection;

public interface IPendingWampConnectionListener {

    void connectSucceeded(IWampConnection connection);

    void connectFailed(Throwable cause);
}
