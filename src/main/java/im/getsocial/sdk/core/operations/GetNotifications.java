/*
 * Reads notifications from the "notifications" WAMP endpoint with cache reads turned off, either
 * from the start of the list or relative to an anchor notification. The constructor fixes the
 * query; execute builds the JSON body from it, and the reply is parsed into notifications before
 * success is reported.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.Log;

public class GetNotifications extends Operation {
  private String anchorID;
  private boolean newer;
  private int count;

  public ResourceFactory<Notification> notifications;

  public GetNotifications(String anchorID, boolean newer, int count) {
    this.anchorID = anchorID;
    this.newer = newer;
    this.count = count;
  }

  @Override
  public void execute() {
    GetSocialCommunication communication = new GetSocialCommunication("notifications");
    communication.setWAMPRequest(true);
    communication.setOperation(GetSocialCommunication.Operation.READ);
    communication.setUseCacheRead(false);

    JsonObject requestBody = new JsonObject();

    // Without an anchor the body is a range from zero, e.g. count 20 gives {"limit":[0,20]}.
    if (anchorID == null) {
      JsonArray limit = new JsonArray();
      limit.add(Integer.valueOf(0));
      limit.add(Integer.valueOf(count));
      requestBody.add("limit", limit);
    } else {
      // With an anchor, newer picks the direction: anchor "n5", newer true, count 10 gives
      // {"afterID":"n5","count":10}; newer false sends beforeID instead.
      String key = newer ? "afterID" : "beforeID";
      requestBody.addProperty(key, anchorID);
      requestBody.addProperty("count", count);
    }

    // The body must be set before the request is handed to runOnMain below.
    communication.setRequestBody(requestBody.toString());

    communication.setObserver(new CommunicationObserver(false) {
      @Override
      protected void onComplete(Communication communication) {
        try {
          notifications = new ResourceFactory<>(Notification.class, communication.getResponseBodyAsJSONObject());
          callObserversOnSuccess();
        } catch (ParsingException e) {
          // Parse errors are logged before failure is reported; notifications keeps its previous
          // value.
          Log.e(getClass().getSimpleName(), e, e.getMessage());
          callObserversOnFailure();
        }
      }

      @Override
      protected void onFailure(Communication communication) {
        callObserversOnFailure();
      }
    });

    runOnMain(communication);
  }
}
