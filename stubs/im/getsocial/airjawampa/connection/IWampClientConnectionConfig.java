// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): transport settings handed to a connector (none are defined).
package im.getsocial.airjawampa.connection;

public interface IWampClientConnectionConfig {
}
