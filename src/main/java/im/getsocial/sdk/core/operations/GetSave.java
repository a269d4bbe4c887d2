/*
 * Reads the saves of the current app from "games/{app}/saves" and keeps the raw Communication for
 * the caller to parse. The request is sent only when a user is in session or notify is false.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetSave extends Operation {
  public String id;
  public boolean notify = true;
  /**
   * Holds the completed request itself, not parsed data, so callers read the response body from it
   * after success.
   */
  public Communication communication;

  @Override
  public void execute() {
    Session session = Session.getInstance();
    // With no user in session and notify left true, nothing is sent and neither success nor
    // failure is reported.
    if (session.isUserInSession() || !notify) {
      GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP) + "/saves");
      communication.setWAMPRequest(true);
      communication.setOperation(GetSocialCommunication.Operation.READ);
      communication.setObserver(new CommunicationObserver(false) {
        @Override
        protected void onComplete(Communication securedCommunication) {
          GetSave.this.communication = securedCommunication;
          GetSave.this.callObserversOnSuccess();
        }

        @Override
        protected void onFailure(Communication securedCommunication) {
          GetSave.this.callObserversOnFailure();
        }
      });
      this.runOnMain(communication);
    }
  }
}
