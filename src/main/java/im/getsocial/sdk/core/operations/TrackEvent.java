/*
 * Sends one analytics event, made of an id, a details map and a basic-info map, to
 * analytics/collect once a user is in session. The operation owns both maps: the constructor
 * copies entries in, deserialize merges parsed entries in, and execute adds the user's guid and
 * the IDFA to basicInfo before building the payload. If the subsystem is not initialized, execute
 * returns without sending, queueing or notifying; if there is no user, it calls queue(). A
 * completed request always counts as success, and a failed one is queued.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.SubsystemHelper;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent extends QueueableOperation
{
	private static final String TAG = TrackEvent.class.getName();

	private String eventId;
	/**
	 * These maps are never null, because both start empty and are only added to.
	 */
	private Map<String, Object> details = new HashMap<>();
	private Map<String, Object> basicInfo = new HashMap<>();

	public TrackEvent()
	{
	}

	/**
	 * The entries are copied with putAll, so later changes to the caller's maps don't reach this
	 * operation, and a null map leaves the matching field empty.
	 */
	public TrackEvent(String eventId, Map<String, Object> details, Map<String, Object> basicInfo)
	{
		this.eventId = eventId;

		if (details != null)
		{
			this.details.putAll(details);
		}

		if (basicInfo != null)
		{
			this.basicInfo.putAll(basicInfo);
		}
	}

	public String getEventId()
	{
		return eventId;
	}

	/**
	 * This returns the live map, so a caller's changes alter what is sent.
	 */
	public Map<String, Object> getDetails()
	{
		return details;
	}

	public Map<String, Object> getBasicInfo()
	{
		return basicInfo;
	}

	@Override
	public int getOperationType()
	{
		return 11;
	}

	@Override
	public String serialize()
	{
		final JsonObject detailsJsonObject = GsonHelper.createJsonObjectFromGenericMap(details);
		final JsonObject basicInfoJsonObject = GsonHelper.createJsonObjectFromGenericMap(basicInfo);

		JsonObject parameters = new JsonObject();
		parameters.addProperty("eventId", eventId);
		parameters.add("details", detailsJsonObject);
		parameters.add("basicInfo", basicInfoJsonObject);

		return parameters.toString();
	}

	@Override
	public void deserialize(String parameters) throws ParsingException
	{
		JsonObject gson = GsonHelper.parse(parameters).getAsJsonObject();
		final JsonObject detailsJsonObject = gson.getAsJsonObject("details");
		final JsonObject basicInfoJsonObject = gson.getAsJsonObject("basicInfo");

		eventId = gson.get("eventId").getAsString();
		// The JSON is parsed into a raw HashMap, so Gson turns JSON numbers into Double values,
		// and the entries are merged into the current map rather than replacing it.
		final Map<String, Object> details = GsonHelper.getGson().fromJson(detailsJsonObject, this.details.getClass());
		if (details != null)
		{
			this.details.putAll(details);
		}

		final Map<String, Object> basicInfo = GsonHelper.getGson().fromJson(basicInfoJsonObject, this.basicInfo.getClass());
		if (basicInfo != null)
		{
			this.basicInfo.putAll(basicInfo);
		}
	}

	@Override
	public void execute()
	{
		if (!SubsystemHelper.isInitialized())
		{
			return;
		}

		// events are only sent once a user is in session
		if (!Session.getInstance().has(Session.Entity.Type.USER))
		{
			queue();
			return;
		}

		final GetSocialCommunication googleCommunication = new GetSocialCommunication("analytics/collect");
		googleCommunication.setUseUriPrefix(false);
		googleCommunication.setWAMPRequest(true);
		googleCommunication.setOperation(GetSocialCommunication.Operation.CREATE);

		// These keys are written on every execute and overwrite any earlier distinct_id or idfa.
		// Because basicInfo is serialized, they travel with the operation if it is stored after
		// this point.
		basicInfo.put("distinct_id", Session.getInstance().get(Session.Entity.Type.USER).getGuid());
		basicInfo.put("idfa", SystemInfo.getIdfa());

		final JsonObject eventJsonObject = new JsonObject();
		eventJsonObject.addProperty("k", eventId);
		eventJsonObject.add("d", GsonHelper.createJsonObjectFromGenericMap(details));

		final JsonArray eJsonObjectsArray = new JsonArray();
		eJsonObjectsArray.add(eventJsonObject);

		// The payload has the shape {"b":{basicInfo},"e":[{"k":eventId,"d":{details}}]}, with one
		// event per request.
		final JsonObject dataJsonObject = new JsonObject();
		dataJsonObject.add("b", GsonHelper.createJsonObjectFromGenericMap(basicInfo));
		dataJsonObject.add("e", eJsonObjectsArray);

		googleCommunication.setRequestBody(dataJsonObject.toString());
		googleCommunication.setObserver(new EventResponseObserver(this, false));

		runOnMain(googleCommunication);
	}

	static class EventResponseObserver extends CommunicationObserver
	{
		final TrackEvent operation;

		EventResponseObserver(TrackEvent event, boolean notifyOnMain) {
			super(notifyOnMain);
			this.operation = event;
		}

		@Override
		protected void onComplete(final Communication communication)
		{
			// Success is reported without looking at the response code or body.
			this.operation.callObserversOnSuccess();
		}

		@Override
		protected void onFailure(Communication communication)
		{
			this.operation.queue();
		}
	}
}
