/*
 * Extends Game with settings for the authenticated game. parse reads the developer,
 * push-notification summary and invite providers from objects beside "game". The other getters
 * read flags and invite texts from the properties object that CoreEntity parsed, so a later
 * setProperties changes what they return.
 */
package im.getsocial.sdk.core.resources.entities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.resources.PushNotificationsSummary;
import im.getsocial.sdk.core.util.GsonHelper;

public class AuthGame extends Game {

    private Developer developer;
    private PushNotificationsSummary pushNotificationsSummary;
    private ResourceFactory<InviteProvider> inviteProviders;

    public Developer getDeveloper() {
        return developer;
    }

    public PushNotificationsSummary getPushNotificationsSummary() {
        return pushNotificationsSummary;
    }

    public ResourceFactory<InviteProvider> getInviteProviders() {
        return inviteProviders;
    }

    public String getInviteSubject() {
        return GsonHelper.getLocalisableString(getProperties(), "invite_subject", "");
    }

    public String getInviteText() {
        return GsonHelper.getLocalisableString(getProperties(), "invite_text", "");
    }

    public String getInviteImage() {
        return GsonHelper.asString(getProperties().get("invite_image"), "");
    }

    public boolean isSdkDisabled() {
        return GsonHelper.asBoolean(getProperties().get("sdk_disabled"), false);
    }

    public boolean isChatEnabled() {
        // chat_disabled defaults to false, so chat counts as enabled when the flag is not set.
        return !GsonHelper.asBoolean(getProperties().get("chat_disabled"), false);
    }

    public JsonArray getAnalyticsDisabledEvents() {
        // Returns null by default when there is no such list.
        return GsonHelper.asJsonArray(getProperties().get("analytics_disabled_events"), null);
    }

    public boolean getAnalyticsTrackPeople() {
        // Read with no default, so the key must be present in properties.
        return getProperties().get("analytics_track_people").getAsBoolean();
    }

    @Override
    protected void parse(JsonObject data) throws Exception {
        // Game.parse unwraps data.getAsJsonObject("game") itself, so the whole object is passed unchanged.
        super.parse(data);
        developer = new ResourceFactory<>(Developer.class, data.getAsJsonObject("developer")).get(0);
        pushNotificationsSummary = new ResourceFactory<>(PushNotificationsSummary.class, data.getAsJsonObject("pushNotificationsSummary")).get(0);
        // Kept as the whole factory rather than get(0), so every invite provider stays reachable.
        inviteProviders = new ResourceFactory<>(InviteProvider.class, data.getAsJsonObject("inviteProviders"));
    }
}
