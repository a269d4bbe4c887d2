// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): an error named by a WAMP error URI, e.g. from an ERROR reply;
// getMessage() is the URI.
package im.getsocial.airjawampa;

public class ApplicationError extends WampError {

    public ApplicationError(final String uri) {
        super(uri);
    }
}
