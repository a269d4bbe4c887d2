/*
 * Game entity: parse unwraps "game" for the shared fields and reads relationshipStatus from the
 * sibling key, as in {"game":{"data":{...}},"relationshipStatus":{...}}.
 */
package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.RelationshipStatus;

public class Game extends CoreEntity {

    @Override
    protected void parse(JsonObject data) throws Exception {
        super.parse(data.getAsJsonObject("game"));
        relationshipStatus = new ResourceFactory<>(RelationshipStatus.class, data.getAsJsonObject("relationshipStatus")).get(0);
    }

}
