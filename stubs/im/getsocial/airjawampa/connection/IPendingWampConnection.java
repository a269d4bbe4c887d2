// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): a connect attempt still in progress.
package im.getsocial.airjawampa.connection;

public interface IPendingWampConnection {

    void cancelConnect();
}
