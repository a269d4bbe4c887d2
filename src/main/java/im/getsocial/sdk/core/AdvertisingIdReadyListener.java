/*
 * Once the advertising-id lookup reports ready, starts the shared WAMP connection; on failure it
 * moves the shared GetSocial state back and tells any waiting initialization observer. The info
 * passed in is not read.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;

class AdvertisingIdReadyListener
  implements AdvertisingIdClient.OnReadyListener
{
  final GetSocial getSocial;
  
  AdvertisingIdReadyListener(GetSocial getSocial)
  {
    this.getSocial = getSocial;
  }
  
  public void onReady(AdvertisingIdClient.Info info)
  {
    GSWAMPClient.getInstance().connect(new WAMPConnectionListener(true)
    {
      public void onFailure(String errorMessage)
      {
        // An AppDisabled state is left as it is; any other state falls back to
        // UninitializedAppIdSet.
        if (AdvertisingIdReadyListener.this.getSocial.connectionState != GetSocial.ConnectionState.AppDisabled) {
          AdvertisingIdReadyListener.this.getSocial.connectionState = GetSocial.ConnectionState.UninitializedAppIdSet;
        }
        if (AdvertisingIdReadyListener.this.getSocial.appInitializationObserver != null) {
          AdvertisingIdReadyListener.this.getSocial.appInitializationObserver.onFailure("Couldn't initialized GetSocial SDK, please check that the AppKey you are using is valid and/or time on device is correctly set.");
        }
        // Cleared after the callback so that observer hears this failure once, and a null observer
        // stays null.
        AdvertisingIdReadyListener.this.getSocial.appInitializationObserver = null;
      }
      
      // A successful connection needs no action from this listener.
      public void onSuccess() {}
    });
  }
}
