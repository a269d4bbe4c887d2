package im.getsocial.sdk.core;

import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.util.CommunicationExceptionUtil;

/**
 * Reports a score submission result. Queuing for later delivery counts as a failure for this
 * listener.
 */
class ScoreSubmissionObserver
  extends QueueableOperationObserver
{
  final GetSocial getSocial;
  final GetSocial.OnOperationResultListener listener;
  final SubmitLeaderboardScore submitLeaderboardScore;
  
  ScoreSubmissionObserver(GetSocial paramGetSocial, boolean paramBoolean, GetSocial.OnOperationResultListener paramOnOperationResultListener, SubmitLeaderboardScore paramSubmitLeaderboardScore)
  {
    super(paramBoolean);
    this.getSocial = paramGetSocial;
    this.listener = paramOnOperationResultListener;
    this.submitLeaderboardScore = paramSubmitLeaderboardScore;
  }
  
  protected void onFailure(OperationBase paramOperationBase)
  {
    Exception localException = new Exception("Operation failed");
    this.listener.onFailure(CommunicationExceptionUtil.guessException(localException));
  }
  
  protected void onQueue(OperationBase paramOperationBase)
  {
    // A queued submission has no rank yet, so the listener is told it failed.
    this.listener.onFailure(new Exception("Operation queued"));
  }
  
  protected void onSuccess(OperationBase paramOperationBase)
  {
    // On success the listener receives the rank returned for the submitted score.
    this.listener.onSuccess(this.submitLeaderboardScore.rank);
  }
}
