/*
 * Relays a GetLeaderboardsByIds operation to a result listener: copied leaderboards on success, a
 * guessed communication exception on failure.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetLeaderboardsByIds;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

class LeaderboardsByIdsResultObserver
  extends OperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final GetLeaderboardsByIds getLeaderboardsByIds;
  
  LeaderboardsByIdsResultObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OnOperationResultListener listener, GetLeaderboardsByIds getLeaderboardsByIds)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.listener = listener;
    this.getLeaderboardsByIds = getLeaderboardsByIds;
  }
  
  protected void onFailure(OperationBase operation)
  {
    Exception exception = new Exception("Could not get leaderboard");
    // The failure path builds a generic exception and does not inspect the operation argument.
    this.listener.onFailure(CommunicationExceptionUtil.guessException(exception));
  }
  
  protected void onSuccess(OperationBase operation)
  {
    // Reads from the operation held since construction and hands the listener the result of copy()
    // rather than the operation's own leaderboards object.
    this.listener.onSuccess(this.getLeaderboardsByIds.leaderboards.copy());
  }
}
