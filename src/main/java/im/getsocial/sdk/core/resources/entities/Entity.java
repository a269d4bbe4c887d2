/*
 * Base of the parsed entities. parse requires a non-null guid under "data" and keeps the raw JSON
 * as the toString value. getEntity picks which subclass to build from a JSON object, first by a
 * wrapping key and then by the prefix of its "uri" string.
 */
package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.GsonHelper;

public class Entity extends Resource {
    private String guid;
    /**
     * Raw JSON text of the object parsed, returned by toString; null before parse.
     */
    private String toString;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        return toString;
    }

    @Override
    protected void parse(JsonObject data) throws Exception {
        // A null guid aborts parsing with an Exception; the subclasses shown call super.parse
        // first, so none of their fields are read for it.
        if (GsonHelper.isNull(data.getAsJsonObject("data").get("guid"))) {
            throw new Exception("Can't parse entity with null guid");
        } else {
            guid = data.getAsJsonObject("data").get("guid").getAsString();
            toString = data.toString();
        }
    }

    /**
     * Tries to parse entity from provided data.
     *
     * @param data Raw data used to parse particular entity class.
     * @return Parsed entity or null if can't determine proper entity type from provided data.
     */
    public static Entity getEntity(JsonObject data) throws ParsingException {
        // Wrapping keys are tried in this order and the first one present wins; only the inner
        // object goes to the factory.
        if (data.has("user")) {
            return new ResourceFactory<>(InternalUser.class, data.getAsJsonObject("user")).get(0);
        } else if (data.has("game")) {
            return new ResourceFactory<>(Game.class, data.getAsJsonObject("game")).get(0);
        } else if (data.has("developer")) {
            return new ResourceFactory<>(Developer.class, data.getAsJsonObject("developer")).get(0);
        } else if (data.has("notification")) {
            return new ResourceFactory<>(Notification.class, data.getAsJsonObject("notification")).get(0);
        } else if (data.has("activity")) {
            return new ResourceFactory<>(Activity.class, data.getAsJsonObject("activity")).get(0);
        } else if (data.has("uri")) {
            if (data.get("uri").getAsString().startsWith("users")) {
                return new ResourceFactory<>(InternalUser.class, data).get(0);
            } else if (data.get("uri").getAsString().startsWith("games")) {
                return new ResourceFactory<>(Game.class, data).get(0);
            } else if (data.get("uri").getAsString().startsWith("developers")) {
                return new ResourceFactory<>(Developer.class, data).get(0);
            } else if (data.get("uri").getAsString().startsWith("notifications")) {
                return new ResourceFactory<>(Notification.class, data).get(0);
            } else if (data.get("uri").getAsString().startsWith("activities")) {
                return new ResourceFactory<>(Activity.class, data).get(0);
            }
        }
        return null;
    }


}
