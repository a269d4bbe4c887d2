/*
 * Wraps another screenshot listener. It stores a copy of each screenshot on the shared GetSocial
 * object and, through the controller, hands that stored copy rather than the original to the
 * wrapped listener.
 */
package im.getsocial.sdk.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class ScreenshotCopyListener
  implements GetSocial.OnScreenshotTakenListener
{
  final GetSocial getSocial;
  final GetSocial.OnScreenshotTakenListener onScreenShotTakenListener;
  
  ScreenshotCopyListener(GetSocial getSocial, GetSocial.OnScreenshotTakenListener listener)
  {
    this.getSocial = getSocial;
    this.onScreenShotTakenListener = listener;
  }
  
  public void onScreenshotTaken(Bitmap bitmap)
  {
    // A new bitmap of the same size and config is drawn from the source at 0,0, so the stored copy
    // no longer depends on the source's pixels.
    this.getSocial.screenshotBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    new Canvas(this.getSocial.screenshotBitmap).drawBitmap(bitmap, 0.0F, 0.0F, null);
    // The posted task reads screenshotBitmap only when it runs, so a newer screenshot stored
    // before then is what the wrapped listener receives.
    this.getSocial.controller.post(new Runnable()
    {
      public void run()
      {
        ScreenshotCopyListener.this.onScreenShotTakenListener.onScreenshotTaken(ScreenshotCopyListener.this.getSocial.screenshotBitmap);
      }
    });
  }
}
