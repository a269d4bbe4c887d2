/*
 * Gives the app one shared object through which it starts the SDK, forwards activity lifecycle
 * calls, and asks for saves, activity posts, leaderboards, external ids, invites, screenshots and
 * SDK views. Most requests become an operation object that gets an observer wrapping this instance
 * and the caller's listener, and the operation is then queued on OperationHandler. UI work is
 * posted to the Controller instead. init has to come first: it runs SubsystemHelper.preInit, which
 * gives applicationContext its value, and it moves connectionState to Initializing. postActivity
 * and onNewIntent act only once that state is Initialized. Listeners the app supplies are kept in
 * fields and read by the *Intent methods, which do nothing, or fall back to SDK behaviour, when
 * none is set.
 */
package im.getsocial.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.Controller;
import im.getsocial.sdk.core.UI.builder.SmartInviteViewBuilder;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.gcm.NotificationObject;
import im.getsocial.sdk.core.gcm.NotificationReceiver;
import im.getsocial.sdk.core.gms.AdvertisingIdClient;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetExternalIds;
import im.getsocial.sdk.core.operations.GetLeaderboard;
import im.getsocial.sdk.core.operations.GetLeaderboardScores;
import im.getsocial.sdk.core.operations.GetLeaderboardsByIds;
import im.getsocial.sdk.core.operations.GetLeaderboardsByPage;
import im.getsocial.sdk.core.operations.GetSave;
import im.getsocial.sdk.core.operations.Save;
import im.getsocial.sdk.core.operations.SubmitLeaderboardScore;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.Plugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.resources.LeaderboardScore;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's entry point: one instance per process, reached through getInstance(). The server
 * addresses and the shared secret are settings read by GetSocialBuildConfig.
 */
public class GetSocial {
    public static final String VERSION = GetSocialBuildConfig.VERSION_NAME;
    public static final String API = GetSocialBuildConfig.API;
    public static final String WAMP_BASE_URL = GetSocialBuildConfig.WAMP_BASE_URL;
    public static final String WAMP_ENDPOINT = GetSocialBuildConfig.WAMP_ENDPOINT;
    public static final String SHARED_SECRET = GetSocialBuildConfig.SHARED_SECRET;

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static GetSocial singleton;

    // Package-visible: SubsystemHelper and the callback classes of this package set these directly.
    Context applicationContext;
    /**
     * Starts as Uninitialized. init sets it to Initializing, and only the value Initialized makes
     * isInitialized true.
     */
    ConnectionState connectionState = ConnectionState.Uninitialized;
    String appId;
    /**
     * Held so that a later stage of initialization can report success or failure to the caller of
     * init.
     */
    OperationObserver appInitializationObserver;
    CurrentUser currentUser;
    Controller controller;
    /**
     * Holds the copy produced by the last takeScreenshot call.
     */
    Bitmap screenshotBitmap;

    /**
     * Final and built in the constructor, so every getConfiguration call sees the same object.
     */
    private final Configuration configuration;
    private OnWindowStateChangeListener onWindowStateChangeListener;
    private InviteFriendsListener inviteFriendsListener;
    private OnUnreadNotificationsCountChangedListener onUnreadNotificationsCountChangedListener;
    private OnActionPerformListener onActionPerformListener;
    private OnActivityActionClickListener onActivityActionClickListener;
    private OnAppAvatarClickHandler onAppAvatarClickHandler;
    private OnUserAvatarClickHandler onUserAvatarClickHandler;
    private OnInviteButtonClickListener onInviteButtonClickListener;
    private OnUserGeneratedContentListener onUserGeneratedContentListener;
    private OnReferralDataReceivedListener onReferralDataReceivedListener;

    /**
     * Locks on GetSocial.class, the monitor Session and OperationHandler share.
     */
    public static GetSocial getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads racing on the first call from each creating an instance.
        if (singleton == null) {
            synchronized (GetSocial.class) {
                if (singleton == null) {
                    singleton = new GetSocial();
                }
            }
        }

