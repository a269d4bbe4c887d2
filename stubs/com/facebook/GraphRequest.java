// Stand-in for the Facebook SDK's GraphRequest (not the real SDK): there is no Graph server here, so
// requests answer from local state: "me" is the token's local user, who has no friends on record.
// Callbacks run on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK, whose executeAsync sends an HTTP request and returns a GraphRequestAsyncTask,
 * executeAsync here returns nothing, and a missing or expired token yields null data and a fixed
 * error body.
 */
public class GraphRequest
{
    public interface GraphJSONObjectCallback
    {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback
    {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final Runnable answer;

    private GraphRequest(Runnable answer) { this.answer = answer; }

    private static boolean valid(AccessToken accessToken)
    {
        return accessToken != null && !accessToken.isExpired();
    }

    public static GraphRequest newMeRequest(final AccessToken accessToken, final GraphJSONObjectCallback callback)
    {
        return new GraphRequest(new Runnable() {
            public void run()
            {
                JSONObject me = null;
                if (valid(accessToken))
                {
                    try {
                        String id = accessToken.getUserId();
                        me = new JSONObject().put("id", id).put("name", "User " + id.substring(id.length() - 4));
                    } catch (JSONException e) {
                        me = null;
                    }
                }
                callback.onCompleted(me, new GraphResponse(me != null ? me.toString() : "{\"error\":\"invalid token\"}"));
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(final AccessToken accessToken, final GraphJSONArrayCallback callback)
    {
        return new GraphRequest(new Runnable() {
            public void run()
            {
                JSONArray friends = valid(accessToken) ? new JSONArray() : null;
                callback.onCompleted(friends, new GraphResponse(friends != null ? friends.toString() : "{\"error\":\"invalid token\"}"));
            }
        });
    }

    public void executeAsync()
    {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
