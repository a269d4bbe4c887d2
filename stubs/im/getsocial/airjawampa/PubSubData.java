// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): one EVENT received on a subscription.
package im.getsocial.airjawampa;

import com.google.gson.JsonObject;

public class PubSubData {

    private final JsonObject keywordArguments;

    PubSubData(final JsonObject keywordArguments) {
        this.keywordArguments = keywordArguments;
    }

    /** The message's keyword arguments, or null when it carried none. */
    public JsonObject keywordArguments() {
        return keywordArguments;
    }
}
