// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): settles the outcome of a send or close.
package im.getsocial.airjawampa.connection;

public interface IWampConnectionPromise<T> {

    void fulfill(T value);

    void reject(Throwable cause);
}
