/*
 * Sets the status of one notification with a WAMP UPDATE to its basic path, sending status as the
 * only body field. On a 200 or 201 API code, the observer reads the new unread count and its
 * tracker value from the response. It pushes both into the UnreadNotificationsCountMonitor
 * singleton before reporting success. Every other outcome ends in callObserversOnFailure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;

import java.net.HttpURLConnection;

public class ToggleRead extends Operation
{
	public String id;
	public String status;

	@Override
	public void execute()
	{
		final GetSocialCommunication readStatusCommunication = new GetSocialCommunication("notifications/" + id + "/basic");
		readStatusCommunication.setWAMPRequest(true);
		readStatusCommunication.setOperation(GetSocialCommunication.Operation.UPDATE);
		final JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("status", status);

		readStatusCommunication.setRequestBody(jsonObject.toString());
		readStatusCommunication.setObserver(new ReadStatusResponseObserver(this, false));

		runOnMain(readStatusCommunication);
	}

	static class ReadStatusResponseObserver extends CommunicationObserver
	{
		final ToggleRead operation;

		ReadStatusResponseObserver(ToggleRead read, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = read;
		}

		@Override
		protected void onComplete(final Communication commun)
		{
			try
			{
				// ClassCastException is caught below, so a Communication of another type is
				// reported as a failure rather than thrown.
				final GetSocialCommunication communication = (GetSocialCommunication) commun;
				if (communication.getApiResponseCode() == HttpURLConnection.HTTP_OK || communication.getApiResponseCode() == HttpURLConnection.HTTP_CREATED)
				{
					final JsonObject data = communication.getResponseBodyAsJSONObject().getAsJsonObject("data");
					// unc is narrowed to int when it is stored, and ts is passed along with it
					// unchanged.
					long unreadCount = data.get("unc").getAsLong();
					long tracker = data.get("ts").getAsLong();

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
				// A missing data, unc or ts field raises NullPointerException and lands here, so
				// the monitor is updated only when both values were read.
				onFailure(commun);
			}
		}

		@Override
		protected void onFailure(Communication communication)
		{
			this.operation.callObserversOnFailure();
		}
	}
}
