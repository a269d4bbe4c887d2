/*
 * Refreshes the signed-in user's record by reading "users/{guid}" with cache reads turned off,
 * reporting success or failure from the transport alone without parsing the reply. Both a user and
 * an app must be in session; otherwise failure is reported at once.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ManageUserCache extends Operation {
  @Override
  public void execute() {
    if (session.isUserInSession() && session.isAppInSession()) {
      GetSocialCommunication communication = new GetSocialCommunication("users/" + Session.getInstance().get(Session.Entity.Type.USER).getGuid());
      communication.setWAMPRequest(true);
      communication.setOperation(GetSocialCommunication.Operation.READ);
      communication.setUseCacheRead(false);
      communication.setObserver(new CommunicationObserver(false) {
        @Override
        protected void onComplete(final Communication communication) {
          // The response body is ignored; success only means the request completed.
          ManageUserCache.this.callObserversOnSuccess();
        }

        @Override
        protected void onFailure(final Communication communication) {
          ManageUserCache.this.callObserversOnFailure();
        }
      });
      this.runOnMain(communication);
    } else
      this.callObserversOnFailure();
  }
}
