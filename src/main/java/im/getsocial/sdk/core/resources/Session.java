package im.getsocial.sdk.core.resources;

import com.a.a.ag.o;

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

    protected void parse(o json) {
        // The payload's "id" is stored as guid.
        this.guid = json.c("id").c();
        this.secret = json.c("secret").c();
    }
}
