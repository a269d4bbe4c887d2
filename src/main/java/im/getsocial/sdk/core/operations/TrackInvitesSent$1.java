package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;

import java.net.HttpURLConnection;

/**
 * Observer for sent-invite tracking; success is silent, and a non-200/201 API code or a transport
 * failure requeues.
 */
class TrackInvitesSent$1 extends CommunicationObserver
{
	final TrackInvitesSent operation;

	TrackInvitesSent$1(TrackInvitesSent sent, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = sent;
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
