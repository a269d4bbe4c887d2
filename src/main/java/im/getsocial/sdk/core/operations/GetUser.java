/*
 * Fetches one user by guid from "users/{guid}" over WAMP, preferring a cached reply, and keeps the
 * first parsed InternalUser in user. Set guid before execute; parse failures are logged and
 * reported as failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.util.Log;

public class GetUser extends Operation {

  public String guid;
  public InternalUser user;

  @Override
  public void execute() {
    GetSocialCommunication communication = new GetSocialCommunication("users/" + this.guid);
    communication.setWAMPRequest(true);
    communication.setPreferCache(true);
    communication.setObserver(new CommunicationObserver(false) {
      @Override
      protected void onComplete(final Communication securedCommunication) {
        try {
          ResourceFactory<InternalUser> users = new ResourceFactory<>(InternalUser.class, securedCommunication.getResponseBodyAsJSONObject());
          // The reply is parsed into a factory and only its first entry is kept, since the path
          // names a single user.
          GetUser.this.user = users.get(0);
          GetUser.this.callObserversOnSuccess();
        } catch (ParsingException e) {
          // The error is logged before failure is reported, and user keeps its previous value.
          Log.e(getClass().getSimpleName(), e, e.getMessage());
          GetUser.this.callObserversOnFailure();
        }
      }

      @Override
      protected void onFailure(final Communication communication) {
        // Transport failures skip parsing and go straight to failure.
        GetUser.this.callObserversOnFailure();
      }
    });
    this.runOnMain(communication);
  }
}
