package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import java.net.HttpURLConnection;

/**
 * Observer for received-invite tracking; it never notifies observers and requeues on any
 * non-200/201 API code or failure.
 */
class TrackInvitesReceived$1 extends CommunicationObserver
{
	final TrackInvitesReceived operation;

	TrackInvitesReceived$1(TrackInvitesReceived received, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = received;
	}

	@Override
	protected void onComplete(final Communication communication)
	{
		final int apiResponseCode = ((GetSocialCommunication) communication).getApiResponseCode();
		if (apiResponseCode != HttpURLConnection.HTTP_OK && apiResponseCode != HttpURLConnection.HTTP_CREATED)
		{
			this.operation.queue();
		}

	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.queue();
	}
}
