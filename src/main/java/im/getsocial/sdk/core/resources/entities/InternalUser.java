/*
 * Represents a user. parse unwraps "user" for the shared fields, then reads the relationship
 * status and summary, the SDK component versions and the auth-provider identities from sibling
 * objects. An empty identities map marks the user as anonymous. hasRequiredVersion compares a
 * component's dotted version with a requested one. updateAfterFollow and updateAfterUnfollow
 * change the follow flag and follower count in place.
 */
package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.AuthProviders;
import im.getsocial.sdk.core.resources.PresenceType;
import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.resources.RelationshipsSummary;
import im.getsocial.sdk.core.resources.Versions;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class InternalUser extends CoreEntity {
    private RelationshipsSummary relationshipsSummary;
    /**
     * Maps provider name to user id; empty for an anonymous user.
     */
    protected Map<String, String> identities = new HashMap<>();
    protected Versions sdkVersions;

    public InternalUser() {
    }

    /**
     * The setters here fire callOnResourceChanged. The identities are copied, so later changes to
     * the caller's map do not reach this user, and null keeps the empty map.
     */
    public InternalUser(String id, String displayName, String avatar, Map<String, String> identities) {
        setAvatar(avatar);
        setDisplayName(displayName);
        setGuid(id);
        if (identities != null) {
            this.identities = new HashMap<>(identities);
        }
    }

    public RelationshipsSummary getRelationshipsSummary() {
        return relationshipsSummary;
    }

    public Map<String, String> getIdentities() {
        // The unmodifiable view reads through to this map, so a later parse that clears and
        // refills it shows in views handed out earlier.
        return identities != null && !identities.isEmpty() ? Collections.unmodifiableMap(identities) : Collections.<String, String>emptyMap();
    }

    public boolean isAnonymous() {
        return identities == null || identities.isEmpty();
    }

    public String getUserIdForProvider(String provider) {
        // The provider is lower-cased before lookup, so only keys stored in lower case can match;
        // a null provider throws.
        return identities.get(provider.toLowerCase());
    }

    /**
     * Compares lower or equal version
     *
     * @param component Component name to check
     * @param version   Version to be checked against version on server.
     *                  If current version is greater or equal to requested version, true is returned
     * @return false in case current version of SDK component is less than required
     */
    public boolean hasRequiredVersion(final String component, final String version) {
        if (sdkVersions != null && sdkVersions.getVersion(component) != null) {
            final String currentVersion = sdkVersions.getVersion(component);

            // Identical strings pass here even when they are not numeric, e.g. "1.0-beta" against
            // itself.
            if ((version.equals(currentVersion))) {
                return true;
            }

            // split takes a regex, so the dot is quoted; an unquoted "." would match every
            // character.
            final String[] versionParts = currentVersion.split(Pattern.quote("."));
            final String[] requestedParts = version.split(Pattern.quote("."));

            // The shorter list is padded with "0". Current "2.0.1" against "2" compares 2=2, 0=0,
            // then 1>0 and returns true. "1.2" against "1.10" finds 10>2 and returns false.
            for (int i = 0; i < Math.max(versionParts.length, requestedParts.length); i++) {
                String partVersion = "0";
                if (i < versionParts.length) {
                    partVersion = versionParts[i];
                }
                String partMin = "0";
                if (i < requestedParts.length) {
                    partMin = requestedParts[i];
                }
                try {
                    int partVersionInt = Integer.parseInt(partVersion);
                    int partMinInt = Integer.parseInt(partMin);
                    if (partMinInt < partVersionInt) {
                        return true;
                    }
                    if (partMinInt > partVersionInt) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // Version string inconsistent
                    return false;
                }
            }
            // current version was equal to requested
            return true;
        } else {
            // Not found, so indeed too old
            return false;
        }
    }

    public boolean hasRequiredMinimumChatVersion() {
        return hasRequiredChatVersion("1.0.0");
    }

    /**
     * Compares current version of CHAT component with provided one.
     *
     * @param version version to be checked against version on server.
     *                If current version is greater or equal to requested version, true is returned
     * @return true if current CHAT component version on server is greater or equal to requested version
     */
    public boolean hasRequiredChatVersion(final String version) {
        return hasRequiredVersion("CHAT", version);
    }

    public void updateAfterFollow() {
        // Needs relationshipStatus and relationshipsSummary from parse; the local named following
        // holds the new follower count, e.g. 10 becomes 11.
        getRelationshipStatus().setFollowing(true);
        int following = getRelationshipsSummary().getNumberOfFollowers() + 1;
        getRelationshipsSummary().setNumberOfFollowers(following);
    }

    public void updateAfterUnfollow() {
        getRelationshipStatus().setFollowing(false);
        // Mirrors updateAfterFollow, so 11 followers become 10.
        int following = getRelationshipsSummary().getNumberOfFollowers() - 1;
        getRelationshipsSummary().setNumberOfFollowers(following);
    }

    @Override
    protected void parse(JsonObject data) throws Exception {
        super.parse(data.getAsJsonObject("user"));
        relationshipStatus = new ResourceFactory<>(RelationshipStatus.class, GsonHelper.asJsonObject(data.get("relationshipStatus"), null)).get(0);
        relationshipsSummary = new ResourceFactory<>(RelationshipsSummary.class, GsonHelper.asJsonObject(data.get("relationshipsSummary"), null)).get(0);
        sdkVersions = new ResourceFactory<>(Versions.class, GsonHelper.asJsonObject(data.get("versions"), null)).get(0);
        // Cleared before refilling, so a re-parse replaces the identities instead of merging them;
        // with no auth providers the user turns anonymous.
        identities.clear();
        AuthProviders auth = new ResourceFactory<>(AuthProviders.class, GsonHelper.asJsonObject(data.get("authProviders"), null)).get(0);
        if (auth != null) {
            Map<String, String> providersMap = auth.getProviders();
            for (String key : providersMap.keySet()) {
                identities.put(key, providersMap.get(key));
            }
        }
    }

    public static abstract class Presence {

        /**
         * ONLINE and OFFLINE map to localised strings and any other type to ""; a null type
         * throws.
         */
        public static String getPresenceText(PresenceType type) {
            switch (type) {
                case ONLINE:
                    return Localisation.getLanguageStrings().PresenceOnline;
                case OFFLINE:
                    return Localisation.getLanguageStrings().PresenceOffline;
                default:
                    return "";
            }
        }
    }

}
