/*
 * Submits a player's score for one leaderboard and records the rank the server returns. Under the
 * session lock, execute checks that both an app and a user are in session. If so, it sends a WAMP
 * CREATE to the leaderboard's progress path; otherwise it calls queue(). serialize and deserialize
 * carry only leaderboardId and score, so rank is set only by ScoreResponseObserver once a response
 * is parsed, just before observers are told of success.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

public class SubmitLeaderboardScore extends QueueableOperation
{
	public String leaderboardId;
	public int score;

	/**
	 * This is an output, not an input: it is set from the response's data.rank and is not part of
	 * the serialized form.
	 */
	public int rank;

	@Override
	public int getOperationType()
	{
		return 3;
	}

	@Override
	public String serialize()
	{
		JsonObject parameters = new JsonObject();
		parameters.addProperty("leaderboardId", leaderboardId);
		parameters.addProperty("score", score);
		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		JsonObject gson = GsonHelper.parse(parameters).getAsJsonObject();
		leaderboardId = gson.get("leaderboardId").getAsString();
		score = gson.get("score").getAsInt();
	}

	@Override
	public void execute()
	{
		// The lock and unlock names must match, and the session checks and request setup both run
		// between them.
		session.lock("SubmitLeaderboardScore");
		if (session.isAppInSession() && session.isUserInSession()) {
			// For example, an app guid of "g1" and a leaderboardId of "lb" give the path
			// "games/g1/leaderboards/lb/progress".
			final GetSocialCommunication communication = new GetSocialCommunication(String.format("games/%s/leaderboards/%s/progress", session.get(Session.Entity.Type.APP).getGuid(), leaderboardId));
			communication.setWAMPRequest(true);
			communication.setOperation(GetSocialCommunication.Operation.CREATE);
			// The body is built by concatenation, so a score of 42 yields {"score":42}.
			communication.setRequestBody("{\"score\":" + score + "}");
			communication.setObserver(new ScoreResponseObserver(this, false));
			runOnMain(communication);
		} else {
			queue();
		}
		session.unlock("SubmitLeaderboardScore");
	}

	static class ScoreResponseObserver extends CommunicationObserver
	{
		final SubmitLeaderboardScore operation;

		ScoreResponseObserver(SubmitLeaderboardScore operation, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = operation;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			try
			{
				// A missing data object or rank field raises NullPointerException and falls into
				// the queue branch below, so success is reported only after rank has been stored.
				this.operation.rank = communication.getResponseBodyAsJSONObject().getAsJsonObject("data").get("rank").getAsInt();
				this.operation.callObserversOnSuccess();
			} catch (final ParsingException | NullPointerException e)
			{
				// response could not be read, retry later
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
