/*
 * Keeps one process-wide session holding up to three entities (APP, USER, DEVELOPER). Each entity
 * is a guid, a secret and a resource URI, and each is mirrored in the private "Session"
 * SharedPreferences file so it survives restarts. The constructor reloads the stored entities and
 * the push token. Reads and writes of the entity map go through a TransferableLock taken with a
 * string id. When put or clear changes an entity, it notifies the static observers with the
 * previous and new values.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.TransferableLock;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final String LOG_TAG = "Session";

    private static final String PUSH_NOTIFICATIONS_TOKEN_KEY = "pn_token_key";

    /**
     * Created lazily by getInstance(Context) or replaced by getNewInstance; both lock on
     * GetSocial.class, so the two paths never build instances at the same time.
     */
    private static Session singleton;

    public static Session getInstance(Context context) {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    singleton = new Session(context);
                }
            }
        }

        return singleton;
    }

    /**
     * Returns only an existing instance and throws NullPointerException if neither
     * getInstance(Context) nor getNewInstance has run yet; SubsystemHelper.preInit creates the
     * instance at startup.
     */
    public static Session getInstance() {
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    throw new NullPointerException();
                }
            }
        }

        return singleton;
    }

    /* Clears previous singleton and creates a new one
     */
    public static Session getNewInstance(Context context) {
        // Replaces the instance every time. Observers are static, so they stay registered, while
        // callers still holding the old Session keep its own lock and entity map.
        synchronized (GetSocial.class) {
            singleton = new Session(context);
        }
        return singleton;
    }

    /**
     * Shared by every Session instance; the list's own monitor guards add, remove and the
     * notification loops in put and clear.
     */
    private static List<EntityChangedObserver> observers = new ArrayList<>();

    public static void addEntityChangedObserver(EntityChangedObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public static void removeOnEntityChangedObserver(EntityChangedObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public String getPushNotificationsToken() {
        return pushNotificationToken;
    }

    /**
     * Null or empty input sets the in-memory token to null without touching the stored value; a
     * non-empty token is written asynchronously with apply and then cached.
     */
    public void setPushNotificationsToken(String pushNotificationsToken) {
        if (!TextUtils.isEmpty(pushNotificationsToken)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PUSH_NOTIFICATIONS_TOKEN_KEY, pushNotificationsToken);
            editor.apply();

            pushNotificationToken = pushNotificationsToken;
        } else {
            pushNotificationToken = null;
        }
    }

    /**
     * Takes the same lock that has, get, put and clear take around each access to the entity map.
     */
    public void lock(String id) {
        transferableLock.lock(id);
    }

    public void unlock(String id) {
        transferableLock.unlock(id);
    }

    public TransferableLock getLock() {
        return transferableLock;
    }

    public static class Entity {

        public enum Type {APP, USER, DEVELOPER}

        private Type type;
        private String guid;
        private String secret;
        private Resource resource;
        private String uri;

        /**
         * Used by put; it reads the URI from the resource, so resource must not be null.
         */
        private Entity(Type type, String guid, String secret, Resource resource) {
            this(type, guid, secret, resource.getUri());
            this.resource = resource;
        }

        /**
         * Used when reloading from preferences, where only the URI is stored, so resource stays
         * null until put supplies one.
         */
        private Entity(Type type, String guid, String secret, String uri) {
            this.type = type;
            this.guid = guid;
            this.secret = secret;
            this.uri = uri;
        }

        public Type getType() {
            return type;
        }

        public String getGuid() {
            return guid;
        }

        public String getSecret() {
            return secret;
        }

        private String getUri() {
            return uri;
        }

        public Resource getResource() {
            return resource;
        }

        private void setResource(Resource resource) {
            this.resource = resource;
        }

        @Override
        public String toString() {
            return guid;
        }
    }

    private static final String GUID_SUFFIX = "_guid";
    private static final String SECRET_SUFFIX = "_secret";
    private static final String URI_SUFFIX = "_uri";

    private TransferableLock transferableLock = new TransferableLock();

    /**
     * Keyed by Entity.Type ordinal, e.g. USER is key 1; a key can map to null after put with a
     * null guid.
     */
    private SparseArray<Entity> entities = new SparseArray<>();

    private SharedPreferences sharedPreferences;
    private String pushNotificationToken;

    private Session(Context context) {
        sharedPreferences = context.getSharedPreferences("Session", Context.MODE_PRIVATE);

        // An entity is restored only when all three of its keys exist, e.g. USER_guid, USER_secret
        // and USER_uri for USER.
        for (Entity.Type type : Entity.Type.values()) {
            Entity entityFromSharedPreferences = getEntityFromSharedPreferences(type);
            if (entityFromSharedPreferences != null) {
                entities.put(type.ordinal(), entityFromSharedPreferences);
            }
        }

        pushNotificationToken = sharedPreferences.getString(PUSH_NOTIFICATIONS_TOKEN_KEY, null);
    }

    private Entity getEntityFromSharedPreferences(Entity.Type type) {
        String guid = sharedPreferences.getString(type.name() + GUID_SUFFIX, null);
        String secret = sharedPreferences.getString(type.name() + SECRET_SUFFIX, null);
        String resourceUri = sharedPreferences.getString(type.name() + URI_SUFFIX, null);

        if ((guid == null) || (secret == null) || (resourceUri == null)) {
            return null;
        }

        return new Entity(type, guid, secret, resourceUri);
    }

    public boolean has(Entity.Type entityType) {
        transferableLock.lock("has");
        boolean contains = entities.get(entityType.ordinal()) != null;
        transferableLock.unlock("has");
        return contains;
    }

    /**
     * Entities reloaded by the constructor have no Resource, so this stays false until put stores
     * the APP entity with one.
     */
    public boolean isAppInSession() {
        Entity entity = get(Entity.Type.APP);
        boolean isAppInSession = false;
        if (entity != null) {
            isAppInSession = !Utilities.isStringNullOrEmpty(entity.getGuid()) && entity.getResource() != null;
        }
        return isAppInSession;
    }

    /**
     * Like isAppInSession, but also requires a non-empty secret; a reloaded USER entity counts
     * only after put supplies its Resource.
     */
    public boolean isUserInSession() {
        Entity entity = get(Entity.Type.USER);
        boolean isUserInSession = false;
        if (entity != null) {
            isUserInSession =
                !Utilities.isStringNullOrEmpty(entity.getGuid())
                    && !Utilities.isStringNullOrEmpty(entity.getSecret())
                    && entity.getResource() != null;
        }
        return isUserInSession;
    }

    public Entity get(Entity.Type type) {
        transferableLock.lock("get");
        Entity entity = entities.get(type.ordinal());
        transferableLock.unlock("get");
        return entity;
    }

    public void put(Entity.Type type, String guid, String secret, Resource resource) {
        transferableLock.lock("put");
        Log.d(LOG_TAG, "Putting entity with type %s: %s", type.name(), guid);
        // Read under the lock so observers receive exactly the value being replaced.
        Entity previousValue = entities.get(type.ordinal());
        Entity newValue = null;
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A non-null guid needs a non-null resource, because its URI is read here; a null guid
        // deletes the three stored keys and leaves null in the map.
        if (guid != null) {
            newValue = new Entity(type, guid, secret, resource);
            editor.putString(type.name() + GUID_SUFFIX, guid);
            editor.putString(type.name() + SECRET_SUFFIX, secret);
            editor.putString(type.name() + URI_SUFFIX, resource.getUri());
        } else {
            editor.remove(type.name() + GUID_SUFFIX);
            editor.remove(type.name() + SECRET_SUFFIX);
            editor.remove(type.name() + URI_SUFFIX);
        }

        // commit writes synchronously, so the preferences are updated before the map changes and
        // before observers are told.
        editor.commit();

        entities.put(type.ordinal(), newValue);
        synchronized (observers) {
            // Observers run while both the session lock and the observer list's monitor are held.
            for (EntityChangedObserver observer : observers) {
                observer.callOnEntityChanged(type, previousValue, newValue);
            }
        }
        transferableLock.unlock("put");
    }

    public void clear() {
        transferableLock.lock("clear");
        // Walks backwards so removeAt does not shift indices still to be visited; slots holding
        // null are dropped without notifying observers.
        for (int i = entities.size() - 1; i >= 0; i--) {
            Entity entity = entities.valueAt(i);
            entities.removeAt(i);
            if (entity != null) {
                synchronized (observers) {
                    for (EntityChangedObserver observer : observers) {
                        observer.callOnEntityChanged(entity.getType(), entity, null);
                    }
                }
            }
        }

        entities.clear();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With the guid and secret keys gone, the constructor's all-three-keys check will not
        // restore these entities.
        for (Entity.Type type : Entity.Type.values()) {
            editor.remove(type.name() + GUID_SUFFIX);
            editor.remove(type.name() + SECRET_SUFFIX);
        }

        editor.remove(PUSH_NOTIFICATIONS_TOKEN_KEY);
        pushNotificationToken = null;

        editor.apply();

        transferableLock.unlock("clear");
    }
}
