/*
 * Wraps an InternalUser and exposes read-only profile and identity data. When the wrapped user is
 * null, each getter returns a default: "" for strings, true for anonymous, an empty map and null
 * for provider ids. serialize turns those values into a JSON string.
 */
package im.getsocial.sdk.core;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resources.entities.InternalUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {

    private InternalUser internalUser;

    public User(final InternalUser internalUser) {
        this.internalUser = internalUser;
    }

    protected InternalUser getInternalUser() {
        return internalUser;
    }

    static User userWithInternalUser(final InternalUser internalUser) {
        return new User(internalUser);
    }

    public String getGuid() {
        return getInternalUser() == null ? "" : getInternalUser().getGuid();
    }

    public String getDisplayName() {
        return getInternalUser() == null ? "" : getInternalUser().getDisplayName();
    }

    public String getAvatarUrl() {
        return getInternalUser() == null ? "" : getInternalUser().getAvatarUrl();
    }

    public boolean isAnonymous() {
        // With no wrapped user the result is true, so an empty User counts as anonymous.
        return getInternalUser() == null ? true : getInternalUser().isAnonymous();
    }

    public Map<String, String> getAllIdentities() {
        // The empty map is a new HashMap for each call; otherwise the internal user's own map is
        // returned.
        return getInternalUser() == null ? new HashMap<String, String>() : internalUser.getIdentities();
    }

    /**
     * @deprecated use {@link #getAllIdentities()} instead
     */
    @Deprecated
    public List<String> getIdentities() {
        // Returns provider ids only, the keys of getAllIdentities, in that map's iteration order.
        return new ArrayList<>(getAllIdentities().keySet());
    }

    public boolean hasIdentityForProvider(final String providerId) {
        return getInternalUser() != null && getInternalUser().getUserIdForProvider(providerId) != null;
    }

    public String getUserIdForProvider(final String providerId) {
        return getInternalUser() == null ? null : internalUser.getUserIdForProvider(providerId);

    }

    /**
     * Builds one flat JSON object with guid, display_name, avatar and identities. Each identities
     * value is fetched again through getUserIdForProvider, so a User with no wrapped user yields
     * empty strings and an empty identities object.
     */
    public String serialize() {
        JsonObject userAsJson = new JsonObject();
        userAsJson.addProperty("guid", getGuid());
        userAsJson.addProperty("display_name", getDisplayName());
        userAsJson.addProperty("avatar", getAvatarUrl());

        JsonObject identities = new JsonObject();
        for (String provider : getAllIdentities().keySet()) {
            identities.addProperty(provider, getUserIdForProvider(provider));
        }
        userAsJson.add("identities", identities);

        return userAsJson.toString();
    }
}
