/*
 * Records that an invite was sent through one provider, using a WAMP CREATE to
 * trackinvites/{provider} that carries invite_id and the invited users' provider ids. Unlike
 * TrackInvitesReceived, it sends without checking the session. A transport failure or an API code
 * other than 200 or 201 calls queue(), and a successful response leads to no further action.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;

public class TrackInvitesSent extends QueueableOperation
{
	public String provider;
	public String inviteId;
	public JsonArray inviteUserProviderIds;

	/**
	 * serialize, deserialize and execute share this one key, so the stored form and the request
	 * body keep the same field name.
	 */
	private static final String INVITE_USER_PROVIDER_IDS = "invite_user_provider_ids";

	@Override
	public int getOperationType()
	{
		return 8;
	}

	@Override
	public String serialize()
	{
		JsonObject parameters = new JsonObject();
		parameters.addProperty("provider", provider);
		parameters.addProperty("invite_id", inviteId);
		parameters.add(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);
		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		JsonObject gson = GsonHelper.parseToJsonObject(parameters);
		provider = gson.get("provider").getAsString();
		inviteId = gson.get("invite_id").getAsString();
		// A missing key leaves inviteUserProviderIds null instead of throwing, unlike the
		// getAsString calls above, which need their keys to be present.
		inviteUserProviderIds = gson.getAsJsonArray(INVITE_USER_PROVIDER_IDS);
	}

	@Override
	public void execute()
	{
		final GetSocialCommunication trackInviteCommunication = new GetSocialCommunication("trackinvites/" + provider);
		trackInviteCommunication.setWAMPRequest(true);
		trackInviteCommunication.setOperation(GetSocialCommunication.Operation.CREATE);

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("invite_id", inviteId);
		jsonObject.add(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);

		trackInviteCommunication.setRequestBody(jsonObject.toString());
		trackInviteCommunication.setObserver(new InvitesSentResponseObserver(this, false));

		runOnMain(trackInviteCommunication);
	}

	static class InvitesSentResponseObserver extends CommunicationObserver
	{
		final TrackInvitesSent operation;

		InvitesSentResponseObserver(TrackInvitesSent sent, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = sent;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			// The cast has no guard, and a 200 or 201 code ends the operation without any observer
			// call.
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
