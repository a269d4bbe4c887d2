/*
 * Likes or unlikes one activity by sending a WAMP request with no body to its likes path. liked
 * holds the state before the toggle, so true sends DELETE and false sends CREATE. The observer
 * maps the result onto the operation's observers and never retries.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

import java.net.HttpURLConnection;

public class ToggleLike extends Operation
{
	public String id;
	public boolean liked;

	@Override
	public void execute()
	{
		final GetSocialCommunication communication = new GetSocialCommunication("activities/" + id + "/likes");
		communication.setWAMPRequest(true);
		communication.setOperation(liked ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
		communication.setObserver(new LikeResponseObserver(this, false));
		runOnMain(communication);
	}

	static class LikeResponseObserver extends CommunicationObserver
	{
		final ToggleLike operation;

		LikeResponseObserver(ToggleLike like, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = like;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			// This checks the transport response code rather than an API code from the body.
			// Anything other than 200 or 201 is routed through onFailure, so both failure paths
			// report the same way.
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
}
