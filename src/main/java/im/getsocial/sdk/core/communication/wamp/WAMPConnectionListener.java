/*
 * Abstract callback reporting whether a WAMP connection attempt succeeded or failed.
 */
package im.getsocial.sdk.core.communication.wamp;

import im.getsocial.sdk.core.listeners.Listener;

public abstract class WAMPConnectionListener extends Listener {
  /**
   * The flag passes unchanged to the Listener constructor.
   */
  public WAMPConnectionListener(boolean listenOnMainThread) {
    super(listenOnMainThread);
  }

  public abstract void onSuccess();

  public abstract void onFailure(String errorMessage);
}
