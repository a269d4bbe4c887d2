/*
 * Refreshes the current app's game record and its leaderboards by sending two uncached WAMP reads
 * that share one counting observer. Success is reported only after both replies arrive without
 * failure; if either fails, failure is reported once both have answered. Without an app in
 * session, failure is reported at once and nothing is sent.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class ManageGameCache extends Operation {
  /**
   * Number of replies the shared observer waits for; it must match the number of communications
   * execute sends.
   */
  private static final int COMMUNICATIONS = 2;
  private CommunicationObserver observer;

  {
    // One observer per operation counts replies from both requests; its callbacks are synchronized
    // so the two replies cannot interleave their counter updates.
    this.observer = new CommunicationObserver(false) {
      private int callbacks = 0;
      private int failures = 0;

      @Override
      protected synchronized void onComplete(Communication communication) {
        this.callbacks ++;
        this.callObserver();
      }

      @Override
      protected synchronized void onFailure(Communication communication) {
        this.failures ++;
        this.callbacks ++;

        this.callObserver();
      }

      private void callObserver() {
        // The decision is made only on the reply that brings callbacks to 2, e.g. a completion
        // then a failure gives failures 1 and reports failure once.
        if (this.callbacks == COMMUNICATIONS) {
          if (this.failures == 0) {
            ManageGameCache.this.callObserversOnSuccess();
          } else {
            ManageGameCache.this.callObserversOnFailure();
          }
        }
      }
    };
  }

  @Override
  public void execute() {
    // The session is locked while the app check and request scheduling run; unlock happens right
    // after the requests are handed to runOnMain, not when their replies arrive.
    session.lock("ManageGameCache");
    if (session.isAppInSession()) {
      GetSocialCommunication communication = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP).getGuid());
      communication.setWAMPRequest(true);
      communication.setOperation(GetSocialCommunication.Operation.READ);
      communication.setUseCacheRead(false);
      communication.setObserver(this.observer);
      this.runOnMain(communication);

      GetSocialCommunication communication1 = new GetSocialCommunication("games/" + session.get(Session.Entity.Type.APP).getGuid() + "/leaderboards");
      communication1.setWAMPRequest(true);
      communication1.setOperation(GetSocialCommunication.Operation.READ);
      communication1.setUseCacheRead(false);
      communication1.setObserver(this.observer);
      this.runOnMain(communication1);
    } else
      this.callObserversOnFailure();
    session.unlock("ManageGameCache");
  }
}
