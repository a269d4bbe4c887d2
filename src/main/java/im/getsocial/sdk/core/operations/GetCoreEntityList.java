/*
 * Lists the users linked to an activity or user: likers of an activity, or followers or followees
 * of a user. It sends a WAMP read with an [offset, count] window. Each element of the response's
 * "data" array becomes an entity stored in coreEntities. Any error while parsing or casting
 * reports failure.
 */
package im.getsocial.sdk.core.operations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Entity;
import im.getsocial.sdk.core.util.Log;

public class GetCoreEntityList extends Operation {
    public String guid;
    public EntityListType list;
    /**
     * Start index of the window; with the default count the first request is [0,20].
     */
    public int offset = 0;
    public int count = 20;
    public ResourceFactory<CoreEntity> coreEntities;

    @Override
    public void execute() {
        GetSocialCommunication communication;
        String path = null;

        // list must be set before execute; a null list makes the switch throw.
        switch (this.list) {
            case LIKERS:
                // For example, guid "a1" with LIKERS gives "activities/a1/likes".
                path = "activities/" + guid + "/likes";
                break;
            case FOLLOWERS:
                path = "users/" + guid + "/followers/users";
                break;
            case FOLLOWING:
                path = "users/" + guid + "/following/users";
                break;
        }

        communication = new GetSocialCommunication(path);
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.READ);
        JsonObject data = new JsonObject();
        // The window goes as a two-element array, unlike GetComments, which sends a scalar limit.
        JsonArray limit = new JsonArray();
        limit.add(Integer.valueOf(offset));
        limit.add(Integer.valueOf(count));
        data.add("limit", limit);
        communication.setRequestBody(data.toString());

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication Communication) {
                // A fresh list is made on each completion, so a failed parse can leave a partly
                // filled list behind.
                GetCoreEntityList.this.coreEntities = new ResourceFactory<>(CoreEntity.class);
                try {
                    // Each item must be a JSON object that Entity.getEntity turns into a
                    // CoreEntity. A missing "data" array, a non-object item or a failed cast all
                    // fall into the catch.
                    JsonArray ids = Communication.getResponseBodyAsJSONObject().getAsJsonArray("data");
                    int length = ids.size();
                    for (int index = 0; index < length; ++index) {
                        GetCoreEntityList.this.coreEntities.add((CoreEntity) Entity.getEntity(ids.get(index).getAsJsonObject()));
                    }

                    GetCoreEntityList.this.callObserversOnSuccess();
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), e, e.getMessage());
                    GetCoreEntityList.this.callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication Communication) {
                GetCoreEntityList.this.callObserversOnFailure();
            }
        });

        runOnMain(communication);
    }

    /**
     * Picks which relationship path execute requests.
     */
    public enum EntityListType {
        FOLLOWING,
        FOLLOWERS,
        LIKERS
    }
}
