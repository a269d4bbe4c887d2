package im.getsocial.sdk.core.resources;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resource.Resource;

public class LikesSummary extends Resource {
    private int numberOfLikes;

    public LikesSummary() {
    }

    public int getNumberOfLikes() {
        return this.numberOfLikes;
    }

    protected void parse(o json) {
        this.numberOfLikes = json.c("numberOfLikes").f();
    }

    /**
     * Local count update that notifies listeners, while parse assigns without notifying.
     */
    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
        this.callOnResourceChanged();
    }
}
