// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): a malformed message or a protocol failure.
package im.getsocial.airjawampa;

public class WampError extends Exception {

    public WampError(final String message) {
        super(message);
    }

    public WampError(final String message, final Throwable cause) {
        super(message, cause);
    }
}
