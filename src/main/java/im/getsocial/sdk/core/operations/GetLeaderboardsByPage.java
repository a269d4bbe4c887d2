/*
 * Asks RawData for the page of leaderboards given by offset and count, parses the JSON reply and
 * keeps all of its resources in leaderboards before reporting success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.util.GsonHelper;

public class GetLeaderboardsByPage extends Operation {
  public int offset;
  public int count;
  public ResourceFactory<Leaderboard> leaderboards;

  @Override
  public void execute() {
    RawData.getLeaderboards(offset, count, new OnRawDataListener() {
      @Override
      public void onSuccess(String jsonString) {
        try {
          JsonObject json = GsonHelper.parse(jsonString).getAsJsonObject();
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
