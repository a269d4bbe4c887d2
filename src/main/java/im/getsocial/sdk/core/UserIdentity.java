package im.getsocial.sdk.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for user identity that holds identity provider or credentials source and any additional information
 */
public class UserIdentity {

    public static final String PROVIDER_FACEBOOK = "facebook";
    public static final String PROVIDER_GOOGLEPLUS = "googleplus";
    public static final String PROVIDER_GOOGLEPLAY = "googleplay";
    public static final String PROVIDER_AUTH_INFO = "user_info";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_ACCESS_TOKEN = "token";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_EXTERNAL_USER_ID = "external_user_id";

    public static final String PROPERTY_PROVIDER_ID = "provider_id";
    public static final String PROPERTY_INFO = "info";

    /**
     * Create UserIdentity from a provider and a map of login info
     *
     * @param provider  identity provider or source of credentials
     * @param loginInfo identity info specific to the provider
     */
    public static UserIdentity create(String provider, Map<String, String> loginInfo) {
        // The map is not checked or copied. A null map makes getInfo throw NullPointerException,
        // and later changes to the caller's map show through getInfo.
        if (provider == null || provider.equals("")) {
            throw new IllegalArgumentException("Provider cannot be null or empty");
        }
        return new UserIdentity(provider, loginInfo);
    }

    /**
     * Create UserIdentity from a pair <provider, userId> and given credentials
     *
     * @param provider identity provider
     * @param userId   user
     * @param secret   a secret (password) or oAuth token
     */
    public static UserIdentity create(String provider, String userId, String secret) {
        if (provider == null || provider.equals("")) {
            throw new IllegalArgumentException("Provider cannot be null or empty");
        }
        if (userId == null || userId.equals("")) {
            throw new IllegalArgumentException("UserId cannot be null or empty");
        }
        if (secret == null || secret.equals("")) {
            throw new IllegalArgumentException("Password cannot be null or empty");
        }

        // The secret is stored under the same "token" key that the token-only factory uses.
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put(KEY_USER_ID, userId);
        loginInfo.put(KEY_ACCESS_TOKEN, secret);

        return new UserIdentity(provider, loginInfo);
    }

    /**
     * Creates UserIdentity from provider and token
     *
     * @param provider identity provider
     * @param token    a secret token to authenticate user with credentials provider
     */
    public static UserIdentity create(String provider, String token) {
        if (provider == null || provider.equals("")) {
            throw new IllegalArgumentException("Provider cannot be null or empty");
        }
        if (token == null || token.equals("")) {
            throw new IllegalArgumentException("Token cannot be null or empty");
        }

        // Only the token is stored; there is no user_id entry.
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put(KEY_ACCESS_TOKEN, token);

        return new UserIdentity(provider, loginInfo);
    }

    /**
     * Creates UserIdentity from Facebook token
     *
     * @param token facebook access token
     */
    public static UserIdentity createFacebookIdentity(String token) {
        return create(PROVIDER_FACEBOOK, token);
    }

    /**
     * Create UserIdentity from serialized string.
     *
     * @param providerInfoJsonString serialized identity info string.
     * @return UserIdentity created from serialized identity data.
     */
    public static UserIdentity createFromJsonString(String providerInfoJsonString) {
        // Expects provider_id and info at the top level; every entry of info is copied into
        // loginInfo.
        UserIdentity userIdentity = null;
        try {
            JsonObject providerDataJsonObject = GsonHelper.parse(providerInfoJsonString).getAsJsonObject();

            String providerId = providerDataJsonObject.get(PROPERTY_PROVIDER_ID).getAsString();

            Map<String, String> loginInfo = new HashMap<>();
            for (Map.Entry<String, JsonElement> stringJsonElementEntry : providerDataJsonObject.getAsJsonObject(PROPERTY_INFO).entrySet()) {
                loginInfo.put(stringJsonElementEntry.getKey(), stringJsonElementEntry.getValue().getAsString());
            }

            userIdentity = new UserIdentity(providerId, loginInfo);

        } catch (ParsingException e) {
            Log.e("There was a problem parsing serialized identity info that was received from UNITY");
            // Rethrown unchecked, so callers get no checked exception and no null result.
            throw new RuntimeException(e);
        }

        return userIdentity;
    }

    private String provider;
    private Map<String, String> loginInfo;

    /**
     * Provider is lowercased, so "Facebook" and "facebook" give the same provider. The public
     * factories reject a null provider first, since toLowerCase would throw on it.
     */
    private UserIdentity(String provider, Map<String, String> loginInfo) {
        this.provider = provider.toLowerCase();
        this.loginInfo = loginInfo;
    }

    /**
     * @return providerId or source of parameters
     */
    public String getProvider() {
        return provider;
    }

    /**
     * @return a map including all additional info that identity provider or source of credentials provided
     */
    public Map<String, String> getInfo() {
        // Read-only view of the stored map, not a copy.
        return Collections.unmodifiableMap(loginInfo);
    }

    @Override
    public String toString() {
        final StringBuilder byteArrayAsStringSb = new StringBuilder();
        byteArrayAsStringSb.append("providerId='").append(provider).append('\'');
        byteArrayAsStringSb.append(", loginInfo=").append(loginInfo);
        return byteArrayAsStringSb.toString();
    }
}
