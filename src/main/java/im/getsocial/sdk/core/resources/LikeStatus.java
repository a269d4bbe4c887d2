/*
 * Holds whether an item is liked and a long "date", both read from JSON.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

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

    protected void parse(JsonObject json) {
        this.isLiked = json.get("isLiked").getAsBoolean();
        this.date = json.get("date").getAsLong();
    }

    /**
     * Only the liked flag is changed here; date keeps its parsed value. The change is then
     * announced through callOnResourceChanged.
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
        this.callOnResourceChanged();
    }
}
