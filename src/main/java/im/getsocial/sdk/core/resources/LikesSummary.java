/*
 * Holds a like count read from the "numberOfLikes" key.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class LikesSummary extends Resource {
    private int numberOfLikes;

    public LikesSummary() {
    }

    public int getNumberOfLikes() {
        return this.numberOfLikes;
    }

    protected void parse(JsonObject json) {
        this.numberOfLikes = json.get("numberOfLikes").getAsInt();
    }

    public void setNumberOfLikes(int numberOfLikes) {
        // Announces the new count only after it has been stored.
        this.numberOfLikes = numberOfLikes;
        this.callOnResourceChanged();
    }
}
