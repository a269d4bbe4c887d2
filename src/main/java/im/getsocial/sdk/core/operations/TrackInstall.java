package im.getsocial.sdk.core.operations;

import android.content.Context;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.SystemInfo;

/**
 * Queueable install tracking; the request waits until an app is in session.
 */
public class TrackInstall extends QueueableOperation
{
	public String referrer;

	@Override
	public int getOperationType()
	{
		// Type code for this queueable operation; it must stay distinct from the other operations'
		// codes.
		return 10;
	}

	@Override
	public String serialize()
	{
		JsonObject parameters = new JsonObject();
		parameters.addProperty("referrer", referrer);
		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		JsonObject gson = GsonHelper.parseToJsonObject(parameters);
		referrer = gson.get("referrer").getAsString();
	}

	@Override
	public void execute()
	{
		final Session session = Session.getInstance();
		if (session.isAppInSession())
		{
		 	final GetSocialCommunication trackInstallCommunication = new GetSocialCommunication("trackinstalls");
			trackInstallCommunication.setWAMPRequest(true);
			trackInstallCommunication.setOperation(GetSocialCommunication.Operation.CREATE);
			JsonObject parameters = new JsonObject();
			final Context context = GetSocial.getInstance().getApplicationContext();
			// guid_game uses the app entity's toString(), not getGuid() as the other operations
			// do.
			parameters.addProperty("guid_game", session.get(Session.Entity.Type.APP).toString());
			parameters.addProperty("referrer", referrer);
			// Device information from SystemInfo is added to the same JSON object as guid_game and
			// referrer.
			SystemInfo.mergeIntoJSONObject(context, parameters);
			trackInstallCommunication.setRequestBody(parameters.toString());
			trackInstallCommunication.setObserver(new TrackInstall$1(this, false));
			runOnMain(trackInstallCommunication);
		}
		else
		{
			queue();
		}
	}
}
