/*
 * Holds the display fields shared by users, games and developers. parse reads the guid through
 * Entity, then the avatar, display name and properties from the same "data" object. The setters
 * change these later and call callOnResourceChanged, which parse does not.
 */
package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.util.GsonHelper;

public class CoreEntity extends Entity {
    private String avatarUrl;
    private String displayName;
    private JsonObject properties;
    /**
     * Left null here; Game and InternalUser fill it in their own parse.
     */
    protected RelationshipStatus relationshipStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public JsonObject getProperties() {
        return properties;
    }

    public RelationshipStatus getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setAvatar(String avatar) {
        avatarUrl = avatar;
        callOnResourceChanged();
    }

    public void setDisplayName(String name) {
        displayName = name;
        callOnResourceChanged();
    }

    public void setProperties(JsonObject p) {
        properties = p;
        callOnResourceChanged();
    }

    @Override
    protected void parse(JsonObject data) throws Exception {
        super.parse(data);
        JsonObject coreEntityData = data.getAsJsonObject("data");
        avatarUrl = GsonHelper.asString(coreEntityData.get("avatar"), "");
        // display_name has no default and must be present, while a missing avatar falls back to
        // "".
        displayName = coreEntityData.get("display_name").getAsString();
        // A JSON null properties becomes an empty JsonObject, so getters such as AuthGame's can
        // call get on it.
        if (GsonHelper.isNull(coreEntityData.get("properties"))) {
            properties = new JsonObject();
        } else {
            properties = coreEntityData.getAsJsonObject("properties");
        }
    }

}
