package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

/**
 * Observer for analytics requests; any completion counts as success and only transport failures
 * requeue.
 */
class TrackEvent$1 extends CommunicationObserver
{
	final TrackEvent operation;

	TrackEvent$1(TrackEvent event, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = event;
	}

	@Override
	protected void onComplete(final Communication communication)
	{
		this.operation.callObserversOnSuccess();
	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.queue();
	}
}
