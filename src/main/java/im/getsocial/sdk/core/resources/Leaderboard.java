/*
 * Builds a leaderboard from a JSON object with a "leaderboard" section and a "myScore" section.
 * Each section is handed to a ResourceFactory for the matching resource class. The score is built
 * only when myScore carries a "data" object; otherwise currentScore stays null.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.util.GsonHelper;

public class Leaderboard extends Resource {
    private LeaderboardMetaData leaderboardMetaData;
    private LeaderboardScore currentScore;

    public Leaderboard() {
    }

    public LeaderboardMetaData getLeaderboardMetaData() {
        return this.leaderboardMetaData;
    }

    public LeaderboardScore getCurrentScore() {
        return this.currentScore;
    }

    protected void parse(JsonObject json) throws ParsingException {
        // Takes index 0 from a factory built over the "leaderboard" object. A ParsingException
        // from the factory leaves parse before the score is looked at.
        ResourceFactory leaderboardMetaDataFactory = new ResourceFactory(LeaderboardMetaData.class, json.getAsJsonObject("leaderboard"));
        this.leaderboardMetaData = (LeaderboardMetaData)leaderboardMetaDataFactory.get(0);
        // "myScore" itself must exist, since get("data") is called on it directly. Only a missing
        // or non-object "data" is tolerated here.
        JsonObject myScoreData = GsonHelper.asJsonObject(json.getAsJsonObject("myScore").get("data"), (JsonObject)null);
        if(myScoreData != null) {
            // The factory receives the whole myScore object, not just its data member. The data
            // check above only decides whether to build it.
            ResourceFactory scoreFactory = new ResourceFactory(LeaderboardScore.class, json.getAsJsonObject("myScore"));
            this.currentScore = (LeaderboardScore)scoreFactory.get(0);
        }

    }
}
