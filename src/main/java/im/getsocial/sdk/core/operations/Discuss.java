/*
 * Posts a new activity, either a feed post or a comment, as a WAMP create request on "activities".
 * Tags, an optional image, button text, action and the comment text are packed into a JSON body.
 * The comment first goes through the user-generated-content hook, which can rewrite the text or
 * veto it. Observers get success only for an HTTP 200. A veto, any other status or an exception
 * gives failure.
 */
package im.getsocial.sdk.core.operations;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;
import java.util.List;

public class Discuss extends Operation {
    /**
     * Guid the activity is posted to; if it equals the app's guid, the text is treated as a feed
     * activity rather than a comment.
     */
    public String target;
    /**
     * Comma-separated tag string, split and trimmed into a JSON array; null sends an empty array.
     */
    public String tags;
    public String image;
    public String buttonText;
    public String action;
    public String comment;
    /**
     * Set to true only when the content hook rejects the comment, so callers can tell that case
     * from a network failure.
     */
    public boolean contentNotApproved = false;

    @Override
    public void execute() {
        try {
            JsonArray tagList = new JsonArray();
            if (tags != null) {
                // String.split drops trailing empty pieces, so "a, b," becomes ["a","b"], while
                // "a,,b" keeps an empty tag between them.
                List<String> tagArray = Arrays.asList(tags.split(","));
                for (String tag : tagArray) {
                    tagList.add(tag.trim());
                }
            }

            GetSocialCommunication communication = new GetSocialCommunication("activities");
            communication.setWAMPRequest(true);
            communication.setOperation(GetSocialCommunication.Operation.CREATE);
            JsonObject body = new JsonObject();

            JsonObject properties = new JsonObject();

            if (image != null) {
                JsonArray imageList = new JsonArray();
                imageList.add(image);
                properties.add("image_list", imageList);
            }

            String text = null;
            if (comment != null && !comment.isEmpty()) {
                // Chooses how the hook sees the text: ACTIVITY when posting straight to the app,
                // COMMENT for any other target.
                GetSocial.ContentSource contentSource = TextUtils.equals(target, this.session.get(Session.Entity.Type.APP).getGuid()) ? GetSocial.ContentSource.ACTIVITY : GetSocial.ContentSource.COMMENT;
                text = GetSocial.getInstance().onUserGeneratedContentIntent(contentSource, comment);
                // A null from the hook means the content was refused, so nothing is sent and
                // observers get failure.
                if (text == null) {
                    contentNotApproved = true;
                    callObserversOnFailure();
                    return;
                }
            }

            if (buttonText != null) {
                properties.addProperty("button_text", buttonText);
            }

            if (action != null) {
                properties.addProperty("action", action);
            }

            if (text != null) {
                properties.addProperty("text", text);
            }

            // properties and tags are stored as JSON strings inside the body, not as nested
            // objects, so the body holds serialized JSON within a string field.
            body.addProperty("properties", properties.toString());
            // The owner is the string form of the session's user entity, so a user must be in
            // session or this line throws into the catch below.
            body.addProperty("owner", Session.getInstance().get(Session.Entity.Type.USER).toString());
            body.addProperty("target", target);
            body.addProperty("tags", tagList.toString());

            communication.setRequestBody(body.toString());
            communication.setObserver(new CommunicationObserver(false) {

                @Override
                protected void onComplete(Communication communication) {
                    // Only status 200 is success; any other completed status goes to the same
                    // failure path as a transport error.
                    if (communication.getResponseCode() == 200) {
                        Discuss.this.callObserversOnSuccess();
                    } else {
                        onFailure(communication);
                    }
                }

                @Override
                protected void onFailure(Communication Communication) {
                    Discuss.this.callObserversOnFailure();
                }
            });

            runOnMain(communication);
        } catch (Exception e) {
            Log.e(e, "");
            callObserversOnFailure();
        }
    }
}
