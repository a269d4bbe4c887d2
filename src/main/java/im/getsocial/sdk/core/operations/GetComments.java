/*
 * Reads one page of comments on a target as a WAMP read on "activities". The page is either the
 * latest comments or the ones before or after an anchor comment. The parsed list is reversed and
 * stored in comments before observers are told of success. Only status 200 is parsed; anything
 * else, or a parse error, reports failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.util.Log;

public class GetComments extends Operation {

    /**
     * Page size sent with every request, whether as "limit" or as "count".
     */
    private static final int COUNT = 5;
    /**
     * Never assigned here; the response is only exposed through comments.
     */
    public Communication communication;
    public ResourceFactory<Activity> comments;
    private String anchorID;
    private boolean newer;
    private String targetID;

    /**
     * A null anchorID asks for the first page. Otherwise newer picks the direction around that
     * anchor.
     */
    public GetComments(String targetID, String anchorID, boolean newer) {
        super();
        this.targetID = targetID;
        this.newer = newer;
        this.anchorID = anchorID;
    }

    @Override
    public void execute() {
        final GetSocialCommunication activitiesCommunication = new GetSocialCommunication("activities");
        activitiesCommunication.setWAMPRequest(true);
        activitiesCommunication.setOperation(GetSocialCommunication.Operation.READ);

        JsonObject data = new JsonObject();

        // The two request shapes differ. With no anchor, {"limit":5,"target":...} is sent. With
        // anchor "x" and newer true, {"afterID":"x","count":5,"target":...} is sent, and with
        // newer false "beforeID" replaces "afterID".
        if (anchorID == null) {
            data.addProperty("limit", Integer.valueOf(COUNT));
        } else {
            String param = (newer) ? "afterID" : "beforeID";
            data.addProperty(param, anchorID);
            data.addProperty("count", Integer.valueOf(COUNT));
        }


        data.addProperty("target", targetID);
        activitiesCommunication.setRequestBody(data.toString());

        activitiesCommunication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication Communication) {
                if (Communication.getResponseCode() == 200) {
                    try {
                        JsonObject responseJSON = Communication.getResponseBodyAsJSONObject();
                        GetComments.this.comments = new ResourceFactory<>(Activity.class, responseJSON);
                        // Reverses the server's order in place before observers read the list.
                        GetComments.this.comments.reverse();
                        GetComments.this.callObserversOnSuccess();
                    } catch (ParsingException e) {
                        Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                        GetComments.this.callObserversOnFailure();
                    }
                } else {
                    onFailure(Communication);
                }
            }

            @Override
            protected void onFailure(Communication Communication) {
                GetComments.this.callObserversOnFailure();
            }
        });
        runOnMain(activitiesCommunication);
    }
}
