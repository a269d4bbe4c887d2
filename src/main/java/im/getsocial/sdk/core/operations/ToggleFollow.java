/*
 * Flips the current user's follow state for one entity by sending a WAMP request to "following"
 * with the entity in the body. The method is chosen from isFollowed, which holds the state before
 * the toggle. Every outcome ends with observers being told of success or failure, and nothing is
 * queued or retried.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

public class ToggleFollow extends Operation
{
	public String entity;
	public boolean isFollowed;

	@Override
	public void execute()
	{
		final GetSocialCommunication followingCommunication = new GetSocialCommunication("following");
		followingCommunication.setWAMPRequest(true);
		// When isFollowed is true, DELETE removes the follow; when it is false, CREATE adds it.
		followingCommunication.setOperation(isFollowed ? GetSocialCommunication.Operation.DELETE : GetSocialCommunication.Operation.CREATE);
		JsonObject parametersJson = new JsonObject();
		parametersJson.addProperty("entity", entity);
		followingCommunication.setRequestBody(parametersJson.toString());
		followingCommunication.setObserver(new FollowResponseObserver(this, false));
		runOnMain(followingCommunication);
	}

	static class FollowResponseObserver extends CommunicationObserver
	{
		final ToggleFollow operation;

		FollowResponseObserver(ToggleFollow follow, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = follow;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			try
			{
				final JsonObject jsonObject = communication.getResponseBodyAsJSONObject();
				// The status comes from the responseCode field of the JSON body, not from the
				// transport, and only 200 or 201 count as success.
				final int responseCode = jsonObject.get("responseCode").getAsInt();

				if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED)
				{
					this.operation.callObserversOnSuccess();
				}
				else
				{
					this.operation.callObserversOnFailure();
				}
			}
			catch (ParsingException | NullPointerException e)
			{
				// A body that can't be parsed, or that lacks responseCode, is logged and then
				// reported as a failure.
				Log.e(e, e.getMessage());
				this.operation.callObserversOnFailure();
			}
		}

		@Override
		protected void onFailure(Communication com)
		{
			this.operation.callObserversOnFailure();
		}
	}
}
