/*
 * Reads a page of activities from an app's feed group, as a WAMP read on
 * "games/<app>/activities/<group>". The path is built at send time from the session's app entity,
 * so the request requires the APP entity in session. The body carries either a first-page window
 * or an anchor with a direction, plus a total count, the device's UTC offset and the current time.
 * Parsed results go to activities before observers are told of success.
 */
package im.getsocial.sdk.core.operations;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.util.Log;

import java.util.List;
import java.util.TimeZone;

public class GetDiscussions extends Operation {

    /**
     * Page size, used as the window length or as the count after an anchor.
     */
    private static final int COUNT = 15;
    static final String TAG = GetDiscussions.class.getName();
    String group;
    private String anchorID;
    private boolean newer;
    /**
     * Sent as "totalCount" in every request.
     */
    private int totalCount;
    public ResourceFactory<Activity> activities;

    /**
     * A null or blank group becomes "recent". Any other group is percent-encoded for the path, so
     * "my group" becomes "my%20group".
     */
    public GetDiscussions(String anchorID, boolean newer, int totalCount, String group) {
        super();
        this.anchorID = anchorID;
        this.newer = newer;
        this.totalCount = totalCount;
        if (group == null || group.trim().isEmpty()) {
            this.group = "recent";
        } else {
            this.group = Uri.encode(group);
        }
    }

    @Override
    public void execute() {
        final GetSocialCommunication activitiesCommunication = new GetSocialCommunication() {
            @Override
            public String buildUri() {
                // Uses the app entity's string form, not getGuid, when building the path.
                return "games/" +
                        GetDiscussions.this.session.get(Session.Entity.Type.APP) +
                        "/activities/" +
                        GetDiscussions.this.group;
            }

            @Override
            protected void onMissingSessionRequirements(List<Session.Entity.Type> missingEntities) {
                Log.d(TAG, "onMissingSessionRequirements called");
            }
        };
        activitiesCommunication.setWAMPRequest(true);
        activitiesCommunication.setSessionRequirements(new Session.Entity.Type[]{Session.Entity.Type.APP});
        activitiesCommunication.setOperation(GetSocialCommunication.Operation.READ);

        JsonObject data = new JsonObject();

        // A first page sends {"limit":[0,15]}. An anchored page sends afterID or beforeID with
        // "count":15, as GetComments does.
        if (anchorID == null) {
            JsonArray limit = new JsonArray();
            limit.add(Integer.valueOf(0));
            limit.add(Integer.valueOf(COUNT));
            data.add("limit", limit);
        } else {
            String param = (newer) ? "afterID" : "beforeID";
            data.addProperty(param, anchorID);
            data.addProperty("count", Integer.valueOf(COUNT));
        }

        data.addProperty("totalCount", Integer.valueOf(this.totalCount));
        // getRawOffset is in milliseconds and leaves out daylight saving, so a UTC+2 zone sends
        // 7200 whatever the season.
        int timeZoneOffSet = TimeZone.getDefault().getRawOffset() / 1000;
        data.addProperty("offsetFromGMT", Integer.valueOf(timeZoneOffSet));
        // Unix time in whole seconds.
        data.addProperty("timestamp", Long.valueOf(System.currentTimeMillis() / 1000L));
        activitiesCommunication.setRequestBody(data.toString());

        activitiesCommunication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication Communication) {
                try {
                    // The status code is not checked; only a ParsingException becomes a failure.
                    JsonObject responeJSON = Communication.getResponseBodyAsJSONObject();
                    GetDiscussions.this.activities = new ResourceFactory<>(Activity.class, responeJSON);
                    GetDiscussions.this.callObserversOnSuccess();
                } catch (ParsingException e) {
                    Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                    GetDiscussions.this.callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication Communication) {
                GetDiscussions.this.callObserversOnFailure();
            }
        });
        runOnMain(activitiesCommunication);
    }
}
