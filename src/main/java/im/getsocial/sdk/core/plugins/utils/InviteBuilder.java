/*
 * Collects invite content through chained setters, then send() runs an asynchronous chain: find
 * the provider's plugin, pick and load an image, request a referral URL, fill placeholder tokens
 * in the subject and text, and pass everything to the plugin. Each step starts the next from its
 * own callback, so a failed image load or URL request carries on with null instead of stopping.
 * The observer handed to the plugin reports the outcome to analytics and to the app's invite
 * listener, and it posts a tracking operation when recipient ids come back.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operations.ReferralDataUrlCreate;
import im.getsocial.sdk.core.operations.TrackInvitesSent;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InviteBuilder {

    /**
     * Stored lowercased. It is used both to look up the plugin and as the provider on the referral
     * URL request.
     */
    private String provider;
    private Context context;

    private String subject;
    private String text;
    private Bitmap image;
    private Map<String, String> referralData;
    /**
     * Labels where the invite started. It is sent lowercased as the "source" analytics property.
     */
    private PluginUtils.Source source;

    public static InviteBuilder construct(Context context, String provider) {
        return new InviteBuilder(context, provider);
    }

    private InviteBuilder(Context context, String provider) {
        this.context = context;
        // The provider must be non-null. toLowerCase here uses the device's default locale.
        this.provider = provider.toLowerCase();
        source = PluginUtils.Source.Developer;
    }

    public InviteBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public InviteBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public InviteBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public InviteBuilder setReferralData(Map<String, String> referralData) {
        this.referralData = referralData;
        return this;
    }

    public InviteBuilder setSource(PluginUtils.Source source) {
        this.source = source;
        return this;
    }

    /**
     * The image is chosen in this order: a bitmap set on the builder, then the plugin's invite
     * image URL, then the game's invite image, then none. For example, with no bitmap, an empty
     * plugin URL and a game image URL set, the game image is downloaded first.
     */
    public void send() {
        final InvitePlugin plugin = PluginManager.getInstance().findPluginForProvider(provider, InvitePlugin.class);
        if (plugin != null) {
            // Assumes the session already holds an APP entity whose resource is an AuthGame.
            final AuthGame game = (AuthGame) Session.getInstance().get(Session.Entity.Type.APP).getResource();
            if (image != null) {
                getReferralDataUrlAndContinue(context, plugin, image, game);
            } else {
                if (!TextUtils.isEmpty(plugin.getInviteImageUrl())) {
                    getImageAndContinue(context, plugin, plugin.getInviteImageUrl(), game);
                } else {
                    if (TextUtils.isEmpty(game.getInviteImage())) {
                        getReferralDataUrlAndContinue(context, plugin, null, game);
                    } else {
                        getImageAndContinue(context, plugin, game.getInviteImage(), game);
                    }
                }
            }
        } else {
            // Without a matching plugin nothing else runs: no observer, listener or analytics
            // callbacks fire.
            Log.w("Plugin '%s' is not registered with GetSocial. Did you call getSocial.registerPlugin(...)?", provider);
        }
    }

    private void getImageAndContinue(final Context context, final InvitePlugin plugin,
                                     final String imageUrl,
                                     final AuthGame game) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // fetch() only loads the image into Picasso's cache. The Bitmap is then read back by
            // the blocking get() below.
            Picasso.with(context).load(imageUrl).fetch(new Callback() {
                @Override
                public void onSuccess() {
                    // The image is fetched again on a worker thread because get() is a blocking
                    // load. A failed load still continues, with no image.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap response = null;
                            try {
                                response = Picasso.with(context).load(imageUrl).get();
                            } catch (IOException ignored) {
                            }
                            // The rest of the chain runs on this worker thread, not on the thread
                            // that called send().
                            getReferralDataUrlAndContinue(context, plugin, response, game);
                        }
                    }).start();
                }

                @Override
                public void onError() {
                    getReferralDataUrlAndContinue(context, plugin, null, game);
                }
            });
        } else {
            // Reached only when the URL is null or empty; the chain goes on without an image.
            getReferralDataUrlAndContinue(context, plugin, null, game);
        }
    }

    final void getReferralDataUrlAndContinue(final Context context,
                                             final InvitePlugin plugin,
                                             final Bitmap bitmap,
                                             final AuthGame game) {
        ReferralDataUrlCreate linkCreate = new ReferralDataUrlCreate();
        // Referral data may be null and is passed as it is.
        linkCreate.referralData = referralData;
        linkCreate.provider = provider;

        linkCreate.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase finished) {
                inviteFriendsAndFinish(context, plugin, bitmap, game,
                        ((ReferralDataUrlCreate) finished).url);
            }

            @Override
            protected void onFailure(OperationBase failed) {
                // On failure the invite still goes out, with a null URL, so any [APP_INVITE_URL]
                // token becomes empty text.
                inviteFriendsAndFinish(context, plugin, bitmap, game, null);
            }
        });

        OperationHandler.getInstance().execute(linkCreate);
    }

    final void inviteFriendsAndFinish(Context context,
                                      InvitePlugin plugin,
                                      Bitmap bitmap,
                                      AuthGame game, String inviteUrl) {
        // false means placeholder values are inserted as plain text, not URL-encoded.
        boolean escape = false;

        // Subject and text each resolve separately, from the builder, then the plugin, then the
        // game.
        String inviteSubject = formatInviteString(context, game, inviteUrl, subject,
                plugin.getInviteSubject(), game.getInviteSubject(), escape);
        String inviteText = formatInviteString(context, game, inviteUrl, text,
                plugin.getInviteText(), game.getInviteText(), escape);

        // The observer argument is built before inviteFriends runs, so the intent callback and
        // "invite_clicked" fire before the plugin shows any UI.
        plugin.inviteFriends(
                context,
                inviteSubject,
                inviteText,
                inviteUrl,
                bitmap,
                createInviteFriendsObserver(plugin, source));
    }

    /**
     * Picks the first non-empty string among the builder's, the plugin's and the server's. For
     * example, null, "" and "Join [APP_NAME]" resolve to the server string, which then goes
     * through localisation and token replacement.
     */
    private static String formatInviteString(
            Context context, AuthGame game, String inviteUrl,
            String inviteStringSDK, String inviteStringProvider, String inviteStringServer,
            boolean escape) {
        String inviteString = inviteStringSDK;
        if (TextUtils.isEmpty(inviteStringSDK)) { // if SDK string is  null or empty then check for provider string
            // if provider string is null or empty then check for server string
            inviteString = TextUtils.isEmpty(inviteStringProvider) ? inviteStringServer : inviteStringProvider;
        }
        return formatInviteString(context, game, inviteUrl, Localisation.getLocalisedString(inviteString), escape);
    }

    /**
     * Replaces the app tokens in every string. When escape is true, each inserted value is
     * URL-encoded first. The inserted values must be non-null, because String.replace rejects a
     * null replacement.
     */
    public static String formatInviteString(Context context, AuthGame game, String inviteUrl, String inviteString, boolean escape) {
        String response = inviteString.replace("[APP_ICON_URL]", escape ? Utilities.urlEncode(game.getAvatarUrl()) : game.getAvatarUrl())
                .replace("[APP_NAME]", escape ? Utilities.urlEncode(game.getDisplayName()) : game.getDisplayName())
                .replace("[APP_PACKAGE_NAME]", (escape ? Utilities.urlEncode(context.getPackageName()) : context.getPackageName()));

        // A missing URL is logged and the token is replaced with an empty string, so it is never
        // left in the output.
        if (response.contains("[APP_INVITE_URL]")) {
            if (inviteUrl == null || inviteUrl.equals("")) {
                Log.e("Cannot get the inviteUrl from the API ");
                inviteUrl = "";
            }
            response = response.replace("[APP_INVITE_URL]", (escape ? Utilities.urlEncode(inviteUrl) : inviteUrl));
        }

        if (response.contains("[USER_NAME]")) {
            final Session.Entity userEntity = Session.getInstance().get(Session.Entity.Type.USER);
            // With no USER entity, the [USER_NAME] token is left as it is. With an entity but a
            // null user, it becomes an empty string.
            if (userEntity != null) {
                InternalUser user = (InternalUser) userEntity.getResource();
                String userName = "";
                if (user != null) {
                    userName = user.getDisplayName();
                }
                response = response.replace("[USER_NAME]", (escape ? Utilities.urlEncode(userName) : userName));
            }
        }

        // Trimming removes the space left by a token that became empty. For example, "Play Foo
        // [APP_INVITE_URL]" with no URL becomes "Play Foo " and then "Play Foo".
        return response.trim();
    }

    /**
     * Builds the observer and fires the "clicked" side effects at once. The properties map is
     * shared by every callback and is changed by them, gaining "total" or "error" before each
     * event is tracked.
     */
    private static InvitePlugin.InviteFriendsObserver createInviteFriendsObserver(final InvitePlugin plugin, final PluginUtils.Source source) {
        // The English locale keeps the lowercasing stable on any device locale, so Developer
        // becomes "developer".
        final String srcString = source.name().toLowerCase(Locale.ENGLISH);
        final Map<String, Object> properties = new HashMap<>();
        properties.put("provider", plugin.getProvider());
        properties.put("source", srcString);

        invokeOnInviteFriendsIntentCallback();
        Analytics.getInstance().track("invite_clicked", properties);
        return new InvitePlugin.InviteFriendsObserver() {

            @Override
            public final void onComplete(String inviteId, List<String> inviteUserProviderIds) {
                // -1 means the plugin gave no recipient list. In that case "total" is not added
                // and no tracking operation is posted.
                int invitedFriendsCount = -1;
                if (inviteUserProviderIds != null) {
                    invitedFriendsCount = inviteUserProviderIds.size();
                    properties.put("total", invitedFriendsCount);
                    // With a non-null list, exactly one of the two tracking calls runs. This
                    // branch takes a null id or an empty list; for example, id "x" with three ids
                    // sets total to 3 and is tracked by the call below.
                    if (!isInviteFromFacebookSdk3(inviteId, inviteUserProviderIds)) {
                        trackInviteForGetSocial(inviteId, inviteUserProviderIds);
                    }
                }

                // When an id and a non-empty list are both given, the invite is reported here
                // instead of above, so it is sent once.
                if (isInviteFromFacebookSdk3(inviteId, inviteUserProviderIds)) {
                    trackInviteForFacebookSdk3(inviteId, inviteUserProviderIds);
                }

                // The listener is told the count, or -1, before "invite_sent" is tracked with the
                // same properties.
                invokeOnInvitedFriendsListenerCallback(invitedFriendsCount);
                Analytics.getInstance().track("invite_sent", properties);
            }

            @Override
            public final void onCancel() {
                Analytics.getInstance().track("invite_canceled", properties);
            }

            @Override
            public final void onError(Exception error) {
                // A null error is tracked without an "error" property.
                if (error != null) {
                    properties.put("error", error.getMessage());
                }
                Analytics.getInstance().track("invite_failed", properties);
            }

            private void trackInviteForGetSocial(String inviteId, List<String> inviteUserProviderIds) {
                TrackInvitesSent trackInviteSent = new TrackInvitesSent();
                trackInviteSent.provider = plugin.getProvider();
                trackInviteSent.inviteId = inviteId;
                trackInviteSent.inviteUserProviderIds = GsonHelper.createJsonArrayFromCollection(inviteUserProviderIds);
                OperationHandler.getInstance().execute(trackInviteSent);
            }

            private boolean isInviteFromFacebookSdk3(String inviteId, List<String> inviteUserProviderIds) {
                return inviteId != null && inviteUserProviderIds != null && !inviteUserProviderIds.isEmpty();
            }

            private void trackInviteForFacebookSdk3(String inviteId, List<String> inviteUserProviderIds) {
                TrackInvitesSent trackInviteSent = new TrackInvitesSent();
                trackInviteSent.provider = plugin.getProvider();
                trackInviteSent.inviteId = inviteId;
                trackInviteSent.inviteUserProviderIds = GsonHelper.createJsonArrayFromCollection(inviteUserProviderIds);
                OperationHandler.getInstance().execute(trackInviteSent);
            }
        };
    }


    /**
     * Exceptions thrown by the app's listener are caught and logged, so they cannot break the
     * invite's analytics reporting.
     */
    static void invokeOnInvitedFriendsListenerCallback(int numInvitedFriends) {
        if (GetSocial.getInstance().getInviteFriendsListener() != null) {
            try {
                GetSocial.getInstance().getInviteFriendsListener().onInvitedFriends(numInvitedFriends);
            } catch (Exception e) {
                Log.e(e, "Exception was thrown on onInviteFriendsIntent invocation, error: %s", e.getMessage());
            }
        }
    }

    /**
     * Runs while the observer is being created, which is before the plugin is invoked. Listener
     * exceptions are only logged.
     */
    private static void invokeOnInviteFriendsIntentCallback() {
        if (GetSocial.getInstance().getInviteFriendsListener() != null) {
            try {
                GetSocial.getInstance().getInviteFriendsListener().onInviteFriendsIntent();
            } catch (Exception e) {
                Log.e(e, "Exception was thrown on onInviteFriendsIntent invocation, error: %s", e.getMessage());
            }
        }
    }
}
