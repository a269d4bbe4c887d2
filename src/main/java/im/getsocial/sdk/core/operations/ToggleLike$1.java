package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import java.net.HttpURLConnection;

/**
 * Observer for the like request; any response code other than 200 or 201 is treated as failure.
 */
class ToggleLike$1 extends CommunicationObserver
{
	final ToggleLike operation;

	ToggleLike$1(ToggleLike like, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = like;
	}

	@Override
	protected void onComplete(final Communication communication)
	{
		if (communication.getResponseCode() != HttpURLConnection.HTTP_OK && communication.getResponseCode() != HttpURLConnection.HTTP_CREATED)
		{
			onFailure(communication);
		}
		else
		{
			this.operation.callObserversOnSuccess();
		}
	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.callObserversOnFailure();
	}
}
