/*
 * Fetches one leaderboard by id through RawData, parses the JSON reply and keeps its first
 * resource in leaderboard before reporting success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.util.GsonHelper;

public class GetLeaderboard extends Operation {
  public String leaderboardId;
  public Leaderboard leaderboard;

  @Override
  public void execute() {
    RawData.getLeaderboard(leaderboardId, new OnRawDataListener() {
      @Override
      public void onSuccess(String jsonString) {
        try {
          JsonObject json = GsonHelper.parse(jsonString).getAsJsonObject();
          leaderboard = new ResourceFactory<>(Leaderboard.class, json).get(0);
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
