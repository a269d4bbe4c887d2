/*
 * Holds an unread notification count and a timestamp from the JSON keys
 * "unreadNotificationsCounter" and "ts". Both are required.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;

public class NotificationsSummary extends Resource {
    private int unreadNotificationsCount;
    private long timestamp;

    public NotificationsSummary() {
    }

    public int getUnreadNotificationsCount() {
        return this.unreadNotificationsCount;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    protected void parse(JsonObject json) {
        this.unreadNotificationsCount = json.get("unreadNotificationsCounter").getAsInt();
        this.timestamp = json.get("ts").getAsLong();
    }
}
