/*
 * Holds follower and followed totals plus per-kind followed counts, all read as ints from seven
 * required JSON keys. Only the follower total and the overall followed total can be changed
 * locally. Each setter announces its change through callOnResourceChanged.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class RelationshipsSummary extends Resource {
    private int numberOfFollowers;
    private int numberOfFollowed;
    private int numberOfUsersFollowed;
    private int numberOfCausesFollowed;
    private int numberOfCharitiesFollowed;
    private int numberOfDevelopersFollowed;
    private int numberOfGamesFollowed;

    public RelationshipsSummary() {
    }

    public int getNumberOfFollowers() {
        return this.numberOfFollowers;
    }

    public int getNumberOfFollowed() {
        return this.numberOfFollowed;
    }

    public int getNumberOfUsersFollowed() {
        return this.numberOfUsersFollowed;
    }

    public int getNumberOfCausesFollowed() {
        return this.numberOfCausesFollowed;
    }

    public int getNumberOfCharitiesFollowed() {
        return this.numberOfCharitiesFollowed;
    }

    public int getNumberOfDevelopersFollowed() {
        return this.numberOfDevelopersFollowed;
    }

    public int getNumberOfGamesFollowed() {
        return this.numberOfGamesFollowed;
    }

    public void setNumberOfFollowers(int numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
        this.callOnResourceChanged();
    }

    /**
     * The name says "Following", but it writes numberOfFollowed, the value returned by
     * getNumberOfFollowed. The per-kind counts are left as parsed.
     */
    public void setNumberOfFollowing(int numberOfFollowed) {
        this.numberOfFollowed = numberOfFollowed;
        this.callOnResourceChanged();
    }

    /**
     * Each key is required. A missing one makes get return null and the following getAsInt throws,
     * which leaves any later fields at their previous values.
     */
    protected void parse(JsonObject json) {
        this.numberOfFollowers = json.get("numberOfFollowers").getAsInt();
        this.numberOfFollowed = json.get("numberOfFollowed").getAsInt();
        this.numberOfUsersFollowed = json.get("numberOfUsersFollowed").getAsInt();
        this.numberOfCausesFollowed = json.get("numberOfCausesFollowed").getAsInt();
        this.numberOfCharitiesFollowed = json.get("numberOfCharitiesFollowed").getAsInt();
        this.numberOfDevelopersFollowed = json.get("numberOfDevelopersFollowed").getAsInt();
        this.numberOfGamesFollowed = json.get("numberOfGamesFollowed").getAsInt();
    }
}
