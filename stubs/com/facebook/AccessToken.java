// Stand-in for the Facebook SDK's AccessToken (not the real SDK): a token made locally by the
// stand-in login for a local user; the current one is kept in the app's preferences.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class AccessToken
{
    private static final String PREFS = "facebook_stand_in";
    private static AccessToken current = null;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final long expires;

    AccessToken(String token, String userId, Collection<String> permissions, long expires)
    {
        this.token = token;
        this.userId = userId;
        this.permissions = new HashSet<String>(permissions);
        this.expires = expires;
    }

    /** A new token for the local user, valid for 60 days (used by the stand-in login). */
    public static AccessToken createLocal(Collection<String> permissions)
    {
        return new AccessToken(UUID.randomUUID().toString(), localUserId(), permissions,
            System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
    }

    public static AccessToken getCurrentAccessToken() { return current; }

    public static void setCurrentAccessToken(AccessToken accessToken)
    {
        current = accessToken;
        SharedPreferences prefs = prefs();
        if (prefs == null)
            return;
        if (accessToken == null)
            prefs.edit().remove("token").commit();
        else
            prefs.edit().putString("token", accessToken.token).putString("tokenUser", accessToken.userId)
                .putString("permissions", TextUtils.join(",", accessToken.permissions))
                .putLong("expires", accessToken.expires).commit();
    }

    static void loadCurrentAccessToken()
    {
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.getString("token", null) != null)
        {
            String permissions = prefs.getString("permissions", "");
            current = new AccessToken(prefs.getString("token", null), prefs.getString("tokenUser", null),
                permissions.isEmpty() ? new HashSet<String>() : Arrays.asList(permissions.split(",")), prefs.getLong("expires", 0));
        }
    }

    /** The local user's id, made once per install. */
    static String localUserId()
    {
        SharedPreferences prefs = prefs();
        String id = prefs != null ? prefs.getString("userId", null) : null;
        if (id == null)
        {
            // The real SDK gets the user id from a Facebook login; here it is a random number from
            // 100000000000000 to just under 999999999999999, so it always has 15 digits, and it is
            // saved under userId so later tokens reuse it.
            id = String.valueOf(100000000000000L + (long)(new Random().nextDouble() * 899999999999999L));
            if (prefs != null)
                prefs.edit().putString("userId", id).commit();
        }
        return id;
    }

    private static SharedPreferences prefs()
    {
        return FacebookSdk.applicationContext != null
            ? FacebookSdk.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public Set<String> getPermissions() { return permissions; }
    public boolean isExpired() { return System.currentTimeMillis() >= expires; }
}
