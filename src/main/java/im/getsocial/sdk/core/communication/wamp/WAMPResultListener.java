package im.getsocial.sdk.core.communication.wamp;

import com.a.a.ag.o;

import im.getsocial.sdk.core.listeners.Listener;

/**
 * Call result callback; the flag picks main-thread delivery.
 */
public abstract class WAMPResultListener extends Listener {
  public WAMPResultListener(boolean listenOnMainThread) {
    super(listenOnMainThread);
  }

  public abstract void onSuccess(o response);

  public abstract void onFailure(String errorMessage);
}
