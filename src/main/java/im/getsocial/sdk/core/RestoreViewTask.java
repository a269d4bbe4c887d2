/*
 * Runnable that restores a saved view through the controller, but only when the controller reports
 * that one can be restored.
 */
package im.getsocial.sdk.core;

class RestoreViewTask
  implements Runnable
{
  final GetSocial getSocial;
  
  RestoreViewTask(GetSocial getSocial)
  {
    this.getSocial = getSocial;
  }
  
  public void run()
  {
    if (this.getSocial.controller.canRestoreView()) {
      this.getSocial.controller.restoreView();
    }
  }
}
