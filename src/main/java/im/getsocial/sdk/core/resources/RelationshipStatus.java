package im.getsocial.sdk.core.resources;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resource.Resource;

public class RelationshipStatus extends Resource {
    private boolean isFollowing;
    private boolean isFollower;

    public RelationshipStatus() {
    }

    public boolean isFollowing() {
        return this.isFollowing;
    }

    public boolean isFollower() {
        return this.isFollower;
    }

    /**
     * Only the following side can be set locally, and it notifies listeners. isFollower changes
     * only through parse.
     */
    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
        this.callOnResourceChanged();
    }

    protected void parse(o json) {
        this.isFollowing = json.c("isFollowing").g();
        this.isFollower = json.c("isFollower").g();
    }
}
