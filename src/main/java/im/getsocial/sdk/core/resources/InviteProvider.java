/*
 * Describes one invite option parsed from a JSON object into public fields. Five keys are read
 * directly and must be present. Image URL, subject, text and properties fall back to an empty
 * string or null through GsonHelper.
 */
package im.getsocial.sdk.core.resources;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.util.GsonHelper;

public class InviteProvider extends Resource {
    public String provider;
    public String title;
    public String description;
    public String imageUrl;
    public int displayOrder;
    public String inviteText;
    public String inviteSubject;
    public String inviteImageUrl;
    public JsonObject properties;

    public InviteProvider() {
    }

    protected void parse(JsonObject json) {
        // id, name, description, image_url and display_order are fetched with get. A missing key
        // yields null and the chained call throws out of parse.
        this.provider = json.get("id").getAsString();
        this.title = json.get("name").toString();
        this.description = json.get("description").toString();
        this.imageUrl = json.get("image_url").getAsString();
        this.displayOrder = json.get("display_order").getAsInt();
        this.inviteImageUrl = GsonHelper.asString(json.get("invite_image_url"), "");
        // invite_subject and invite_text go through getLocalisableString rather than asString,
        // with "" as the fallback for both.
        this.inviteSubject = GsonHelper.getLocalisableString(json, "invite_subject", "");
        this.inviteText = GsonHelper.getLocalisableString(json, "invite_text", "");
        this.properties = GsonHelper.asJsonObject(json.get("properties"), (JsonObject)null);
    }
}
