/*
 * Holds a ranked score with its user. Rank and value are read directly, and the user comes from a
 * nested "user" object through a ResourceFactory.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Entity;

public class Score extends Resource {
    private Entity user;
    private int value;
    private int rank;

    public Score() {
    }

    public int getRank() {
        return this.rank;
    }

    public int getValue() {
        return this.value;
    }

    public Entity getUser() {
        return this.user;
    }

    protected void parse(JsonObject json) throws ParsingException {
        this.rank = json.get("rank").getAsInt();
        this.value = json.get("value").getAsInt();
        // Unlike LeaderboardScore, the user is built from a separate "user" object via the
        // factory. Rank and value are already set if this step throws.
        ResourceFactory userFactory = new ResourceFactory(Entity.class, json.getAsJsonObject("user"));
        this.user = (Entity)userFactory.get(0);
    }
}
