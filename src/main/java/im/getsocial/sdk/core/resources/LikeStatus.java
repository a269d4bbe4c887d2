package im.getsocial.sdk.core.resources;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resource.Resource;

public class LikeStatus extends Resource {
    private boolean isLiked;
    private long date;

    public LikeStatus() {
    }

    public boolean isLiked() {
        return this.isLiked;
    }

    public long getDate() {
        return this.date;
    }

    protected void parse(o json) {
        this.isLiked = json.c("isLiked").g();
        this.date = json.c("date").e();
    }

    /**
     * Changes only the flag and notifies listeners. The date keeps its parsed value.
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
        this.callOnResourceChanged();
    }
}
