package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Flips the follow state of entity: DELETE when it is currently followed, CREATE otherwise.
 */
public class ToggleFollow extends Operation
{
	public String entity;
	public boolean isFollowed;

	@Override
	public void execute()
	{
		final GetSocialCommunication followingCommunication = new GetSocialCommunication("following");
		followingCommunication.setWAMPRequest(true);
		// isFollowed is the state before the toggle.
		followingCommunication.setOperation(isFollowed ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
		JsonObject parametersJson = new JsonObject();
		parametersJson.addProperty("entity", entity);
		followingCommunication.setRequestBody(parametersJson.toString());
		followingCommunication.setObserver(new ToggleFollow$1(this, false));
		runOnMain(followingCommunication);
	}
}
