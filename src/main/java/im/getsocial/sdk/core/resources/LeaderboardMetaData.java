/*
 * Holds a leaderboard's descriptive fields parsed from JSON. All six keys are required and read as
 * strings. Direction and the published flag are mapped to an int and a boolean.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class LeaderboardMetaData extends Resource {
    private String leaderboardId;
    private String name;
    private String units;
    private int direction;
    private String format;
    private boolean published;

    public LeaderboardMetaData() {
    }

    public String getLeaderboardId() {
        return this.leaderboardId;
    }

    public String getName() {
        return this.name;
    }

    public String getUnits() {
        return this.units;
    }

    public int getDirection() {
        return this.direction;
    }

    public String getFormat() {
        return this.format;
    }

    public boolean isPublished() {
        return this.published;
    }

    protected void parse(JsonObject json) {
        this.leaderboardId = json.get("dev_id_string").getAsString();
        this.name = json.get("name").getAsString();
        this.units = json.get("units").getAsString();
        // Only the exact string "DESC" gives 2; "ASC", "desc" or any other value gives 1.
        this.direction = json.get("direction").getAsString().equals("DESC")?2:1;
        this.format = json.get("format").getAsString();
        // Published only for the exact string "1"; "0", "true" or "yes" all give false.
        this.published = json.get("published").getAsString().equals("1");
    }
}
