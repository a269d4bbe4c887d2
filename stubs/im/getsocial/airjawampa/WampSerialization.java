// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): the message encodings; only JSON is used.
package im.getsocial.airjawampa;

public enum WampSerialization {
    Json("wamp.2.json");

    private final String subprotocol;

    WampSerialization(final String subprotocol) {
        this.subprotocol = subprotocol;
    }

    /** The websocket subprotocol name of this encoding. */
    @Override
    public String toString() {
        return subprotocol;
    }
}
