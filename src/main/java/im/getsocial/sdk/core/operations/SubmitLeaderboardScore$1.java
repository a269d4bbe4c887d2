package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;

/**
 * Observer for the score request; unreadable responses and failures both requeue the operation.
 */
class SubmitLeaderboardScore$1 extends CommunicationObserver
{
	final SubmitLeaderboardScore operation;

	SubmitLeaderboardScore$1(SubmitLeaderboardScore operation, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = operation;
	}

	@Override
	protected void onComplete(final Communication communication)
	{
		try
		{
			// If the response has no data.rank, the exception is caught below and the operation is
			// requeued, not reported as failed.
			this.operation.rank = communication.getResponseBodyAsJSONObject().getAsJsonObject("data").get("rank").getAsInt();
			this.operation.callObserversOnSuccess();
		} catch (final ParsingException | NullPointerException e)
		{
			// response could not be read, retry later
			this.operation.queue();
		}
	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.queue();
	}
}
