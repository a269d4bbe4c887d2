/*
 * Runnable that closes the current SDK view through the shared controller, passing on whether the
 * view state should be saved.
 */
package im.getsocial.sdk.core;

class CloseViewTask
  implements Runnable
{
  final GetSocial getSocial;
  final boolean saveViewState;
  
  CloseViewTask(GetSocial getSocial, boolean saveViewState)
  {
    this.getSocial = getSocial;
    this.saveViewState = saveViewState;
  }
  
  public void run()
  {
    this.getSocial.controller.closeView(this.saveViewState);
  }
}
