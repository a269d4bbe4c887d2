/*
 * Reports a leaderboard score submission to a listener. Success passes the rank from the operation
 * held since construction, failure passes a guessed exception, and queueing is also reported as a
 * failure.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

class ScoreSubmissionObserver
  extends QueueableOperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final SubmitLeaderboardScore submitLeaderboardScore;
  
  ScoreSubmissionObserver(GetSocial getSocial, boolean callOnMainThread, GetSocial.OnOperationResultListener listener, SubmitLeaderboardScore submitLeaderboardScore)
  {
    super(callOnMainThread);
    this.getSocial = getSocial;
    this.listener = listener;
    this.submitLeaderboardScore = submitLeaderboardScore;
  }
  
  protected void onFailure(OperationBase operation)
  {
    Exception exception = new Exception("Operation failed");
    // The failure path builds a generic exception and lets guessException choose what is reported.
    this.listener.onFailure(CommunicationExceptionUtil.guessException(exception));
  }
  
  protected void onQueue(OperationBase operation)
  {
    // Queueing reaches the listener through onFailure, as a plain "Operation queued" exception
    // that is not passed through guessException.
    this.listener.onFailure(new Exception("Operation queued"));
  }
  
  protected void onSuccess(OperationBase operation)
  {
    this.listener.onSuccess(this.submitLeaderboardScore.rank);
  }
}
