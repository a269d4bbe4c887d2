package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

class PostActivityResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OperationObserver operationObserver;
  
  PostActivityResultObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OperationObserver operationObserver)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.operationObserver = operationObserver;
  }
  
  protected void onFailure(OperationBase operation)
  {
    Exception exception = new Exception("Error posting activity");
    // The observer receives only the message of the guessed exception.
    this.operationObserver.onFailure(CommunicationExceptionUtil.guessException(exception).getMessage());
  }
  
  protected void onSuccess(OperationBase operation)
  {
    // Success carries no payload, so the observer receives null.
    this.operationObserver.onSuccess(null);
  }
}
