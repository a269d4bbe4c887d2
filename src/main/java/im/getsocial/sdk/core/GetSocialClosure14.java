package im.getsocial.sdk.core;

/**
 * Restores a saved view only when the controller reports one is available.
 */
class GetSocialClosure14
  implements Runnable
{
  final GetSocial getSocial;
  
  GetSocialClosure14(GetSocial paramGetSocial)
  {
    this.getSocial = paramGetSocial;
  }
  
  public void run()
  {
    if (this.getSocial.controller.canRestoreView()) {
      this.getSocial.controller.restoreView();
    }
  }
}
