/*
 * Keeps one WAMP connection per process to the server at GetSocial.WAMP_BASE_URL and builds
 * authentication, RPC calls, publish/subscribe and connection-state notifications on top of it.
 * connect builds a fresh WampClient and watches its status through WampStatusObserver. When the
 * transport reports connected, authenticateWamp sends an "auth" call; AuthReplyHandler stores the
 * reply in Cache and Session, and only then are queued connection listeners released. callRPC,
 * publish and subscribe all go through connect, so they either wait for a connection attempt or
 * start one. currentState, wampClient, the listener lists and the topic maps are touched from
 * callers' threads, the main thread and one scheduler thread that runs a 60-second connect timeout
 * and a 10-second disconnect after the app is paused.
 */
package im.getsocial.sdk.core.communication.wamp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.getsocial.airjawampa.ApplicationError;
import im.getsocial.airjawampa.CallFlags;
import im.getsocial.airjawampa.PubSubData;
import im.getsocial.airjawampa.PublishFlags;
import im.getsocial.airjawampa.Reply;
import im.getsocial.airjawampa.Request;
import im.getsocial.airjawampa.WampClient;
import im.getsocial.airjawampa.WampClientBuilder;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import im.getsocial.rx.android.schedulers.AndroidSchedulers;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GSWAMPClient {

    private static final String TAG = "GSWAMPClient";
    /**
     * Created lazily by getInstance using double-checked locking on the class object; the private
     * constructor means every caller shares this one instance.
     */
    private static GSWAMPClient singleton;

    /**
     * CONNECTED is set only after the server accepts the "auth" call, not when the socket opens.
     * CONNECTING covers both the period after connect calls open and the transport's own
     * connecting report.
     */
    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        CONNECTING
    }

    private static final long TIMEOUT_SECONDS = 10L;

    /**
     * Used only as the last part of the raw string hashed in generateAuthSecret; the returned
     * secret carries the hash, not this value.
     */
    private static final String sharedSecret = GetSocial.SHARED_SECRET;
    /**
     * A single thread runs both the connect timeout and the background-disconnect task, so they
     * never overlap each other and never run on the main thread.
     */
    static final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

    /**
     * Written by connect, disconnect, the status observer and the scheduled tasks, and read by
     * every public entry point to decide whether to act now, queue or reconnect.
     */
    ConnectionState currentState = ConnectionState.DISCONNECTED;

    /**
     * Listeners waiting on the current connect attempt. Both notify methods copy and clear the
     * list under its lock, so each queued listener hears only from whichever outcome drains the
     * list first.
     */
    private List<WAMPConnectionListener> connectionListeners = new ArrayList<>();
    /**
     * Receives requests arriving on the per-user procedure registered after authentication.
     * References are weak, so a listener the caller no longer holds drops out and is pruned on the
     * next notification.
     */
    List<WeakReference<WAMPResultListener>> rpcRequestListeners;
    /**
     * Filled by getConnectionState and fed by emitCurrentState; subscribers that have unsubscribed
     * are removed only when the next state is emitted.
     */
    List<Subscriber<? super ConnectionState>> connectionStateSubscribers;
    /**
     * Topic to live server subscription; isSubscribedToTopic reads it. clearSubscriptions empties
     * it without calling unsubscribe on the entries.
     */
    Map<String, Subscription> subscriptions = new HashMap<>();
    /**
     * Topic to listener list, looked up on each incoming event. subscribe leaves one listener per
     * topic, and disconnect does not clear this map.
     */
    Map<String, List<WeakReference<WAMPResultListener>>> subscribers = new HashMap<>();
    /**
     * Keyed by the per-user procedure string built in registerRPCwithWampServer.
     */
    Map<String, Subscription> procedures = new HashMap<>();
    /**
     * Replaced on each connect from DISCONNECTED and set to null by disconnect. WampStatusObserver
     * compares against this field to ignore reports from a client it has replaced.
     */
    WampClient wampClient;
    /**
     * Pending 10-second disconnect scheduled on ACTIVITY_ON_PAUSE; cancelled on resume or when it
     * runs.
     */
    ScheduledFuture disconnectApplicationBackgroundedFuture;
    /**
     * Pending 60-second ConnectTimeout for the current connect attempt.
     */
    private ScheduledFuture disconnectFuture;

    /**
     * Created once, on the first connect, and kept for the life of the singleton, so its
     * wampClient field stays the first client even after later reconnects.
     */
    private EventObserver lifeCycleEventObserver;

    private Subscriber<? super Request> chatMessageSubscriber;

    /**
     * Instance field initializers, including the internet listener declared further down, run
     * before this body, so the listener passed here is already set.
     */
    private GSWAMPClient() {
        Internet.addOnIsConnectedChangedListener(onInternetIsConnectedChangedListener);

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static GSWAMPClient getInstance() {
        if (singleton == null) {
            synchronized (GSWAMPClient.class) {
                if (singleton == null) {
                    singleton = new GSWAMPClient();
                }
            }
        }
        return singleton;
    }

    /**
     * Only builds the client; it is not opened here. connect calls open after the status
     * subscription is in place, so no status report from the new client is missed.
     */
    private WampClient initWampClient() throws ApplicationError {
        AndroidAsyncWampConnector androidAsyncWampConnector = new AndroidAsyncWampConnector();
        WampClientBuilder builder = new WampClientBuilder();
        // Create and build the client
        builder.withConnectorProvider(androidAsyncWampConnector)
                .withUri(GetSocial.WAMP_BASE_URL)
                .withRealm("getsocial");
        return builder.build();
    }

    /**
     * The observer is bound to this particular client so that late reports from a client
     * disconnect has released can be recognised and ignored.
     */
    private void listenStatusChanges(final WampClient wampClient) {
        // Subscribe on the status to be notified on changes
        wampClient.statusChanged().subscribe(new WampStatusObserver(this, wampClient));
    }


    /**
     * Registers for pause and resume only once; later connects reuse the observer and the client
     * it captured first.
     */
    private void listenLifeCycleChanges(final WampClient client) {
        if (lifeCycleEventObserver == null) {
            lifeCycleEventObserver = new LifeCycleEventObserver(this, false, client);
            Bus.getInstance().addObserverFor(
                    new Event.Type[]{Event.Type.ACTIVITY_ON_PAUSE, Event.Type.ACTIVITY_ON_RESUME},
                    lifeCycleEventObserver);
        }
    }

    /**
     * Server-side subscriptions are not unsubscribed here; the map entries are simply dropped
     * together with the client that owned them.
     */
    private void clearSubscriptions() {
        subscriptions.clear();
        procedures.clear();
    }

    /**
     * Called by WampStatusObserver once the transport is connected. It builds the keyword
     * arguments, sends the "auth" call and routes the reply to AuthReplyHandler and errors to
     * AuthErrorHandler, both of which report back to resultListener.
     */
    final void authenticateWamp(final WAMPResultListener resultListener) {
        String guid = null;
        JsonObject arguments = new JsonObject();
        arguments.addProperty("_type", "client");

        // With no user in the session, _guid is left out and the secret is built from a freshly
        // generated anonymous user secret.
        if (Session.getInstance().has(Session.Entity.Type.USER)) {
            guid = Session.getInstance().get(Session.Entity.Type.USER).getGuid();
            arguments.addProperty("_guid", guid);
        }

        arguments.addProperty("_secret", generateAuthSecret(GetSocial.getInstance().getAppId()));
        JsonObject clientDataBlock = new JsonObject();
        // The block is attached before it is filled. Gson keeps the same object in the parent, so
        // the properties added below are still sent.
        arguments.add("_attribs", clientDataBlock);
        clientDataBlock.addProperty("CLIENT", "Android " + GetSocial.VERSION);
        // Sent as "<user language>|<device language>".
        clientDataBlock.addProperty("LANGUAGES", Localisation.getUserLanguageCode() + "|" + Localisation.getDeviceLanguageCode());
        clientDataBlock.addProperty("API_VERSION", GetSocialBuildConfig.API_VERSION);
        clientDataBlock.addProperty("V-CHAT", GetSocialBuildConfig.CHAT_VERSION);
        try {
            // DiscloseMe is the WAMP option that asks the router to reveal the caller's session to
            // the callee.
            wampClient.call("auth", EnumSet.of(CallFlags.DiscloseMe), null, arguments)
                    .subscribe(
                            new AuthReplyHandler(this, arguments, resultListener),
                            new AuthErrorHandler(this, resultListener)
                    );
        } catch (Exception exception) {
            // Only exceptions thrown synchronously while issuing the call, such as a null
            // wampClient, arrive here; errors from the server go to AuthErrorHandler.
            resultListener.onFailure("Could not authenticateWamp: " + exception);
        }
    }

    /**
     * Setting the field to null makes repeated calls a no-op; cancel(true) also interrupts the
     * task if it is already running.
     */
    final void cancelDisconnectFuture() {
        if (disconnectFuture != null) {
            disconnectFuture.cancel(true);
            disconnectFuture = null;
        }
    }

    final void cancelDisconnectApplicationBackgroundedFuture() {
        if (disconnectApplicationBackgroundedFuture != null) {
            disconnectApplicationBackgroundedFuture.cancel(true);
            disconnectApplicationBackgroundedFuture = null;
        }
    }

    /**
     * The result is "<sha1 hex>:<appId>:<userSecret>", where the hash is taken over
     * "<appId>:<userSecret>:<sharedSecret>". For example, appId "A" and userSecret "S" give
     * sha1("A:S:" + sharedSecret) + ":A:S".
     */
    private String generateAuthSecret(String appId) {
        String userSecret;
        if (Session.getInstance().get(Session.Entity.Type.USER) != null) {
            String secret = Session.getInstance().get(Session.Entity.Type.USER).getSecret();
            userSecret = secret;

        } else {
            // Dashes become 'z', so the only '-' in a generated secret is the separator before the
            // UUID part; getUserSecretFromAuthSecret relies on that dash to recognise generated
            // secrets.
            String guidPart = UUID.randomUUID().toString().replace('-', 'z');
            // Epoch seconds; for example, 1234567 ms becomes "1234".
            String timePart = Long.toString(new Date().getTime() / 1000L);
            userSecret = String.format("%s-%s", timePart, guidPart);

        }
        String rawSecret = String.format("%s:%s:%s", appId, userSecret, sharedSecret);
        String sha1Hex = Utilities.sha1(rawSecret);
        return String.format("%s:%s:%s", sha1Hex, appId, userSecret);
    }

    /**
     * Splits on ':' and uses the third segment. A segment containing '-' is treated as a generated
     * anonymous secret: for example, "1234-abcz" becomes sha1("1234abcz"), while one without a
     * dash is returned as it is. The result is null when the split does not give exactly three
     * segments, as happens when appId or the user secret contains a colon. AuthReplyHandler passes
     * the result to Session.put along with the user.
     */
    final String getUserSecretFromAuthSecret(String secretKey) {
        String result = null;
        String[] segments = secretKey.split(":");
        if (segments.length == 3) {
            String userSecret;
            if (segments[2].contains("-")) {
                userSecret = Utilities.sha1(segments[2].replace("-", ""));
            } else {
                userSecret = segments[2];
            }
            result = userSecret;
        }
        return result;
    }

    /**
     * When CONNECTED, the listener is notified at once (posted to the main thread if it asks for
     * that). When DISCONNECTED or CONNECTING, it is queued; only DISCONNECTED starts a new
     * attempt. A null listener is allowed and is used by the internet and resume paths to
     * reconnect silently.
     */
    public void connect(WAMPConnectionListener listener) {
        if (currentState == ConnectionState.CONNECTED) {
            if (listener != null) {
                if (listener.isListenOnMainThread()) {
                    runOnMain(new ConnectionSuccessNotifier(this, listener));
                } else {
                    listener.onSuccess();
                }
            }
        } else if (currentState == ConnectionState.DISCONNECTED || currentState == ConnectionState.CONNECTING) {
            if (listener != null) {
                synchronized (connectionListeners) {
                    connectionListeners.add(listener);
                }
            }

            if (currentState == ConnectionState.DISCONNECTED) {
                try {
                    // Closes any leftover client and drops its subscription maps, so state from
                    // the previous client cannot carry over to the new one.
                    disconnect();
                    wampClient = initWampClient();
                    listenStatusChanges(wampClient);
                    listenLifeCycleChanges(wampClient);
                    // Set after the status subscription, which first reports the new client's
                    // initial disconnected state; a later call then waits instead of reconnecting.
                    currentState = ConnectionState.CONNECTING;
                    wampClient.open();
                    // Clearing any earlier timeout first keeps at most one ConnectTimeout pending.
                    cancelDisconnectFuture();

                    // If authentication has not completed within 60 seconds, ConnectTimeout
                    // disconnects and fails the queued listeners; a successful authentication
                    // cancels it first.
                    disconnectFuture = scheduledExecutorService.schedule(new ConnectTimeout(this), 60L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    // Going back to DISCONNECTED lets the next connect call retry. Listeners
                    // queued above stay in the list until a later attempt drains it.
                    currentState = ConnectionState.DISCONNECTED;
                    e.printStackTrace();
                    Log.e(TAG, "Cannot create wamp client");
                }
            }
        }

    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly or it silently
     * stops receiving requests. Adding the same listener twice gives two entries.
     */
    public void addWampRPCRequestListener(final WAMPResultListener listener) {
        if (rpcRequestListeners == null) {
            rpcRequestListeners = new ArrayList<>();
        }

        WeakReference<WAMPResultListener> weakRef = new WeakReference<>(listener);
        rpcRequestListeners.add(weakRef);
    }

    /**
     * Matches by identity and removes every entry holding this listener; cleared references are
     * left for the notify methods to prune.
     */
    public void removeWampRPCRequestListener(WAMPResultListener listener) {
        if (rpcRequestListeners == null) {
            return;
        }
        Iterator<WeakReference<WAMPResultListener>> iterator = rpcRequestListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<WAMPResultListener> weakReference = iterator.next();
            if (weakReference.get() != null) {
                if (weakReference.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Iterates a copy so that cleared references can be removed from the original list, and so
     * that callbacks which add or remove listeners do not disturb the loop.
     */
    final void callWampResultListenersOnSuccess(final JsonObject data, List<WeakReference<WAMPResultListener>> resultListeners) {
        if (resultListeners != null) {
            List<WeakReference<WAMPResultListener>> copyList = new ArrayList<>(resultListeners);
            for (final WeakReference<WAMPResultListener> weakReference : copyList) {
                final WAMPResultListener resultListener = weakReference.get();
                if (resultListener != null) {
                    if (resultListener.isListenOnMainThread()) {
                        runOnMain(new ResultSuccessNotifier(this, resultListener, data));
                    } else {
                        resultListener.onSuccess(data);
                    }
                } else {
                    resultListeners.remove(weakReference);
                }
            }
        }

    }

    /**
     * Mirrors the success path: it iterates a copy, prunes cleared references and posts to the
     * main thread for listeners that ask for it.
     */
    final void callWampResultListenersOnFailure(final String error, List<WeakReference<WAMPResultListener>> resultListeners) {
        if (resultListeners != null) {
            List<WeakReference<WAMPResultListener>> copyList = new ArrayList<>(resultListeners);
            for (final WeakReference<WAMPResultListener> weakReference : copyList) {
                final WAMPResultListener resultListener = weakReference.get();
                if (resultListener != null) {
                    if (resultListener.isListenOnMainThread()) {
                        runOnMain(new ResultFailureNotifier(this, resultListener, error));
                    } else {
                        resultListener.onFailure(error);
                    }
                } else {
                    resultListeners.remove(weakReference);
                }
            }
        }

    }

    /**
     * The list is copied and cleared under the lock, and listeners run outside it. A callback that
     * calls connect again lands in the emptied list for the next attempt instead of the one being
     * iterated.
     */
    final void callConnectionListenersOnSuccess() {
        List<WAMPConnectionListener> listeners;
        synchronized (connectionListeners) {
            listeners = new ArrayList<>(connectionListeners);
            connectionListeners.clear();
        }

        for (final WAMPConnectionListener connectionListener : listeners) {
            if (connectionListener.isListenOnMainThread()) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        connectionListener.onSuccess();
                    }
                });
            } else {
                connectionListener.onSuccess();
            }
        }
    }

    /**
     * Same drain-then-notify order as the success path. Every currently queued listener gets the
     * same error string.
     */
    final void callConnectionListenersOnFailure(final String error) {
        List<WAMPConnectionListener> listeners;
        synchronized (connectionListeners) {
            listeners = new ArrayList<>(connectionListeners);
            connectionListeners.clear();
        }

        for (final WAMPConnectionListener connectionListener : listeners) {
            if (connectionListener.isListenOnMainThread()) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        connectionListener.onFailure(error);
                    }
                });
            } else {
                connectionListener.onFailure(error);
            }
        }
    }

    /**
     * Posting makes delivery asynchronous even when called from the main thread, so the caller
     * returns before the listener runs.
     */
    final void runOnMain(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * True only after authentication; an open but unauthenticated socket still reports false.
     */
    public boolean isConnected() {
        return currentState == ConnectionState.CONNECTED;
    }

    /**
     * close() is subscribed to but not awaited. wampClient is nulled at once, so the status
     * observer ignores the close report, and nothing is emitted to getConnectionState subscribers
     * from here. Queued connection listeners and the subscribers map are left untouched.
     */
    public void disconnect() {
        if (wampClient != null) {
            wampClient.close().subscribe();
        }
        clearSubscriptions();
        wampClient = null;
        currentState = ConnectionState.DISCONNECTED;
    }

    /**
     * Null or empty topics always report false.
     */
    public boolean isSubscribedToTopic(String topic) {
        return !TextUtils.isEmpty(topic) && subscriptions.containsKey(topic);
    }

    /**
     * The listener must not be null, since its thread preference is read before anything else. The
     * wrapper passed to connect has the same main-thread preference, so connection failures reach
     * the listener on the thread it asked for.
     */
    public void callRPC(final String procedure, final JsonObject argumentsKw, final WAMPResultListener listener) {
        try {
            connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {
                @Override
                public void onSuccess() {
                    // Read once into a local because disconnect on another thread can null the
                    // field between the check and the call.
                    final WampClient tempClient = wampClient;
                    if (tempClient != null) {
                        // Connection success callbacks may run on the main thread, and the call is
                        // issued from there; only its reply is moved with observeOn.
                        Observable<Reply> callObservable = tempClient.call(procedure, EnumSet.of(CallFlags.DiscloseMe), null, argumentsKw);
                        if (listener.isListenOnMainThread()) {
                            callObservable = callObservable.observeOn(AndroidSchedulers.mainThread());
                        }
                        callObservable.subscribe(new Observer<Reply>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                listener.onFailure(throwable.getMessage());
                            }

                            @Override
                            public void onNext(Reply reply) {
                                // The listener gets the reply's keyword arguments; positional
                                // arguments are not passed on.
                                listener.onSuccess(reply.keywordArguments());
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.onFailure("Wamp Disconnnected while connecting");
                        }
                    }

                }

                @Override
                public void onFailure(String error) {
                    listener.onFailure(error);
                }
            });
        } catch (Exception ex) {
            listener.onFailure("Could not execute: " + ex);
        }
    }

    /**
     * Waits for or starts a connection first. After that, wampClient is used without a null check.
     */
    public void publish(final String topic, final JsonObject argumentsKw, final boolean excludeMe, final WAMPResultListener listener) {
        connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {
            @Override
            public void onSuccess() {
                Observable<Long> callObservable;
                // Null flags keep the WAMP default, which excludes the publishing session from
                // delivery; DontExcludeMe lets this session's own subscriptions receive the event
                // too.
                if (excludeMe) {
                    callObservable = wampClient.publish(topic, null, null, argumentsKw);
                } else
                    callObservable = wampClient.publish(topic, EnumSet.of(PublishFlags.DontExcludeMe), null, argumentsKw);

                if (listener.isListenOnMainThread()) {
                    callObservable = callObservable.observeOn(AndroidSchedulers.mainThread());
                }
                callObservable.subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onFailure(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Long obj) {
                        // The publication id the router returns is dropped; the listener receives
                        // null.
                        listener.onSuccess(null);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);

            }
        });
    }

    /**
     * Replaces whatever listener the topic had with this one. The existing list object is reused,
     * the old server subscription is dropped, and a new one is made once connected.
     */
    public void subscribe(final String topic, final WAMPResultListener listener) {

        List<WeakReference<WAMPResultListener>> listeners = subscribers.get(topic);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Also removes the topic from subscribers, which is why the list is put back into the map
        // below.
        unsubscribe(topic);

        listeners.clear();
        listeners.add(new WeakReference<WAMPResultListener>(listener));
        subscribers.put(topic, listeners);

        // Because unsubscribe just removed the topic's entry, this check normally passes and a
        // fresh server subscription is made.
        if (!isSubscribedToTopic(topic)) {
            connect(new WAMPConnectionListener(listener.isListenOnMainThread()) {

                @Override
                public void onSuccess() {
                    Observable<PubSubData> wampTopicSubscription = wampClient.makeSubscription(topic);
                    // Events are always moved to the main thread here, whatever the listener asks
                    // for; listeners that ask for the main thread are then posted there once more
                    // by callWampResultListenersOnSuccess.
                    wampTopicSubscription = wampTopicSubscription.observeOn(AndroidSchedulers.mainThread());
                    Subscription subscription = wampTopicSubscription.subscribe(new Observer<PubSubData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The listener list is looked up when the event arrives, so a later
                            // subscribe for the same topic takes over delivery from this
                            // subscription.
                            callWampResultListenersOnFailure(throwable.getMessage(), subscribers.get(topic));

                            //unsubscribe
                            subscriptions.remove(topic);
                        }

                        @Override
                        public void onNext(PubSubData pubSubData) {
                            callWampResultListenersOnSuccess(pubSubData.keywordArguments(), subscribers.get(topic));
                        }
                    });
                    // If another subscribe for this topic finished first, its subscription is
                    // replaced and unsubscribed, leaving one server subscription per topic.
                    Subscription previous = subscriptions.put(topic, subscription);
                    if (previous != null && previous != subscription) {
                        previous.unsubscribe();
                    }
                }

                @Override
                public void onFailure(String format) {
                    // The wrapper's onFailure already runs on the main thread when asked, so this
                    // posts the listener's callback a second time.
                    if (listener.isListenOnMainThread()) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(format);
                            }
                        });
                    } else {
                        listener.onFailure(format);
                    }
                }
            });
        }
    }


    /**
     * An unknown topic is a no-op apart from removing any listener list; no server call is made
     * unless a live subscription exists.
     */
    public void unsubscribe(final String topic) {
        Subscription sub = subscriptions.get(topic);
        if (sub != null) {
            sub.unsubscribe();
            subscriptions.remove(topic);
        }

        subscribers.remove(topic);

    }

    /**
     * Registers the procedure "pri/subscriber/<user guid>", so a user must already be in the
     * Session. In the status-observer flow, AuthReplyHandler stores one before this runs. Each
     * incoming request's keyword arguments go to every live rpcRequestListener.
     */
    final void registerRPCwithWampServer(final WampClient wampClient) {
        final String adminSubscriberTopic = String.format("pri/subscriber/%s", Session.getInstance().get(Session.Entity.Type.USER).getGuid());

        Subscription rpcRequestSubscription = wampClient.registerProcedure(adminSubscriberTopic).
                subscribe(new Action1<Request>() {
                              @Override
                              public void call(Request request) {
                                  callWampResultListenersOnSuccess(request.keywordArguments(), rpcRequestListeners);
                              }
                          },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                callWampResultListenersOnFailure(throwable.getMessage(), rpcRequestListeners);

                                //unsubscribe
                                procedures.remove(adminSubscriberTopic);
                            }
                        });
        procedures.put(adminSubscriberTopic, rpcRequestSubscription);
    }


    /**
     * Never completes the subscribers. Unsubscribed ones are removed during this pass, so the list
     * only shrinks when a state is emitted.
     */
    final void emitCurrentState(ConnectionState currentState) {
        if (connectionStateSubscribers != null) {
            Iterator<Subscriber<? super ConnectionState>> iterator = connectionStateSubscribers.iterator();
            while (iterator.hasNext()) {
                Subscriber<? super ConnectionState> subscriber = iterator.next();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(currentState);
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Each subscription adds its subscriber to the shared list. No current value is sent on
     * subscribe; only later changes emitted by the status observer arrive.
     */
    public Observable<ConnectionState> getConnectionState() {
        return Observable.create(new Observable.OnSubscribe<ConnectionState>() {
            @Override
            public void call(final Subscriber<? super ConnectionState> subscriber) {
                if (connectionStateSubscribers == null) {
                    connectionStateSubscribers = new ArrayList<>();
                }
                connectionStateSubscribers.add(subscriber);
            }
        });

    }

    private final Internet.OnInternetIsConnectedChangedListener onInternetIsConnectedChangedListener
            = new Internet.OnInternetIsConnectedChangedListener() {

        @Override
        public void onInternetIsConnectedChanged(boolean isConnected) {
            if (GetSocial.getInstance().isInitialized() && isConnected) {
                connect(null);
            }
        }
    };

    /**
     * Turns the transport states of one particular WampClient into currentState changes,
     * authentication and listener notifications.
     */
    static class WampStatusObserver implements Observer<WampClient.State> {
        final GSWAMPClient client;
        final WampClient wampClient;

        WampStatusObserver(GSWAMPClient client, WampClient wampClient) {
            this.client = client;
            this.wampClient = wampClient;
        }

        public void onCompleted() {
        }

        /**
         * A transport error sets DISCONNECTED without emitting it or failing queued listeners.
         */
        public void onError(Throwable throwable) {
            this.client.currentState = GSWAMPClient.ConnectionState.DISCONNECTED;
        }

        public void onNext(WampClient.State state) {
            // A client that disconnect() has let go of may still report its close; that late
            // DisconnectedState must not fail or reset the connect of the client that replaced it.
            if (this.client.wampClient != this.wampClient) {
                return;
            }
            // The transport being connected only starts authentication; CONNECTED is set only in
            // onSuccess below. The true argument asks for both outcomes on the main thread.
            if (state instanceof WampClient.ConnectedState) {
                if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED) {
                    this.client.authenticateWamp(new WAMPResultListener(true) {
                        public void onSuccess(JsonObject args) {
                            // The timeout is cancelled, then CONNECTED is set and emitted, the
                            // per-user procedure is registered, and only then are queued listeners
                            // released. Because of this order, those listeners see isConnected()
                            // true and can issue calls at once.
                            client.cancelDisconnectFuture();
                            client.currentState = GSWAMPClient.ConnectionState.CONNECTED;
                            client.emitCurrentState(client.currentState);
                            client.registerRPCwithWampServer(wampClient);
                            client.callConnectionListenersOnSuccess();
                        }

                        public void onFailure(String errorMessage) {
                            // Listeners are failed before disconnect. disconnect nulls wampClient,
                            // so this client's following DisconnectedState is ignored at the check
                            // above.
                            client.callConnectionListenersOnFailure(errorMessage);
                            client.disconnect();
                        }
                    });
                }
            } else if (state instanceof WampClient.DisconnectedState) {
                // When a new client is subscribed, its initial report arrives while currentState
                // is still DISCONNECTED, so it neither fails listeners nor emits; a later drop
                // during an attempt fails the queued listeners.
                if (this.client.currentState == GSWAMPClient.ConnectionState.CONNECTING) {
                    this.client.callConnectionListenersOnFailure("Filed to connect");
                }

                // The guard keeps repeated reports of the same state from being emitted twice.
                if (this.client.currentState != GSWAMPClient.ConnectionState.DISCONNECTED) {
                    this.client.currentState = GSWAMPClient.ConnectionState.DISCONNECTED;
                    Log.d("GSWAMPClient", "GSWampClient Disonnected", new Object[0]);
                    this.client.emitCurrentState(this.client.currentState);
                }
            } else if (state instanceof WampClient.ConnectingState) {
                if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTING) {
                    this.client.currentState = GSWAMPClient.ConnectionState.CONNECTING;
                    Log.d("GSWAMPClient", "GSWampClient Connecting", new Object[0]);
                    this.client.emitCurrentState(this.client.currentState);
                }
            }

        }
    }

    /**
     * Reacts to activity pause and resume; the false argument means callbacks are not moved to the
     * main thread.
     */
    static class LifeCycleEventObserver extends EventObserver {
        final GSWAMPClient client;
        final WampClient wampClient;

        LifeCycleEventObserver(GSWAMPClient client, boolean listenOnMainThread, WampClient wampClient) {
            super(listenOnMainThread);
            this.client = client;
            this.wampClient = wampClient;
        }

        public void onReceive(Event.Type eventType, Object info) {
            switch(eventType) {
                case ACTIVITY_ON_RESUME:
                    // A resume within 10 seconds of a pause cancels the pending background
                    // disconnect, so a brief pause does not drop the connection.
                    this.client.cancelDisconnectApplicationBackgroundedFuture();
                    // Only a fully disconnected client is rebuilt; an attempt already in progress
                    // is left to finish.
                    if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED && this.client.currentState != GSWAMPClient.ConnectionState.CONNECTING) {
                        this.client.cancelDisconnectFuture();
                        this.client.disconnect();
                        this.client.connect((WAMPConnectionListener)null);
                    }
                    break;
                case ACTIVITY_ON_PAUSE:
                    // Cancelling first means repeated pauses keep only the most recently scheduled
                    // disconnect.
                    this.client.cancelDisconnectApplicationBackgroundedFuture();
                    // Disconnect once the app has stayed in background for 10 seconds
                    this.client.disconnectApplicationBackgroundedFuture = GSWAMPClient.scheduledExecutorService.schedule(new Runnable() {
                        public void run() {
                            Log.d("GSWAMPClient", "GSWampClient Disconnecting due to app being in background", new Object[0]);
                            client.cancelDisconnectApplicationBackgroundedFuture();
                            client.cancelDisconnectFuture();
                            // Fails listeners only when CONNECTED. A successful connect has
                            // already drained the list, and connect does not queue while
                            // CONNECTED.
                            if (client.currentState == GSWAMPClient.ConnectionState.CONNECTED) {
                                client.callConnectionListenersOnFailure("GSWampClient Disconnecting due to app being in background");
                            }

                            // This is the client captured when the observer was created, not the
                            // current field, so the check passes whenever that first client was
                            // non-null.
                            if (wampClient != null) {
                                client.disconnect();
                            }

                        }
                    }, 10L, TimeUnit.SECONDS);
            }

        }
    }

    /**
     * Parses the auth reply, caches the game and user resources under session URIs, stores them in
     * the Session and then reports the whole reply to the listener.
     */
    static class AuthReplyHandler implements Action1<Reply> {
        final WAMPResultListener generalObserver;
        final GSWAMPClient client;
        final JsonObject argumentsKw;

        AuthReplyHandler(GSWAMPClient client, JsonObject argumentsKw, WAMPResultListener generalObserver) {
            this.client = client;
            this.argumentsKw = argumentsKw;
            this.generalObserver = generalObserver;
        }

        public void call(Reply reply) {
            try {
                // Any missing key in the nested response throws JsonParseException and is reported through onFailure.
                final JsonObject wampResponse = reply.keywordArguments();
                // Expected shape: response.data.game.data.game.data.guid and
                // response.data.user.data.user.data.guid; the outer game and user objects are what
                // get cached.
                JsonObject authGameResource = wampResponse.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("game");
                JsonObject authUserResource = wampResponse.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("user");
                String gameGuid = authGameResource.getAsJsonObject("data").getAsJsonObject("game").getAsJsonObject("data").get("guid").getAsString();
                String userGuid = authUserResource.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("data").get("guid").getAsString();
                // The added uri is the cache key suffix; for example, game guid "g1" is cached
                // under GetSocial.API + "games/g1/for_session".
                authGameResource.addProperty("uri", "games/" + gameGuid + "/for_session");
                authUserResource.addProperty("uri", "users/" + userGuid + "/for_session");
                Cache.getInstance().cache(GetSocial.API + authGameResource.get("uri").getAsString(), null, authGameResource.toString().getBytes());
                // The cached JSON is parsed through ResourceFactory, and the first resource is
                // taken as the authenticated app.
                AuthGame game = (AuthGame)(new ResourceFactory(AuthGame.class, authGameResource)).get(0);
                Session.getInstance().put(Session.Entity.Type.APP, game.getGuid(), game.getGuid(), game);
                Cache.getInstance().cache(GetSocial.API + authUserResource.get("uri").getAsString(), null, authUserResource.toString().getBytes());
                InternalUser user = (InternalUser)(new ResourceFactory(InternalUser.class, authUserResource)).get(0);
                // The stored secret is derived from the _secret this client sent, not from the
                // reply.
                Session.getInstance().put(Session.Entity.Type.USER, user.getGuid(), this.client.getUserSecretFromAuthSecret(this.argumentsKw.get("_secret").getAsString()), user);
                Log.d("GSWAMPClient", "GSWampClient Connected", new Object[0]);
                if (this.generalObserver.isListenOnMainThread()) {
                    this.client.runOnMain(new Runnable() {
                        public void run() {
                            generalObserver.onSuccess(wampResponse);
                        }
                    });
                } else {
                    this.generalObserver.onSuccess(wampResponse);
                }
            } catch (JsonParseException | ParsingException exception) {
                if (this.generalObserver.isListenOnMainThread()) {
                    this.client.runOnMain(new Runnable() {
                        public void run() {
                            generalObserver.onFailure(exception.getMessage());
                        }
                    });
                } else {
                    this.generalObserver.onFailure(exception.getMessage());
                }
            }

        }
    }

    /**
     * Passes the error message of a failed auth call to the listener, on the main thread if the
     * listener asks for it.
     */
    static class AuthErrorHandler implements Action1<Throwable> {
        final GSWAMPClient client;
        final WAMPResultListener generalObserver;

        AuthErrorHandler(GSWAMPClient client, WAMPResultListener generalObserver) {
            this.client = client;
            this.generalObserver = generalObserver;
        }

        public void call(final Throwable throwable) {
            if (this.generalObserver.isListenOnMainThread()) {
                this.client.runOnMain(new Runnable() {
                    public void run() {
                        generalObserver.onFailure(throwable.getMessage());
                    }
                });
            } else {
                this.generalObserver.onFailure(throwable.getMessage());
            }
        }
    }

    /**
     * Used by connect to notify a listener on the main thread when the client is already
     * connected.
     */
    static class ConnectionSuccessNotifier implements Runnable {
        final WAMPConnectionListener listener;
        final GSWAMPClient client;

        ConnectionSuccessNotifier(GSWAMPClient client, WAMPConnectionListener listener) {
            this.client = client;
            this.listener = listener;
        }

        public void run() {
            this.listener.onSuccess();
        }
    }

    /**
     * Runs on the scheduler thread 60 seconds after a connect attempt starts. If authentication
     * has not finished, it drops the client and fails every queued listener with "Connection
     * timeout".
     */
    static class ConnectTimeout implements Runnable {
        final GSWAMPClient client;

        ConnectTimeout(GSWAMPClient client) {
            this.client = client;
        }

        public void run() {
            // Clears the field so that a later cancelDisconnectFuture call does not target this
            // finished task.
            this.client.cancelDisconnectFuture();
            if (this.client.currentState != GSWAMPClient.ConnectionState.CONNECTED) {
                if (this.client.wampClient != null) {
                    this.client.disconnect();
                }

                this.client.callConnectionListenersOnFailure("Connection timeout");
            }

        }
    }

    /**
     * Carries the data into a main-thread post so that the listener sees the same object that the
     * notifier received.
     */
    static class ResultSuccessNotifier implements Runnable {
        final GSWAMPClient client;
        final WAMPResultListener listener;
        final JsonObject argumentsKw;

        ResultSuccessNotifier(GSWAMPClient client, WAMPResultListener listener, JsonObject argumentsKw) {
            this.client = client;
            this.listener = listener;
            this.argumentsKw = argumentsKw;
        }

        public void run() {
            this.listener.onSuccess(this.argumentsKw);
        }
    }

    /**
     * Carries the error string into a main-thread post for listeners that ask to be called there.
     */
    static class ResultFailureNotifier implements Runnable {
        final GSWAMPClient client;
        final WAMPResultListener listener;
        final String errorMessage;

        ResultFailureNotifier(GSWAMPClient client, WAMPResultListener listener, String errorMessage) {
            this.client = client;
            this.listener = listener;
            this.errorMessage = errorMessage;
        }

        public void run() {
            this.listener.onFailure(this.errorMessage);
        }
    }

}
