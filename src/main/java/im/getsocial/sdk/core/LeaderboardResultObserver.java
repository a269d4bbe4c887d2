/*
 * Relays a GetLeaderboard operation to a result listener: the operation's leaderboard on success,
 * a guessed communication exception on failure.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboard;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

class LeaderboardResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboard getLeaderboard;
  
  LeaderboardResultObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OnOperationResultListener listener, GetLeaderboard getLeaderboard)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.listener = listener;
    this.getLeaderboard = getLeaderboard;
  }
  
  protected void onFailure(OperationBase operation)
  {
    Exception exception = new Exception("Could not get leaderboard");
    // A generic exception is built and CommunicationExceptionUtil.guessException decides what is
    // reported; the operation argument is not inspected.
    this.listener.onFailure(CommunicationExceptionUtil.guessException(exception));
  }
  
  protected void onSuccess(OperationBase operation)
  {
    // Reads the leaderboard from the operation given at construction, not from the argument, and
    // passes that object as it is.
    this.listener.onSuccess(this.getLeaderboard.leaderboard);
  }
}
