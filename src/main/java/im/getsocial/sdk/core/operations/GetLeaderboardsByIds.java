/*
 * Loads the leaderboards named in leaderboardIds through RawData and keeps every parsed resource
 * in leaderboards; a parse error or a RawData failure is reported as failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Set;

public class GetLeaderboardsByIds extends Operation {
  public Set<String> leaderboardIds;
  public ResourceFactory<Leaderboard> leaderboards;

  @Override
  public void execute() {
    RawData.getLeaderboards(leaderboardIds, new OnRawDataListener() {
      @Override
      public void onSuccess(String jsonString) {
        try {
          JsonObject json = GsonHelper.parse(jsonString).getAsJsonObject();
          // Unlike GetLeaderboard, the whole factory is kept so callers can read each returned
          // leaderboard.
          leaderboards = new ResourceFactory<>(Leaderboard.class, json);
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
