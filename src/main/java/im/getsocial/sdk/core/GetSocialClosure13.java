package im.getsocial.sdk.core;

/**
 * Closes the current view on the controller, passing the save-state flag through.
 */
class GetSocialClosure13
  implements Runnable
{
  final GetSocial getSocial;
  final boolean saveViewState;
  
  GetSocialClosure13(GetSocial paramGetSocial, boolean paramBoolean)
  {
    this.getSocial = paramGetSocial;
    this.saveViewState = paramBoolean;
  }
  
  public void run()
  {
    this.getSocial.controller.closeView(this.saveViewState);
  }
}
