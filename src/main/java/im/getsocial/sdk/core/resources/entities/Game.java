package im.getsocial.sdk.core.resources.entities;

import com.a.a.ag.o;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.RelationshipStatus;

/**
 * Game data nests the entity under "game", with relationship status as a sibling.
 */
public class Game extends CoreEntity {

    @Override
    protected void parse(o data) throws Exception {
        super.parse(data.e("game"));
        relationshipStatus = new ResourceFactory<>(RelationshipStatus.class, data.e("relationshipStatus")).get(0);
    }

}
