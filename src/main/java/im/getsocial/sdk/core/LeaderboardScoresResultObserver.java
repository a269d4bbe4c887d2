package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboardScores;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Delivers leaderboard scores, giving the listener a copy of the operation's collection.
 */
class LeaderboardScoresResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboardScores getLeaderboardScores;
  
  LeaderboardScoresResultObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OnOperationResultListener paramOnOperationResultListener, GetLeaderboardScores paramGetLeaderboardScores)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.listener = paramOnOperationResultListener;
    this.getLeaderboardScores = paramGetLeaderboardScores;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    Exception localException = new Exception("Could not get leaderboard");
    this.listener.onFailure(CommunicationExceptionUtil.guessException(localException));
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    // copy() keeps the listener from sharing the operation's collection.
    this.listener.onSuccess(this.getLeaderboardScores.leaderboardScores.copy());
  }
}
