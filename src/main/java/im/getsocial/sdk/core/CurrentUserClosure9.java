package im.getsocial.sdk.core;

import im.getsocial.sdk.core.callback.OperationCallback;
import im.getsocial.sdk.core.callback.OperationVoidCallback;
import im.getsocial.sdk.core.resources.entities.InternalUser;

/**
 * Callback for a user lookup that unfollows the found user and reports the outcome to the wrapped
 * void callback.
 */
class CurrentUserClosure9
  implements OperationCallback<InternalUser>
{
  final CurrentUser currentUser;
  final OperationVoidCallback callback;
  
  CurrentUserClosure9(CurrentUser paramCurrentUser, OperationVoidCallback paramOperationVoidCallback)
  {
    this.currentUser = paramCurrentUser;
    this.callback = paramOperationVoidCallback;
  }
  
  public void onFailure(Exception paramException)
  {
    this.callback.onFailure(paramException);
  }
  
  public void onSuccess(InternalUser paramInternalUser)
  {
    // A null user counts as a failure, so the callback hears back exactly once on every path.
    if (paramInternalUser != null)
    {
      this.currentUser.unfollowUser(User.userWithInternalUser(paramInternalUser), this.callback);
      return;
    }
    this.callback.onFailure(new Exception("User not found"));
  }
}
