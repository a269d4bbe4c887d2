/*
 * Delivers the result of a GetSave operation to an optional observer as a string. On success it
 * takes the inner "data" field of the response's "data" object, with an empty string as the
 * fallback. A failure passes on the guessed exception's message.
 */
package im.getsocial.sdk.core;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetSave;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

class LastSaveResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OperationObserver observer;
  
  LastSaveResultObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OperationObserver observer)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.observer = observer;
  }
  
  protected void onFailure(OperationBase operation)
  {
    // With a null observer both callbacks do nothing.
    if (this.observer != null)
    {
      Exception exception = new Exception("Save failed");
      this.observer.onFailure(CommunicationExceptionUtil.guessException(exception).getMessage());
    }
  }
  
  protected void onSuccess(OperationBase operation)
  {
    if (this.observer != null) {
      try
      {
        // The operation is cast to GetSave, so this observer must only be attached to GetSave
        // operations; the body is parsed here, inside the callback.
        JsonObject dataObject = ((GetSave)operation).communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
        if (dataObject != null)
        {
          // For a body {"data":{"data":"lvl3"}} the observer receives "lvl3"; the empty string is
          // the fallback GsonHelper.asString is given.
          this.observer.onSuccess(GsonHelper.asString(dataObject.get("data"), ""));
          return;
        }
        // A response without a "data" object still counts as success, with an empty save.
        this.observer.onSuccess("");
        return;
      }
      catch (ParsingException parsingException)
      {
        Log.e("Could not parse response body", parsingException);
        // A parse error reaches the observer with an empty message, unlike the failure path, which
        // passes the guessed exception's message.
        this.observer.onFailure("");
      }
    }
  }
}
