/*
 * Parses a notification wrapper that has a "notification" object and a "relations" object. The
 * notification object goes to the Entity superclass and supplies id, created date, status and type
 * from its "data" member. The origin and subject entities come from relations.data.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Entity;

public class Notification extends Entity {
    private long id;
    private Long created_date;
    private String status;
    private String type;
    private CoreEntity originEntity;
    private Entity subjectEntity;

    public long getId() {
        return this.id;
    }

    public Long getCreated_date() {
        return this.created_date;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * True only when status is exactly "1"; setStatus is the way to flip it locally.
     */
    public boolean isRead() {
        return this.status.contentEquals("1");
    }

    public String getType() {
        return this.type;
    }

    public void setStatus(String status) {
        this.status = status;
        this.callOnResourceChanged();
    }

    public CoreEntity getOrigin() {
        return this.originEntity;
    }

    public Resource getSubject() {
        return this.subjectEntity;
    }

    protected void parse(JsonObject json) throws Exception {
        // The superclass parses only the inner "notification" object, not the wrapper passed in.
        super.parse(json.getAsJsonObject("notification"));
        JsonObject data = json.getAsJsonObject("notification").getAsJsonObject("data");
        this.id = data.get("id").getAsLong();
        this.created_date = Long.valueOf(data.get("created_date").getAsLong());
        this.status = data.get("status").getAsString();
        this.type = data.get("type").getAsString();
        // The origin is cast to CoreEntity, so a different entity kind there throws. The subject
        // is kept as any Entity.
        this.originEntity = (CoreEntity)Entity.getEntity(json.getAsJsonObject("relations").getAsJsonObject("data").getAsJsonObject("origin"));
        this.subjectEntity = Entity.getEntity(json.getAsJsonObject("relations").getAsJsonObject("data").getAsJsonObject("subject"));
    }

    public static enum Type {
        COMMENT,
        LIKE,
        FOLLOW,
        ACTIVITY;

        private Type() {
        }
    }
}
