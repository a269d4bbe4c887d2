/*
 * Relays a GetLeaderboardScores operation to a result listener: copied scores on success, a
 * guessed communication exception on failure.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboardScores;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

class LeaderboardScoresResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboardScores getLeaderboardScores;
  
  LeaderboardScoresResultObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OnOperationResultListener listener, GetLeaderboardScores getLeaderboardScores)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.listener = listener;
    this.getLeaderboardScores = getLeaderboardScores;
  }
  
  protected void onFailure(OperationBase operation)
  {
    Exception exception = new Exception("Could not get leaderboard");
    // The failure path reuses the generic leaderboard message and does not inspect the operation.
    this.listener.onFailure(CommunicationExceptionUtil.guessException(exception));
  }
  
  protected void onSuccess(OperationBase operation)
  {
    // Reads from the operation held since construction and hands the listener the result of copy()
    // rather than the operation's own scores object.
    this.listener.onSuccess(this.getLeaderboardScores.leaderboardScores.copy());
  }
}
