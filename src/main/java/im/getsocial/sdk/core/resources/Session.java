/*
 * Holds a session id and secret read as required strings from the keys "id" and "secret".
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class Session extends Resource {
    private String guid;
    private String secret;

    public Session() {
    }

    public String getGuid() {
        return this.guid;
    }

    public String getSecret() {
        return this.secret;
    }

    protected void parse(JsonObject json) {
        this.guid = json.get("id").getAsString();
        this.secret = json.get("secret").getAsString();
    }
}
