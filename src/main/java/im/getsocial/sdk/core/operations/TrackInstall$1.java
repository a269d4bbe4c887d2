package im.getsocial.sdk.core.operations;

import android.text.TextUtils;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

/**
 * Observer for install tracking; a token in the response starts a ReferralDataUrlUpdate.
 */
class TrackInstall$1 extends CommunicationObserver
{
	final TrackInstall operation;

	TrackInstall$1(TrackInstall install, boolean notifyOnMain) {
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
				// An empty or missing token is valid and just skips the referral update.
				final String token = communication.getResponseBodyAsJSONObject()
						.getAsJsonObject("data")
						.get("token")
						.getAsString();

				if (!TextUtils.isEmpty(token))
				{
					ReferralDataUrlUpdate operation = new ReferralDataUrlUpdate();
					operation.token = token;
					OperationHandler.getInstance().execute(operation);
				}
			}
			else
			{
				// A non-200/201 API code requeues the install; parse errors are only logged and
				// the install is not retried.
				onFailure(commun);
			}
		}
		catch (final ParsingException | NullPointerException | ClassCastException e)
		{
			Log.e(e, e.getMessage());
		}
	}

	@Override
	protected void onFailure(Communication communication)
	{
		this.operation.queue();
	}
}
