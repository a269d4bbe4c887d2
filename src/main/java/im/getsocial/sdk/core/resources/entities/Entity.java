package im.getsocial.sdk.core.resources.entities;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.GsonHelper;

/**
 * Root of parsed entities; every entity must carry a non-null guid under data.guid.
 */
public class Entity extends Resource {
    private String guid;
    private String toString;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        // Returns the raw parsed source text, and null for entities built without parsing.
        return toString;
    }

    @Override
    protected void parse(o data) throws Exception {
        // A null guid aborts parsing with an exception instead of leaving an entity without
        // identity.
        if (GsonHelper.isNull(data.e("data").c("guid"))) {
            throw new Exception("Can't parse entity with null guid");
        } else {
            guid = data.e("data").c("guid").c();
            // Stored at parse time, so later setter changes do not show in toString.
            toString = data.toString();
        }
    }

    /**
     * Tries to parse entity from provided data.
     *
     * @param data Raw data used to parse particular entity class.
     * @return Parsed entity or null if can't determine proper entity type from provided data.
     */
    public static Entity getEntity(o data) throws ParsingException {
        // Explicit type keys win over "uri"; the first matching key decides the type.
        if (data.b("user")) {
            return new ResourceFactory<>(InternalUser.class, data.e("user")).get(0);
        } else if (data.b("game")) {
            return new ResourceFactory<>(Game.class, data.e("game")).get(0);
        } else if (data.b("developer")) {
            return new ResourceFactory<>(Developer.class, data.e("developer")).get(0);
        } else if (data.b("notification")) {
            return new ResourceFactory<>(Notification.class, data.e("notification")).get(0);
        } else if (data.b("activity")) {
            return new ResourceFactory<>(Activity.class, data.e("activity")).get(0);
        } else if (data.b("uri")) {
            // With only a uri, the type is taken from its prefix, e.g. "users/..." gives
            // InternalUser, and the whole object is passed, not a child.
            if (data.c("uri").c().startsWith("users")) {
                return new ResourceFactory<>(InternalUser.class, data).get(0);
            } else if (data.c("uri").c().startsWith("games")) {
                return new ResourceFactory<>(Game.class, data).get(0);
            } else if (data.c("uri").c().startsWith("developers")) {
                return new ResourceFactory<>(Developer.class, data).get(0);
            } else if (data.c("uri").c().startsWith("notifications")) {
                return new ResourceFactory<>(Notification.class, data).get(0);
            } else if (data.c("uri").c().startsWith("activities")) {
                return new ResourceFactory<>(Activity.class, data).get(0);
            }
        }
        // Reached when no key matches or the uri has an unknown prefix.
        return null;
    }


}
