package im.getsocial.sdk.core.resources;

import com.a.a.ag.o;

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
    public o properties;

    public InviteProvider() {
    }

    /**
     * Only id, name, description, image_url and display_order are read without a default. The
     * invite image, subject, text and properties pass a fallback of "" or null to GsonHelper.
     */
    protected void parse(o json) {
        this.provider = json.c("id").c();
        this.title = json.c("name").toString();
        this.description = json.c("description").toString();
        this.imageUrl = json.c("image_url").c();
        this.displayOrder = json.c("display_order").f();
        this.inviteImageUrl = GsonHelper.asString(json.c("invite_image_url"), "");
        this.inviteSubject = GsonHelper.getLocalisableString(json, "invite_subject", "");
        this.inviteText = GsonHelper.getLocalisableString(json, "invite_text", "");
        this.properties = GsonHelper.asJsonObject(json.c("properties"), (o)null);
    }
}
