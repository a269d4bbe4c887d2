package im.getsocial.sdk.core.operations;

import com.a.a.ag.i;
import com.a.a.ag.o;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * Reports a sent invite to provider, with no session check before sending.
 */
public class TrackInvitesSent extends QueueableOperation
{
	public String provider;
	public String inviteId;
	public i inviteUserProviderIds;

	/**
	 * The key is shared by serialize, deserialize and the request body, so all three stay in sync.
	 */
	private static final String INVITE_USER_PROVIDER_IDS = "invite_user_provider_ids";

	@Override
	public int getOperationType()
	{
		// Type code for this queueable operation; it must stay distinct from the other operations'
		// codes.
		return 8;
	}

	@Override
	public String serialize()
	{
		o parameters = new o();
		parameters.a("provider", provider);
		parameters.a("invite_id", inviteId);
		parameters.a(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);
		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		o gson = GsonHelper.parseToJsonObject(parameters);
		provider = gson.c("provider").c();
		inviteId = gson.c("invite_id").c();
		inviteUserProviderIds = gson.d(INVITE_USER_PROVIDER_IDS);
	}

	@Override
	public void execute()
	{
		// provider is put into the path as is; a null provider gives the path "trackinvites/null".
		final GetSocialCommunication trackInviteCommunication = new GetSocialCommunication("trackinvites/" + provider);
		trackInviteCommunication.setWAMPRequest(true);
		trackInviteCommunication.setOperation(GetSocialCommunication.Operation.CREATE);

		o jsonObject = new o();
		jsonObject.a("invite_id", inviteId);
		jsonObject.a(INVITE_USER_PROVIDER_IDS, inviteUserProviderIds);

		trackInviteCommunication.setRequestBody(jsonObject.toString());
		trackInviteCommunication.setObserver(new TrackInvitesSent$1(this, false));

		runOnMain(trackInviteCommunication);
	}
}
