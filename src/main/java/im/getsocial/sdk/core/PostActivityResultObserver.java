package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Turns an activity-posting operation result into string callbacks on the wrapped observer.
 */
class PostActivityResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OperationObserver operationObserver;
  
  PostActivityResultObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OperationObserver paramOperationObserver)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.operationObserver = paramOperationObserver;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    Exception localException = new Exception("Error posting activity");
    // The operation itself is ignored; the message always comes from a fixed exception.
    this.operationObserver.onFailure(CommunicationExceptionUtil.guessException(localException).getMessage());
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    // Success carries no payload.
    this.operationObserver.onSuccess(null);
  }
}