        return singleton;
    }

    /**
     * Private, so getInstance is the only way to get an instance. The controller and configuration
     * are created once, here.
     */
    private GetSocial() {
        controller = new Controller();
        configuration = new Configuration();
    }

    public static Configuration getConfiguration() {
        // Going through getInstance means this static accessor also creates the singleton if it
        // does not exist yet.
        return getInstance().configuration;
    }

    public static Controller getController() {
        return getInstance().controller;
    }

    /**
     * Null until SubsystemHelper.preInit has run.
     */
    public static Context getApplicationContext() {
        return getInstance().applicationContext;
    }

    /**
     * Starts the SDK with the app key. The observer hears once: success when the session gets its
     * user, failure when the connection fails or the app is disabled.
     */
    public void init(Context context, String appKey, OperationObserver observer) {
        SubsystemHelper.preInit(context);
        appId = appKey;
        appInitializationObserver = observer;
        // The state is set before the observers are registered, so it already reads Initializing
        // when they are first called.
        connectionState = ConnectionState.Initializing;

        Session.addEntityChangedObserver(new SessionEntityChangedObserver(this, true, context));
        AdvertisingIdClient.getReady(applicationContext);
        AdvertisingIdClient.callWhenReady(new AdvertisingIdReadyListener(this));
    }

    public boolean isInitialized() {
        // Initializing, ContextAvailable, UninitializedAppIdSet and AppDisabled all count as not
        // initialized.
        return connectionState == ConnectionState.Initialized;
    }

    public String getAppId() {
        return appId;
    }

    public void onResume(Activity activity) {
        // The UI scales its sizes to this activity's screen.
        configuration.adjustToActivity(activity);
        // The controller attaches to the resumed activity. The same activity is later used by
        // takeScreenshot and inviteFriendsUsingProvider.
        controller.addToActivity(activity);
        // The resume event is fired only after the configuration and controller have been updated
        // for the new activity.
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_RESUME);
    }

    public void onPause() {
        Bus.getInstance().fireEvent(Event.Type.ACTIVITY_ON_PAUSE);
    }

    /**
     * A notification the receiver stored is handled now when the SDK is initialized; otherwise it
     * waits for the first transition to Initialized.
     */
    public void onNewIntent(Intent intent) {
        // The intent argument itself is not read; the notification comes from what
        // NotificationReceiver stored in shared preferences.
        if (isInitialized()) {
            handleNotificationIfNeeded();
        }
    }

    void handleNotificationIfNeeded() {
        NotificationObject notification = NotificationReceiver.readSharedPreferences(applicationContext);
        // A missing or invalid stored notification is ignored.
        if (notification != null && notification.isValid()) {
            notification.performActions();
        }
    }

    /**
     * Returns whether the SDK used the back press, which it does while one of its windows is open.
     */
    public boolean handleBackButtonPressed() {
        // Returns what controller.removeContentView returns.
        return controller.removeContentView();
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public String getLanguage() {
        return Localisation.getUserLanguageCode();
    }

    public void setLanguage(String languageCode) {
        Localisation.setUserLanguageCode(languageCode);
    }

    /**
     * No observer is attached, so the caller never learns whether the save succeeded.
     */
    public void save(String state) {
        Save save = new Save();
        save.data = state;
        OperationHandler.getInstance().execute(save);
    }

    public void getLastSave(OperationObserver observer) {
        GetSave getSave = new GetSave();
        // The caller's observer is wrapped, and it is told the result once GetSave finishes.
        getSave.setObserver(new LastSaveResultObserver(this, true, observer));
        OperationHandler.getInstance().execute(getSave);
    }

    /**
     * With image bytes the image is uploaded first and the activity posted with its URL; without
     * them the activity is posted at once. Either way it goes to the app's own feed.
     */
    public void postActivity(String text, byte[] image, String buttonText, String action, String tags, OperationObserver observer) {
        // observer must not be null, since it is called here before anything else is done.
        if (!isInitialized()) {
            // The exception is only built to get its message and is never thrown.
            observer.onFailure(new GetSocialUninitialisedException().getMessage());
            return;
        }

        if (image != null) {
            UploadActivityWithImage uploadActivityWithImage = new UploadActivityWithImage();
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that null
            // is passed on as it is.
            uploadActivityWithImage.bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            uploadActivityWithImage.text = text;
            uploadActivityWithImage.buttonText = buttonText;
            uploadActivityWithImage.action = action;
            uploadActivityWithImage.tags = tags;
            uploadActivityWithImage.setObserver(new PostActivityResultObserver(this, true, observer));
            OperationHandler.getInstance().execute(uploadActivityWithImage);
        } else {
            Discuss discuss = new Discuss();
            discuss.comment = text;
            // The post targets the GUID of the APP entity held by Session.
            discuss.target = Session.getInstance().get(Session.Entity.Type.APP).getGuid();
            discuss.buttonText = buttonText;
            discuss.action = action;
            discuss.tags = tags;
            discuss.setObserver(new PostActivityResultObserver(this, true, observer));
            OperationHandler.getInstance().execute(discuss);
        }
    }

    public void submitLeaderboardScore(String leaderboardId, int score, OnOperationResultListener<Integer> listener) {
        // Each leaderboard call follows the same pattern: fill in the operation's fields, attach
        // an observer built from this instance, the caller's listener and the operation itself,
        // then queue it. Unlike postActivity, none of them checks isInitialized first.
        SubmitLeaderboardScore submitLeaderboardScore = new SubmitLeaderboardScore();
        submitLeaderboardScore.leaderboardId = leaderboardId;
        submitLeaderboardScore.score = score;
        submitLeaderboardScore.setObserver(new ScoreSubmissionObserver(this, true, listener, submitLeaderboardScore));
        OperationHandler.getInstance().execute(submitLeaderboardScore);
    }

    public void getLeaderboard(String leaderboardId, OnOperationResultListener<Leaderboard> listener) {
        GetLeaderboard getLeaderboard = new GetLeaderboard();
        getLeaderboard.leaderboardId = leaderboardId;
        getLeaderboard.setObserver(new LeaderboardResultObserver(this, true, listener, getLeaderboard));
        OperationHandler.getInstance().execute(getLeaderboard);
    }

    public void getLeaderboards(Set<String> leaderboardIds, OnOperationResultListener<List<Leaderboard>> listener) {
        GetLeaderboardsByIds getLeaderboardsByIds = new GetLeaderboardsByIds();
        getLeaderboardsByIds.leaderboardIds = leaderboardIds;
        getLeaderboardsByIds.setObserver(new LeaderboardsByIdsResultObserver(this, true, listener, getLeaderboardsByIds));
        OperationHandler.getInstance().execute(getLeaderboardsByIds);
    }

    /**
     * offset and count are passed through unchecked, so paging rules are left to the operation and
     * the server.
     */
    public void getLeaderboards(int offset, int count, OnOperationResultListener<List<Leaderboard>> listener) {
        GetLeaderboardsByPage getLeaderboardsByPage = new GetLeaderboardsByPage();
        getLeaderboardsByPage.offset = offset;
        getLeaderboardsByPage.count = count;
        getLeaderboardsByPage.setObserver(new LeaderboardsByPageResultObserver(this, true, listener, getLeaderboardsByPage));
        OperationHandler.getInstance().execute(getLeaderboardsByPage);
    }

    /**
     * scoreType 1 gives all users' scores, 2 those of the users the current user follows, 3 those
     * of the other users.
     */
    public void getLeaderboardScores(String leaderboardId, int offset, int count, int scoreType, OnOperationResultListener<List<LeaderboardScore>> listener) {
        GetLeaderboardScores getLeaderboardScores = new GetLeaderboardScores();
        getLeaderboardScores.leaderboardId = leaderboardId;
        getLeaderboardScores.offset = offset;
        getLeaderboardScores.count = count;
        getLeaderboardScores.scoreType = scoreType;
        getLeaderboardScores.setObserver(new LeaderboardScoresResultObserver(this, true, listener, getLeaderboardScores));
        OperationHandler.getInstance().execute(getLeaderboardScores);
    }

    /**
     * The signed-in user's id at the provider (e.g. "facebook"), as the server knows it.
     */
    public void getExternalId(String provider, OnOperationResultListener<String> listener) {
        GetExternalIds getExternalIds = new GetExternalIds();
        // The operation carries no provider. The provider goes only to the observer, which
        // receives the operation's result.
        getExternalIds.setObserver(new ExternalIdResultObserver(this, true, getExternalIds, provider, listener));
        OperationHandler.getInstance().execute(getExternalIds);
    }

    public void registerPlugin(String provider, Plugin plugin) {
        PluginManager.getInstance().registerPlugin(provider, plugin);
    }

    /**
     * The providers of the invite plugins available on this device, in display order.
     */
    public String[] getSupportedInviteProviders() {
        // Passes applicationContext, which is null if init has not run yet.
        return PluginManager.getInstance().getPluginProvidersForType(applicationContext, InvitePlugin.class);
    }

    public void inviteFriendsUsingProvider(String provider, String subject, String text, Bitmap image, Map<String, String> referralData) {
        // The invite is built on the controller's current activity, and the builder's setters are
        // chained before send.
        InviteBuilder.construct(controller.getActivity(), provider).setSubject(subject).setText(text).setImage(image)
                .setReferralData(referralData).send();
    }

    /**
     * Runs on the UI thread through the controller; a closed view can be restored later only when
     * saveViewState is true.
     */
    public void closeView(boolean saveViewState) {
        // Posting through the controller keeps the view change on the UI thread whichever thread
        // calls this.
        controller.post(new CloseViewTask(this, saveViewState));
    }

    public void restoreView() {
        controller.post(new RestoreViewTask(this));
    }

    /**
     * Draws the current activity's view tree into a bitmap; the listener gets a copy on the UI
     * thread, which is also kept in screenshotBitmap.
     */
    public void takeScreenshot(OnScreenshotTakenListener listener) {
        View view = controller.getActivity().getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the decor view must already
        // have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new ScreenshotCopyListener(this, listener).onScreenshotTaken(bitmap);
    }

    public void takeScreenshot() {
        // The overload with no arguments still captures and stores the screenshot, handing it to a
        // listener built only from this instance.
        takeScreenshot(new ScreenshotLoggingListener(this));
    }

    /**
     * Opens the feed (properties "title", "group" and "tags", each may be left out) and a post view
     * over it holding the image.
     */
    public void openPostView(Map<String, String> properties, Bitmap image) {
        controller.post(new OpenPostViewTask(this, properties, image));
    }

    /**
     * Replaces the listener set before; null only removes it.
     */
    public void setOnWindowStateChangeListener(OnWindowStateChangeListener listener) {
        // The old listener is removed before the new one is added, so setting the same listener
        // twice never registers it twice.
        if (onWindowStateChangeListener != null) {
            controller.removeOnWindowStateChangeListener(onWindowStateChangeListener);
        }
        onWindowStateChangeListener = listener;
        if (listener != null) {
            controller.addOnWindowStateChangeListener(listener);
        }
    }

    public InviteFriendsListener getInviteFriendsListener() {
        return inviteFriendsListener;
    }

    public void setInviteFriendsListener(InviteFriendsListener listener) {
        inviteFriendsListener = listener;
    }

    /**
     * Replaces the listener set before; null only removes it.
     */
    public void setOnUnreadNotificationsCountChangedListener(OnUnreadNotificationsCountChangedListener listener) {
        // The same replace pattern as setOnWindowStateChangeListener, applied to the shared
        // UnreadNotificationsCountMonitor.
        if (onUnreadNotificationsCountChangedListener != null) {
            UnreadNotificationsCountMonitor.getInstance().removeListener(onUnreadNotificationsCountChangedListener);
        }
        onUnreadNotificationsCountChangedListener = listener;
        if (listener != null) {
            UnreadNotificationsCountMonitor.getInstance().addListener(listener);
        }
    }

    public OnActionPerformListener getOnActionPerformListener() {
        return onActionPerformListener;
    }

    public void setOnActionPerformListener(OnActionPerformListener listener) {
        onActionPerformListener = listener;
    }

    public OnActivityActionClickListener getOnActivityActionClickListener() {
        return onActivityActionClickListener;
    }

    public void setOnActivityActionClickListener(OnActivityActionClickListener listener) {
        onActivityActionClickListener = listener;
    }

    public void setOnAppAvatarClickHandler(OnAppAvatarClickHandler handler) {
        onAppAvatarClickHandler = handler;
    }

    public void setOnUserAvatarClickHandler(OnUserAvatarClickHandler handler) {
        onUserAvatarClickHandler = handler;
    }

    public void setOnInviteButtonClickListener(OnInviteButtonClickListener listener) {
        onInviteButtonClickListener = listener;
    }

    public void setOnUserGeneratedContentListener(OnUserGeneratedContentListener listener) {
        onUserGeneratedContentListener = listener;
    }

    public void setOnReferralDataReceivedListener(OnReferralDataReceivedListener listener) {
        onReferralDataReceivedListener = listener;
    }

    /**
     * The handler is told which view the click came from by that view's source identifier, 0 when
     * no view is open.
     */
    public void onUserAvatarClickIntent(User user) {
        if (onUserAvatarClickHandler != null) {
            ContentView contentView = controller.getCurrentContentView();
            // The handler's boolean result is not used here.
            onUserAvatarClickHandler.onUserAvatarClick(user, contentView != null ? contentView.getSourceIdentifier() : 0);
        }
    }

    public void onAppAvatarClickIntent() {
        // Without a handler, an app avatar click does nothing.
        if (onAppAvatarClickHandler != null) {
            onAppAvatarClickHandler.onAppAvatarClick();
        }
    }

    /**
     * The app's listener takes the click when one is set; otherwise the SDK's own invite view opens.
     */
    public void onInviteButtonClickListenerIntent(PluginUtils.Source source) {
        if (onInviteButtonClickListener != null) {
            onInviteButtonClickListener.onInviteButtonClick();
        } else {
            SmartInviteViewBuilder.construct(source).show();
        }
    }

    public void onReferralDataReceivedIntent(List<Map<String, String>> referralData) {
        // Without a listener, referral data is dropped.
        if (onReferralDataReceivedListener != null) {
            onReferralDataReceivedListener.onReferralDataReceived(referralData);
        }
    }

    /**
     * Returns the text to post: unchanged without a listener, else the listener's answer, where
     * null rejects the text.
     */
    public String onUserGeneratedContentIntent(ContentSource source, String content) {
        if (onUserGeneratedContentListener == null) {
            return content;
        }
        return onUserGeneratedContentListener.onUserGeneratedContent(source, content);
    }

    public enum ConnectionState {
        /**
         * Of these states, this class sets only Uninitialized and Initializing itself.
         */
        Uninitialized, ContextAvailable, UninitializedAppIdSet, Initializing, Initialized, AppDisabled
    }

    /**
     * Actions the app may hold back through its OnActionPerformListener.
     */
    public enum Action {
        /**
         * getIntValue returns fixed numbers 0 to 8. Unlike ordinal(), these do not change if the
         * constants are reordered.
         */
        OPEN_ACTIVITIES(0), OPEN_ACTIVITY_DETAILS(1), POST_ACTIVITY(2), POST_COMMENT(3), LIKE_ACTIVITY(4),
        LIKE_COMMENT(5), OPEN_NOTIFICATIONS(6), OPEN_FRIENDS_LIST(7), OPEN_SMART_INVITES(8);

        private final int intValue;

        Action(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public enum ContentSource {
        /**
         * The same fixed-number scheme as Action: ACTIVITY is 0 and COMMENT is 1.
         */
        ACTIVITY(0), COMMENT(1);

        private final int intValue;

        ContentSource(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    /**
     * Results and errors arrive as plain strings, unlike OnOperationResultListener, which is
     * typed.
     */
    public interface OperationObserver {
        void onSuccess(String data);

        void onFailure(String error);
    }

    /**
     * T is the type of the result: Integer for a score submission, Leaderboard or
     * List<Leaderboard> for leaderboards, and String for an external id.
     */
    public interface OnOperationResultListener<T> {
        void onSuccess(T result);

        void onFailure(Exception exception);
    }

    public interface OnActionPerformListener {
        /**
         * The action waits until the app calls finalizer.finalize.
         */
        void onActionPerform(Action action, ActionFinalizer finalizer);

        /**
         * Called by the app with true to let the action go on, false to stop it.
         */
        interface ActionFinalizer {
            /**
             * Because it takes a boolean, this only overloads Object.finalize() and does not
             * override it.
             */
            void finalize(boolean isNext);
        }
    }

    public interface OnWindowStateChangeListener {
        void onOpen();

        void onClose();
    }

    public interface OnUnreadNotificationsCountChangedListener {
        void onUnreadNotificationsCountChanged(int unreadNotificationsCount);
    }

    public interface OnScreenshotTakenListener {
        void onScreenshotTaken(Bitmap bitmap);
    }

    public interface InviteFriendsListener {
        void onInviteFriendsIntent();

        /**
         * Receives the count of invited friends after an invite is sent.
         */
        void onInvitedFriends(int numberOfInvitedFriends);
    }

    public interface OnUserAvatarClickHandler {
        /**
         * The int is the source identifier passed by onUserAvatarClickIntent: the open view's
         * identifier, or 0.
         */
        boolean onUserAvatarClick(User user, int source);
    }

    public interface OnAppAvatarClickHandler {
        boolean onAppAvatarClick();
    }

    public interface OnInviteButtonClickListener {
        void onInviteButtonClick();
    }

    public interface OnActivityActionClickListener {
        void onActivityActionClick(String action);
    }

    public interface OnUserGeneratedContentListener {
        String onUserGeneratedContent(ContentSource source, String content);
    }

    public interface OnReferralDataReceivedListener {
        void onReferralDataReceived(List<Map<String, String>> referralData);
    }
}
