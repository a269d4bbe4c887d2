/*
 * Screenshot listener that only writes a debug log line; neither the bitmap nor the held GetSocial
 * reference is used.
 */
package im.getsocial.sdk.core;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.util.Log;

class ScreenshotLoggingListener
  implements GetSocial.OnScreenshotTakenListener
{
  final GetSocial getSocial;
  
  ScreenshotLoggingListener(GetSocial getSocial)
  {
    this.getSocial = getSocial;
  }
  
  public void onScreenshotTaken(Bitmap bitmap)
  {
    Log.d("Screenshot taken");
  }
}
