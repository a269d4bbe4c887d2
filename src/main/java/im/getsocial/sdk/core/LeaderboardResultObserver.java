package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboard;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Delivers a single fetched leaderboard to the listener.
 */
class LeaderboardResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboard getLeaderboard;
  
  LeaderboardResultObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OnOperationResultListener paramOnOperationResultListener, GetLeaderboard paramGetLeaderboard)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.listener = paramOnOperationResultListener;
    this.getLeaderboard = paramGetLeaderboard;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    // The message is fixed; the actual cause from the operation is not passed on.
    Exception localException = new Exception("Could not get leaderboard");
    this.listener.onFailure(CommunicationExceptionUtil.guessException(localException));
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    this.listener.onSuccess(this.getLeaderboard.leaderboard);
  }
}
