/*
 * Keeps a process-wide registry of plugins, keyed by lower-cased provider name, with a list of
 * plugins per key. The constructor seeds the built-in email and SMS invite plugins.
 * registerInvitePlugins then applies server-supplied provider settings: it either registers a new
 * intent-based invite plugin or reconfigures the one already registered. Query methods filter by
 * type and device availability and sort the result. The intent-based plugin turns the provider's
 * JSON properties into an Intent and starts it.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.internal.EmailInvitePlugin;
import im.getsocial.sdk.core.plugins.internal.SMSInvitePlugin;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {

    private static PluginManager instance;
    protected Map<String, List<Plugin>> plugins = new HashMap<>(0);
    /**
     * Sorts by ascending display order, with ties broken by case-insensitive localised title; for
     * orders 1 and 3 it returns 1 - 3 = -2, so the order-1 plugin comes first.
     */
    private Comparator<Plugin> comparator = new Comparator<Plugin>() {
        @Override
        public int compare(Plugin plugin1, Plugin plugin2) {
            return plugin1.getDisplayOrder() == plugin2.getDisplayOrder()
                    ? plugin1.getTitle().compareToIgnoreCase(plugin2.getTitle())
                    : plugin1.getDisplayOrder() - plugin2.getDisplayOrder();
        }
    };

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls build only
     * one.
     */
    public static synchronized PluginManager getInstance(){
        if (instance == null){
            instance = new PluginManager();
        }
        return instance;
    }

    protected PluginManager(){
        registerInternalPlugin("email", EmailInvitePlugin.class);
        registerInternalPlugin("sms", SMSInvitePlugin.class);
    }

    /**
     * Needs a no-argument constructor reachable by newInstance; if instantiation fails, the stack
     * trace is printed and that provider stays unregistered.
     */
    private <T extends Plugin> void registerInternalPlugin(String provider, Class<T> type) {
        try {
            registerPlugin(provider, type.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower-casing the key makes provider lookups case-insensitive. Each provider keeps at most
     * one InvitePlugin: registering one under "Email" replaces the built-in one under "email",
     * while other plugin types are appended.
     */
    public void registerPlugin(String provider, Plugin plugin){
        provider = provider.toLowerCase();
        List<Plugin> pluginsForProvider = plugins.get(provider);
        if (pluginsForProvider == null){
            pluginsForProvider = new ArrayList<Plugin>(0);
            plugins.put(provider, pluginsForProvider);
        }
        // Stops after the first removal, so only one existing invite plugin is dropped and the
        // index shift from remove does not matter.
        for (int i = 0; i < pluginsForProvider.size(); i++){
            Plugin p = pluginsForProvider.get(i);
            if (InvitePlugin.class.isInstance(p) && InvitePlugin.class.isInstance(plugin)){
                pluginsForProvider.remove(i);
                break;
            }
        }
        pluginsForProvider.add(plugin);
    }

    /**
     * Returns the first matching plugin in registration order, or null when the provider is
     * unknown or none of its plugins has the requested type.
     */
    public <T extends Plugin> T findPluginForProvider(String provider, Class<T> pluginClass) {
        List<Plugin> pluginsForProvider = plugins.get(provider.toLowerCase());
        if (pluginsForProvider != null) {
            for (Plugin p : pluginsForProvider) {
                if (pluginClass.isInstance(p)) {
                    return pluginClass.cast(p);
                }
            }
        }

        return null;
    }

    /**
     * Availability is checked against the given context on every call. The local list shadows the
     * field, hence the explicit this.plugins.
     */
    public <T extends Plugin> List<T> getPluginsForType(Context context, Class<T> type) {

        List<T> plugins = new ArrayList<T>();
        for (String provider : this.plugins.keySet()) {
            for (Plugin plugin : this.plugins.get(provider)) {
                if (type.isInstance(plugin) && plugin.isAvailableForDevice(context)) {
                    plugins.add(type.cast(plugin));
                }
            }
        }

        Collections.sort(plugins, comparator);
        return plugins;
    }

    /**
     * Provider names come back in the same sorted order as getPluginsForType.
     */
    public <T extends Plugin> String[] getPluginProvidersForType(Context context, Class<T> type) {
        List<String> providers = new ArrayList<String>();
        for (Plugin plugin : getPluginsForType(context, type)){
            providers.add(plugin.getProvider());
        }
        return providers.toArray(new String[providers.size()]);
    }

    public void registerInvitePlugins(Context context, AuthGame game) {
        registerInvitePlugins(context, game, game.getInviteProviders());
    }

    /**
     * A provider with properties gets a fresh intent-based plugin that replaces any invite plugin
     * already registered for it. Without properties, the previously registered invite plugin is
     * reused; if there is none, the provider is skipped.
     */
    protected void registerInvitePlugins(Context context, AuthGame game, ResourceFactory<InviteProvider> providers) {
        for (InviteProvider provider : providers) {
            Plugin plugin;
            // registering plugin only in case provider overrides default settings
            if (provider.properties != null) {
                plugin =  createInvitePlugin(provider, game);
                registerPlugin(provider.provider, plugin);
            } else {
                plugin = findPluginForProvider(provider.provider, InvitePlugin.class);
            }

            if (plugin != null) {
                // The map key is lower-cased, but the plugin keeps the provider's original
                // spelling.
                plugin.setProvider(provider.provider);
                plugin.setTitle(Localisation.getLocalisedString(provider.title));
                plugin.setDescription(Localisation.getLocalisedString(provider.description));
                plugin.setEnabled(true);
                plugin.setImageUrl(provider.imageUrl);
                plugin.setDisplayOrder(provider.displayOrder);
                ((InvitePlugin) plugin).setInviteSubject(provider.inviteSubject);
                ((InvitePlugin) plugin).setInviteText(provider.inviteText);
                ((InvitePlugin) plugin).setInviteImageUrl(provider.inviteImageUrl);

                if (!TextUtils.isEmpty(provider.inviteImageUrl)) {
                    // Prefetches the invite image into Picasso's cache with no callback, so
                    // failures are not reported.
                    Picasso.with(context).load(provider.inviteImageUrl).fetch((Callback) null);
                }
            }
        }
    }

    /**
     * The anonymous plugin captures provider and game and reads provider.properties on every call.
     */
    private InvitePlugin createInvitePlugin(final InviteProvider provider, final AuthGame game) {
        return new InvitePlugin() {
            @Override
            public boolean isAvailableForDevice(Context context) {
                // Available only when a non-empty packageName is configured and that package is
                // both installed and enabled.
                String packageName = GsonHelper.asString(provider.properties.get("packageName"), "");
                return !TextUtils.isEmpty(packageName) && PluginUtils.isPackageInstalled(packageName, context)
                        && PluginUtils.isApplicationEnabled(packageName, context);
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String url,
                                      Bitmap image, InviteFriendsObserver observer) {
                try {
                    context.startActivity(createInviteIntent(context, subject, text, url, image, game, provider.properties));
                    // Completion is reported as soon as the activity starts, with no provider or
                    // friend ids, because no result comes back from the target app. Any exception
                    // from building or starting the intent goes to onError.
                    observer.onComplete(null, null);
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        };
    }

    protected Intent createInviteIntent(Context context, String subject, String text, String url,
                                        Bitmap imageToShare, AuthGame game, JsonObject properties) {

        // Missing string properties default to "", which the checks below treat as absent.
        String action = GsonHelper.asString(properties.get("action"), "");
        String packageName = GsonHelper.asString(properties.get("packageName"), "");
        String className = GsonHelper.asString(properties.get("className"), "");
        String contentType = GsonHelper.asString(properties.get("contentType"), "");
        String uri = GsonHelper.asString(properties.get("data"), "");

        List<String> availableFields = new ArrayList<String>(3);
        // Whitelist of the standard extras the target accepts; only names listed here are put on
        // the intent.
        JsonArray fields = properties.getAsJsonArray("availableFields");
        if (fields != null) {
            for (int index = 0; index < fields.size(); index++) {
                availableFields.add(fields.get(index).getAsString());
            }
        }

        Intent sendIntent = TextUtils.isEmpty(action) ? new Intent() : new Intent(action);
        // NEW_TASK is needed because the context may not be an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // "nativeshare" leaves the package unset so the system can offer any matching app, but a
        // className still pins the component in the next step.
        if (!TextUtils.isEmpty(packageName) && !packageName.equals("nativeshare")) {
            sendIntent.setPackage(packageName);
        }

        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            sendIntent.setClassName(packageName, className);
        }

        if (!TextUtils.isEmpty(contentType)) {
            sendIntent.setType(contentType);
        }

        if (availableFields.contains("EXTRA_SUBJECT")) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (availableFields.contains("EXTRA_TEXT")) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // The image is attached only when listed and convertible to a URI. Attaching it overrides
        // any configured content type with image/jpeg.
        if (availableFields.contains("EXTRA_STREAM") && imageToShare != null) {
            Uri screenshotUri = Utilities.getUriForBitmap(context, imageToShare);
            if (screenshotUri != null){
                sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                sendIntent.setType("image/jpeg");
            }
        }

        if (!TextUtils.isEmpty(uri)) {
            // The data template's [APP_INVITE_SUBJECT] and [APP_INVITE_TEXT] placeholders are
            // replaced with URL-encoded subject and text before InviteBuilder formats the rest
            // with the game and url. For example, "sms:?body=[APP_INVITE_TEXT]" with text "Hi
            // there" becomes "sms:?body=" plus the encoded text.
            sendIntent.setData(Uri.parse(InviteBuilder.formatInviteString(
                    context, game, url, uri.replace("[APP_INVITE_SUBJECT]", Utilities.urlEncode(subject))
                    .replace("[APP_INVITE_TEXT]", Utilities.urlEncode(text)), true)));
        }

        return sendIntent;
    }
}
