package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Likes an activity when liked is false and unlikes it when liked is true; no request body is
 * sent.
 */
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
		communication.setObserver(new ToggleLike$1(this, false));
		runOnMain(communication);
	}
}
