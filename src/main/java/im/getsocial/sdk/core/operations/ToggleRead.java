package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.Operation;

/**
 * Sets the read status of notification id through an UPDATE on its basic resource.
 */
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
		// status is sent as given; this class does not check its value.
		jsonObject.addProperty("status", status);

		readStatusCommunication.setRequestBody(jsonObject.toString());
		readStatusCommunication.setObserver(new ToggleRead$1(this, false));

		runOnMain(readStatusCommunication);
	}
}
