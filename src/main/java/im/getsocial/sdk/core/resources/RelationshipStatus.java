/*
 * Holds two relationship flags read from JSON. Only the following flag can be changed locally.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class RelationshipStatus extends Resource {
    /**
     * Only this flag has a setter; isFollower changes only through parse.
     */
    private boolean isFollowing;
    private boolean isFollower;

    public RelationshipStatus() {
    }

    public boolean isFollowing() {
        return this.isFollowing;
    }

    public boolean isFollower() {
        return this.isFollower;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
        // Announces the change after assignment so observers read the updated flag.
        this.callOnResourceChanged();
    }

    protected void parse(JsonObject json) {
        this.isFollowing = json.get("isFollowing").getAsBoolean();
        this.isFollower = json.get("isFollower").getAsBoolean();
    }
}
