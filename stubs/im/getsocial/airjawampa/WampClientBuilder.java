// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): collects the settings of a client and builds it.
package im.getsocial.airjawampa;

import im.getsocial.airjawampa.connection.IWampConnectorProvider;

import java.net.URI;
import java.net.URISyntaxException;

public class WampClientBuilder {

    private IWampConnectorProvider connectorProvider;
    private String uri;
    private String realm;

    public WampClientBuilder withConnectorProvider(final IWampConnectorProvider connectorProvider) {
        this.connectorProvider = connectorProvider;
        return this;
    }

    /** The router's address, e.g. "ws://127.0.0.1:8080/ws". */
    public WampClientBuilder withUri(final String uri) {
        this.uri = uri;
        return this;
    }

    public WampClientBuilder withRealm(final String realm) {
        this.realm = realm;
        return this;
    }

    /** A client that is not opened yet; fails if a setting is missing or the address is not a URI. */
    public WampClient build() throws ApplicationError {
        if (connectorProvider == null || uri == null || realm == null) {
            throw new ApplicationError("wamp.error.invalid_argument");
        }
        try {
            return new WampClient(connectorProvider, new URI(uri), realm);
        } catch (URISyntaxException e) {
            throw new ApplicationError("wamp.error.invalid_uri");
        }
    }
}
