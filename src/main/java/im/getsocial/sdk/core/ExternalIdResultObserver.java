/*
 * Turns the outcome of a GetExternalIds operation into a callback for one provider. On success it
 * looks up that provider's id in the operation's result map; on failure it reports a not-logged-in
 * error.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetExternalIds;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

import java.util.Locale;

class ExternalIdResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetExternalIds getExternalIds;
  final String provider;
  final GetSocial.OnOperationResultListener onOperationResultListener;
  
  ExternalIdResultObserver(GetSocial getSocial, boolean callOnMainThread, GetExternalIds getExternalIds, String provider, GetSocial.OnOperationResultListener onOperationResultListener)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.getExternalIds = getExternalIds;
    this.provider = provider;
    this.onOperationResultListener = onOperationResultListener;
  }
  
  protected void onFailure(OperationBase operation)
  {
    // Every failure is reported as not-logged-in, after CommunicationExceptionUtil.guessException,
    // whatever the operation's actual error was.
    Exception exception = new Exception("The user is not logged in");
    this.onOperationResultListener.onFailure(CommunicationExceptionUtil.guessException(exception));
  }
  
  protected void onSuccess(OperationBase operation)
  {
    // The key is lower-cased with the English locale, so "Facebook" and "FACEBOOK" both look up
    // "facebook", and locale-specific casing such as the Turkish dotless i cannot change the key.
    String externalId = this.getExternalIds.externalIds.get(this.provider.toLowerCase(Locale.ENGLISH));
    if (externalId != null)
    {
      this.onOperationResultListener.onSuccess(externalId);
      return;
    }
    // A missing key is a failure, and the message names the provider as the caller passed it, not
    // its lower-cased form.
    this.onOperationResultListener.onFailure(new Exception("Provider \"" + this.provider + "\" not found for given GetSocialID"));
  }
}
