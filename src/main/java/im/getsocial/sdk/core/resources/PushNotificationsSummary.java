/*
 * Holds a push-enabled flag and a sender id, both read leniently through GsonHelper.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

public class PushNotificationsSummary extends Resource {
    private boolean enabled;
    private String senderId;

    public PushNotificationsSummary() {
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getSenderId() {
        return this.senderId;
    }

    protected void parse(JsonObject json) {
        // false and "" are passed to GsonHelper as the fallbacks, so a missing key does not abort
        // parse the way a plain get would.
        this.enabled = GsonHelper.asBoolean(json.get("enabled"), false);
        this.senderId = GsonHelper.asString(json.get("sender_id"), "");
    }
}
