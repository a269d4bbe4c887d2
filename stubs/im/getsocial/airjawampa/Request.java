// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): one INVOCATION of a registered procedure.
package im.getsocial.airjawampa;

import com.google.gson.JsonObject;

public class Request {

    private final JsonObject keywordArguments;

    Request(final JsonObject keywordArguments) {
        this.keywordArguments = keywordArguments;
    }

    /** The message's keyword arguments, or null when it carried none. */
    public JsonObject keywordArguments() {
        return keywordArguments;
    }
}
