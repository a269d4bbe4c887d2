/*
 * Loads several users by guid, taking each from Cache first and fetching only the rest in one
 * "batch" request. Results from both sources collect in users, so on success it holds the cached
 * users followed by the fetched ones. The cache is read inside execute; if every guid was cached,
 * success is reported at once without any network request.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Set;

public class GetUsers extends Operation {

  public Set<String> guids;
  /**
   * Created empty at construction and appended to by both the cache pass and the batch reply.
   */
  public ResourceFactory<InternalUser> users = new ResourceFactory<>(InternalUser.class);

  @Override
  public void execute() {
    Cache cache = Cache.getInstance();

    JsonArray guidsToFetch = new JsonArray();

    for (String guid : guids) {
      try {
        // Any exception here, such as a missing entry or text that does not parse to a JSON
        // object, marks the guid for fetching instead of failing the operation.
        JsonObject jsonObject = GsonHelper.parse(new String(cache.retrieve(GetSocial.API + "users/" + guid, null))).getAsJsonObject();
        users.add(jsonObject);
      } catch (Exception e) {
        guidsToFetch.add(guid);
      }
    }

    // Example: guids {a, b, c} with only a cached gives guidsToFetch ["b","c"]; with all three
    // cached the list is empty and success is reported immediately.
    if (guidsToFetch.size() == 0) {
      callObserversOnSuccess();
    } else {
      JsonObject requestBody = new JsonObject();
      requestBody.addProperty("pattern", "users/*");
      requestBody.add("parameters", guidsToFetch);

      GetSocialCommunication communication = new GetSocialCommunication("batch");
      communication.setWAMPRequest(true);
      communication.setPreferCache(false);
      communication.setRequestBody(requestBody.toString());

      communication.setObserver(new CommunicationObserver(false) {
        @Override
        protected void onComplete(final Communication communication) {
          try {
            ResourceFactory<InternalUser> users;

            JsonObject responseBody = communication.getResponseBodyAsJSONObject();
            JsonArray data = responseBody.getAsJsonArray("data");

            // Each element of data is parsed as its own reply and only its first user is appended;
            // a ParsingException on any element fails the whole operation, though users appended
            // before it remain.
            for (int i = 0, l = data.size(); i < l; i++) {
              users = new ResourceFactory<>(InternalUser.class, data.get(i).getAsJsonObject());
              GetUsers.this.users.add(users.get(0));
            }

            callObserversOnSuccess();
          } catch (ParsingException e) {
            Log.e(getClass().getSimpleName(), e, e.getMessage());
            callObserversOnFailure();
          }
        }

        @Override
        protected void onFailure(Communication communication) {
          callObserversOnFailure();
        }
      });


      this.runOnMain(communication);
    }
  }
}
