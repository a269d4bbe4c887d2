/*
 * Holds a comment count read from the "numberOfComments" key. Its setter announces each local
 * change.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class CommentsSummary extends Resource {
    private int numberOfComments;

    public CommentsSummary() {
    }

    public int getNumberOfComments() {
        return this.numberOfComments;
    }

    protected void parse(JsonObject json) {
        this.numberOfComments = json.get("numberOfComments").getAsInt();
    }

    public void setNumberOfComments(int numberOfComments) {
        // The field is assigned before callOnResourceChanged, so the notification sees the new
        // count.
        this.numberOfComments = numberOfComments;
        this.callOnResourceChanged();
    }
}
