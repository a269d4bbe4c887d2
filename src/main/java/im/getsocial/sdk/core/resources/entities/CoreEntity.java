package im.getsocial.sdk.core.resources.entities;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * Base for users, games and developers: avatar, display name and a free-form properties object.
 */
public class CoreEntity extends Entity {
    private String avatarUrl;
    private String displayName;
    private o properties;
    protected RelationshipStatus relationshipStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public o getProperties() {
        return properties;
    }

    public RelationshipStatus getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setAvatar(String avatar) {
        avatarUrl = avatar;
        // Each setter notifies resource listeners after the field changes.
        callOnResourceChanged();
    }

    public void setDisplayName(String name) {
        displayName = name;
        callOnResourceChanged();
    }

    public void setProperties(o p) {
        properties = p;
        callOnResourceChanged();
    }

    @Override
    protected void parse(o data) throws Exception {
        super.parse(data);
        o coreEntityData = data.e("data");
        avatarUrl = GsonHelper.asString(coreEntityData.c("avatar"), "");
        // No default here, unlike avatar, which falls back to "".
        displayName = coreEntityData.c("display_name").c();
        // A null or missing properties value becomes an empty object, so getProperties never
        // returns null after parsing.
        if (GsonHelper.isNull(coreEntityData.c("properties"))) {
            properties = new o();
        } else {
            properties = coreEntityData.e("properties");
        }
    }

}
