package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.resource.ParsingException;

import java.net.HttpURLConnection;

/**
 * Observer for the read-status request; it refreshes the unread counter before reporting success.
 */
class ToggleRead$1 extends CommunicationObserver
{
	final ToggleRead operation;

	ToggleRead$1(ToggleRead read, boolean notifyOnMain) {
		super(notifyOnMain);
		this.operation = read;
	}

	@Override
	protected void onComplete(final Communication commun)
	{
		try
		{
			final GetSocialCommunication communication = (GetSocialCommunication) commun;
			// Success is judged by the API response code, which needs a GetSocialCommunication;
			// any other type raises ClassCastException and ends in failure.
			if (communication.getApiResponseCode() == HttpURLConnection.HTTP_OK || communication.getApiResponseCode() == HttpURLConnection.HTTP_CREATED)
			{
				final JsonObject data = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
				long unreadCount = data.get("unc").getAsLong();
				long tracker = data.get("ts").getAsLong();

				// unc is narrowed from long to int; ts is passed along so the monitor can match
				// the count to it.
				UnreadNotificationsCountMonitor.getInstance().setNumber((int) unreadCount, tracker);

				this.operation.callObserversOnSuccess();
			}
			else
			{
				onFailure(commun);
			}
		}
		catch (final ParsingException | ClassCastException | NullPointerException e)
		{
			onFailure(commun);
		}
	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.callObserversOnFailure();
	}
}
