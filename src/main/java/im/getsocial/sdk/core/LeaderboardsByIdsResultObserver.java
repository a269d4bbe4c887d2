package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboardsByIds;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Delivers leaderboards fetched by id, giving the listener a copy rather than the operation's own
 * collection.
 */
class LeaderboardsByIdsResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboardsByIds getLeaderboardsByIds;
  
  LeaderboardsByIdsResultObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OnOperationResultListener paramOnOperationResultListener, GetLeaderboardsByIds paramGetLeaderboardsByIds)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.listener = paramOnOperationResultListener;
    this.getLeaderboardsByIds = paramGetLeaderboardsByIds;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    Exception localException = new Exception("Could not get leaderboard");
    this.listener.onFailure(CommunicationExceptionUtil.guessException(localException));
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    // copy() hands over a separate collection, so the listener does not share the operation's
    // instance.
    this.listener.onSuccess(this.getLeaderboardsByIds.leaderboards.copy());
  }
}
