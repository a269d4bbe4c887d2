/*
 * Reports an app install with its referrer to "trackinstalls" once an app is in session. On
 * success, it hands any returned token to a ReferralDataUrlUpdate run through OperationHandler.
 * The request body combines the app entity, the referrer and the fields SystemInfo adds from the
 * application context. A transport failure or a non-200/201 API code calls queue(), while a
 * response that can't be read is only logged. No path in this file notifies the operation's
 * observers.
 */
package im.getsocial.sdk.core.operations;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.net.HttpURLConnection;

public class TrackInstall extends QueueableOperation
{
	public String referrer;

	@Override
	public int getOperationType()
	{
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
		// Only an app session is needed here; no user is required.
		if (session.isAppInSession())
		{
		 	final GetSocialCommunication trackInstallCommunication = new GetSocialCommunication("trackinstalls");
			trackInstallCommunication.setWAMPRequest(true);
			trackInstallCommunication.setOperation(GetSocialCommunication.Operation.CREATE);
			JsonObject parameters = new JsonObject();
			final Context context = GetSocial.getInstance().getApplicationContext();
			// guid_game takes the app entity's toString() value.
			parameters.addProperty("guid_game", session.get(Session.Entity.Type.APP).toString());
			parameters.addProperty("referrer", referrer);
			// SystemInfo's fields are added to the same object that already holds guid_game and
			// referrer, just before it becomes the body.
			SystemInfo.mergeIntoJSONObject(context, parameters);
			trackInstallCommunication.setRequestBody(parameters.toString());
			trackInstallCommunication.setObserver(new InstallResponseObserver(this, false));
			runOnMain(trackInstallCommunication);
		}
		else
		{
			queue();
		}
	}

	static class InstallResponseObserver extends CommunicationObserver
	{
		final TrackInstall operation;

		InstallResponseObserver(TrackInstall install, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = install;
		}

		@Override
		protected void onComplete(final Communication commun)
		{
			try
			{
				final GetSocialCommunication communication = (GetSocialCommunication) commun;
				if (communication.getApiResponseCode() == HttpURLConnection.HTTP_OK || communication.getApiResponseCode() == HttpURLConnection.HTTP_CREATED)
				{
					final String token = communication.getResponseBodyAsJSONObject()
							.getAsJsonObject("data")
							.get("token")
							.getAsString();

					// An empty token skips the referral step but still counts as a handled
					// response, so nothing is queued.
					if (!TextUtils.isEmpty(token))
					{
						ReferralDataUrlUpdate operation = new ReferralDataUrlUpdate();
						operation.token = token;
						OperationHandler.getInstance().execute(operation);
					}
				}
				else
				{
					onFailure(commun);
				}
			}
			catch (final ParsingException | NullPointerException | ClassCastException e)
			{
				// Parse, cast and missing-field errors all end here and are logged, with no
				// queue() call and no observer notification.
				Log.e(e, e.getMessage());
			}
		}

		@Override
		protected void onFailure(Communication communication)
		{
			this.operation.queue();
		}
	}
}
