package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboardsByPage;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Delivers one page of leaderboards, giving the listener a copy of the operation's collection.
 */
class LeaderboardsByPageResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboardsByPage getLeaderboardsByPage;
  
  LeaderboardsByPageResultObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OnOperationResultListener paramOnOperationResultListener, GetLeaderboardsByPage paramGetLeaderboardsByPage)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.listener = paramOnOperationResultListener;
    this.getLeaderboardsByPage = paramGetLeaderboardsByPage;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    Exception localException = new Exception("Could not get leaderboard");
    this.listener.onFailure(CommunicationExceptionUtil.guessException(localException));
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    // copy() keeps the listener from sharing the operation's collection.
    this.listener.onSuccess(this.getLeaderboardsByPage.leaderboards.copy());
  }
}
