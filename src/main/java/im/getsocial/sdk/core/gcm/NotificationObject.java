/*
 * Holds one push notification's id, text, target user, raw action string, timestamp and counter,
 * and carries it between components as a Parcelable. It can be filled from the push JSON, from an
 * Intent's string extras or from a Parcel. Each source uses its own keys and may leave fields
 * unset when data is missing, so callers check isValid. Actions stay as raw text and are parsed
 * again on every getActions call.
 */
package im.getsocial.sdk.core.gcm;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.List;

public class NotificationObject implements Parcelable {
    public static final Creator<NotificationObject> CREATOR = new Creator<NotificationObject>() {
        public final NotificationObject createFromParcel(Parcel in) {
            return new NotificationObject(in);
        }

        public final NotificationObject[] newArray(int size) {
            return new NotificationObject[size];
        }
    };

    private String guid;
    private String message;
    private String userGuid;
    private String actions;
    private long timestamp;
    private long counter;

    /**
     * Fields are assigned in order; a missing key makes get return null and the next call throw,
     * which is caught, so fields read before the failure keep their values and later ones stay
     * null or 0.
     */
    public NotificationObject(String json) {
        try {
            JsonObject jsonObject = GsonHelper.parseToJsonObject(json);
            this.guid = jsonObject.get("g_nid").getAsString();
            this.message = jsonObject.getAsJsonObject("aps").get("alert").getAsString();
            this.userGuid = jsonObject.get("uid").getAsString();
            this.actions = GsonHelper.asString(jsonObject.get("a"), "");
            this.timestamp = jsonObject.get("ts").getAsLong();
            // "upn" holds a JSON object encoded as a string, so it is parsed a second time and the
            // counter is read under the current API version key.
            this.counter = GsonHelper.parseToJsonObject(jsonObject.get("upn").getAsString()).get(GetSocialBuildConfig.API_VERSION).getAsLong();
        } catch (ParsingException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the flat keys "message" and "unc" instead of the JSON form's nested "aps.alert" and
     * "upn".
     */
    public NotificationObject(Intent intent){
        this.guid = intent.getStringExtra("g_nid");
        this.message = intent.getStringExtra("message");
        this.userGuid = intent.getStringExtra("uid");
        this.actions = intent.getStringExtra("a");
        try {
            // Long.parseLong throws when "ts" is missing, which also skips the counter line, so
            // both then stay 0.
            this.timestamp = Long.parseLong(intent.getStringExtra("ts"));
            this.counter = GsonHelper.parseToJsonObject(intent.getStringExtra("unc")).get(GetSocialBuildConfig.API_VERSION).getAsLong();
        } catch (Exception e) {}
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every field after it.
     */
    public NotificationObject(Parcel in) {
        guid = in.readString();
        message = in.readString();
        userGuid = in.readString();
        actions = in.readString();
        timestamp = in.readLong();
        counter = in.readLong();
    }

    /**
     * Timestamp, counter and actions are not required for a notification to count as valid.
     */
    public boolean isValid(){
        return guid != null && message != null && userGuid != null;
    }

    public String getGuid() {
        return guid;
    }

    public String getMessage() {
        return message;
    }

    public String getUserGuid() {
        return userGuid;
    }

    /**
     * Each call re-parses the stored string and builds new action objects; a null action string
     * gives an empty list.
     */
    public List<NotificationAction> getActions() {
        return NotificationAction.parse(userGuid, actions);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getCounter() {
        return counter;
    }

    public void performActions(){
        for(NotificationAction action: getActions()){
            action.perform();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(message);
        dest.writeString(userGuid);
        dest.writeString(actions);
        dest.writeLong(timestamp);
        dest.writeLong(counter);
    }
}
