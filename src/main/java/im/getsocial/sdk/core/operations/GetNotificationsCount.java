/*
 * Reads the notification counter from "notifications/counter" over WAMP and keeps the first
 * NotificationsSummary from the reply. The request never prefers a cached reply; whether the reply
 * is stored in cache follows pollingEnabled, which callers set before execute.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.NotificationsSummary;

public class GetNotificationsCount extends Operation {
  public NotificationsSummary notificationsSummary;
  /**
   * Defaults to false, so unless setPollingEnabled(true) is called before execute the counter
   * reply is not cached.
   */
  private boolean pollingEnabled = false;

  public void setPollingEnabled(boolean pollingEnabled) {
    this.pollingEnabled = pollingEnabled;
  }

  @Override
  public void execute() {
    GetSocialCommunication communication =
        new GetSocialCommunication("notifications/counter");
    communication.setWAMPRequest(true);
    communication.setOperation(GetSocialCommunication.Operation.READ);
    communication.setPreferCache(false);
    // Caching is tied to polling only; reads still go to the server because preferCache is false.
    communication.setShouldCache(pollingEnabled);
    communication.setObserver(new CommunicationObserver(false) {
      @Override
      protected void onComplete(final Communication communication) {
        try {
          JsonObject responseBody = communication.getResponseBodyAsJSONObject();
          ResourceFactory<NotificationsSummary> notificationsSummaries = new ResourceFactory<>(NotificationsSummary.class, responseBody);
          // Only the first summary in the reply is kept.
          notificationsSummary = notificationsSummaries.get(0);
          callObserversOnSuccess();
        } catch (ParsingException e) {
          // A reply that cannot be parsed is reported as failure, leaving notificationsSummary
          // unchanged.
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
