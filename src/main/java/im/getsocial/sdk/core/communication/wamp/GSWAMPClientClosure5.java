package im.getsocial.sdk.core.communication.wamp;

import rx.functions.Action1;

class GSWAMPClientClosure5 implements Action1<Throwable> {
  final GSWAMPClient client;
  final WAMPResultListener generalObserver;

  GSWAMPClientClosure5(GSWAMPClient client, WAMPResultListener generalObserver) {
    this.client = client;
    this.generalObserver = generalObserver;
  }

  /**
   * Passes only the throwable's message on, which may be null, on the thread the listener asked
   * for.
   */
  public void call(final Throwable throwable) {
    if (this.generalObserver.isListenOnMainThread()) {
      this.client.runOnMain(new Runnable() {
        public void run() {
          generalObserver.onFailure(throwable.getMessage());
        }
      });
    } else {
      this.generalObserver.onFailure(throwable.getMessage());
    }
  }
}
