/*
 * Reports that invites from one provider were received, using a WAMP UPDATE to
 * trackinvites/{provider} with the invite ids as the body. It waits for a user to be in session,
 * calling queue() until then. It also calls queue() after a transport failure or any API code
 * other than 200 or 201. serialize and deserialize use the same provider and invite_ids keys, so a
 * queued copy rebuilds the same request.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class TrackInvitesReceived extends QueueableOperation
{
	public String provider;
	public JsonArray inviteIds;

	@Override
	public int getOperationType()
	{
		return 9;
	}

	@Override
	public String serialize()
	{
		JsonObject parameters = new JsonObject();
		parameters.addProperty("provider", provider);
		parameters.add("invite_ids", inviteIds);
		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		JsonObject gson = GsonHelper.parseToJsonObject(parameters);
		provider = gson.get("provider").getAsString();
		inviteIds = gson.getAsJsonArray("invite_ids");
	}

	@Override
	public void execute()
	{
		// The request is built before the session check and is left unused when the operation is
		// queued.
		final GetSocialCommunication trackInviteReceivedCommunication = new GetSocialCommunication("trackinvites/" + provider);
		trackInviteReceivedCommunication.setWAMPRequest(true);
		trackInviteReceivedCommunication.setOperation(GetSocialCommunication.Operation.UPDATE);
		if (!Session.getInstance().isUserInSession())
		{
			queue();
		}
		else
		{
			final JsonObject jsonObject = new JsonObject();
			// The body carries only invite_ids, and provider is sent only in the path.
			jsonObject.add("invite_ids", inviteIds);

			trackInviteReceivedCommunication.setRequestBody(jsonObject.toString());
			trackInviteReceivedCommunication.setObserver(new InvitesReceivedResponseObserver(this, false));

			runOnMain(trackInviteReceivedCommunication);
		}
	}

	static class InvitesReceivedResponseObserver extends CommunicationObserver
	{
		final TrackInvitesReceived operation;

		InvitesReceivedResponseObserver(TrackInvitesReceived received, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = received;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			// The cast has no guard, so this observer expects a GetSocialCommunication. On success
			// nothing else happens, and observers are not notified here.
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
}
