/*
 * One user's entry on a leaderboard: the user entity plus an integer value and rank. All three are
 * read from the same JSON object.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resources.entities.Entity;
import im.getsocial.sdk.core.resources.entities.InternalUser;

public class LeaderboardScore extends Resource {
    private InternalUser user;
    private int value;
    private int rank;

    public LeaderboardScore() {
    }

    /**
     * Wraps the stored InternalUser in a new User on every call, so two calls return distinct
     * objects.
     */
    public User getUser() {
        return new User(this.user);
    }

    public int getValue() {
        return this.value;
    }

    public int getRank() {
        return this.rank;
    }

    protected void parse(JsonObject json) throws ParsingException {
        // The user comes from the whole score object rather than a nested key. A
        // ClassCastException follows if Entity.getEntity returns another entity type.
        this.user = (InternalUser)Entity.getEntity(json);
        this.value = json.get("value").getAsInt();
        this.rank = json.get("rank").getAsInt();
    }
}
