/*
 * Requests a page of scores for one leaderboard through RawData using offset, count and scoreType,
 * and stores the parsed result in leaderboardScores. All four inputs must be set before execute.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.util.GsonHelper;

public class GetLeaderboardScores extends Operation {

  public String leaderboardId;
  public int offset;
  public int count;
  public int scoreType;
  /**
   * Holds every score resource from the reply, not only the first.
   */
  public ResourceFactory<LeaderboardScore> leaderboardScores;

  @Override
  public void execute() {
    RawData.getLeaderboardScores(leaderboardId, offset, count, scoreType, new OnRawDataListener() {
      @Override
      public void onSuccess(String jsonString) {
        try {
          JsonObject json = GsonHelper.parse(jsonString).getAsJsonObject();
          leaderboardScores = new ResourceFactory<>(LeaderboardScore.class, json);
          callObserversOnSuccess();
        } catch (Exception e) {
          callObserversOnFailure();
        }
      }

      @Override
      public void onFailure(String error) {
        callObserversOnFailure();
      }

    });
  }
}
