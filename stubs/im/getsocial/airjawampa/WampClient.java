// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): a WAMP v2 client session (caller, callee, publisher, subscriber) over the
// transport the connector provider supplies. All session state lives on the provider's scheduler:
// public methods and transport events only post work to it, and results are emitted from it.
package im.getsocial.airjawampa;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.airjawampa.WampMessages.*;
import im.getsocial.airjawampa.connection.IPendingWampConnection;
import im.getsocial.airjawampa.connection.IPendingWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnection;
import im.getsocial.airjawampa.connection.IWampConnectionListener;
import im.getsocial.airjawampa.connection.IWampConnectionPromise;
import im.getsocial.airjawampa.connection.IWampConnectorProvider;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class WampClient {

    /** A state of the client, as published by {@link #statusChanged()}. */
    public interface State {
    }

    /** No session: not opened yet, failed, lost or closed. */
    public static class DisconnectedState implements State {
    }

    /** Connecting the transport, or waiting for WELCOME. */
    public static class ConnectingState implements State {
    }

    /** In a session: requests can be made. */
    public static class ConnectedState implements State {
    }

    static final String NOT_CONNECTED = "wamp.error.not_connected";
    static final String CONNECTION_LOST = "wamp.error.connection_lost";
    static final String CLOSE_REALM = "wamp.close.close_realm";
    static final String GOODBYE_AND_OUT = "wamp.close.goodbye_and_out";

    private final IWampConnectorProvider connectorProvider;
    private final URI uri;
    private final String realm;
    private final ScheduledExecutorService scheduler;
    private final BehaviorSubject<State> status = BehaviorSubject.create((State) new DisconnectedState());

    // Touched on the scheduler only.
    private State state = status.getValue();
    private boolean opened;
    private IPendingWampConnection pendingConnection;
    private IWampConnection connection;
    private long lastRequestId;
    private final Map<Long, AsyncSubject<Reply>> calls = new HashMap<>();
    private final Map<Long, AsyncSubject<Long>> publications = new HashMap<>();
    private final Map<Long, Subscriber<? super PubSubData>> subscribeRequests = new HashMap<>();
    private final Map<Long, List<Subscriber<? super PubSubData>>> subscriptions = new HashMap<>();
    private final Map<Long, Subscriber<? super Request>> registerRequests = new HashMap<>();
    private final Map<Long, Subscriber<? super Request>> registrations = new HashMap<>();

    WampClient(final IWampConnectorProvider connectorProvider, final URI uri, final String realm) {
        this.connectorProvider = connectorProvider;
        this.uri = uri;
        this.realm = realm;
        this.scheduler = connectorProvider.createScheduler();
    }

    /** The current state at once, then every change. */
    public Observable<State> statusChanged() {
        return status;
    }

    /** Connects and opens a session; the outcome shows in {@link #statusChanged()}. Only the first call counts. */
    public void open() {
        post(() -> {
            if (opened) {
                return;
            }
            opened = true;
            setState(new ConnectingState());
            try {
                pendingConnection = connectorProvider.createConnector(uri, null, Collections.singletonList(WampSerialization.Json))
                        .connect(scheduler, new ConnectListener(), new ConnectionListener());
            } catch (RuntimeException e) {
                drop(e);
            }
        });
    }

    /**
     * Ends the session with GOODBYE and closes the transport. Requests still waiting fail,
     * subscriptions and registrations complete, and the client cannot be opened again. The
     * returned Observable completes once this is done.
     */
    public Observable<Void> close() {
        final AsyncSubject<Void> done = AsyncSubject.create();
        boolean posted = post(() -> {
            if (state instanceof ConnectedState) {
                send(new GoodbyeMessage(CLOSE_REALM));
            }
            end(new ApplicationError(CLOSE_REALM), true);
            scheduler.shutdown();
            done.onCompleted();
        });
        if (!posted) {
            done.onCompleted();
        }
        return done;
    }

    /** Calls a procedure; emits the RESULT and completes, or fails with the ERROR's URI. */
    public Observable<Reply> call(final String procedure, final EnumSet<CallFlags> flags, final JsonArray arguments,
                                  final JsonObject argumentsKw) {
        final JsonObject options = new JsonObject();
        if (flags != null && flags.contains(CallFlags.DiscloseMe)) {
            options.addProperty("disclose_me", true);
        }
        final AsyncSubject<Reply> reply = AsyncSubject.create();
        request(reply, () -> {
            long id = ++lastRequestId;
            calls.put(id, reply);
            send(new CallMessage(id, options, procedure, arguments, argumentsKw));
        });
        return reply;
    }

    /** Publishes an event, asking for acknowledgement; emits the publication id and completes. */
    public Observable<Long> publish(final String topic, final EnumSet<PublishFlags> flags, final JsonArray arguments,
                                    final JsonObject argumentsKw) {
        final JsonObject options = new JsonObject();
        options.addProperty("acknowledge", true);
        if (flags != null && flags.contains(PublishFlags.DontExcludeMe)) {
            options.addProperty("exclude_me", false);
        }
        final AsyncSubject<Long> published = AsyncSubject.create();
        request(published, () -> {
            long id = ++lastRequestId;
            publications.put(id, published);
            send(new PublishMessage(id, options, topic, arguments, argumentsKw));
        });
        return published;
    }

    /** Each subscriber subscribes to the topic and gets its events; unsubscribing unsubscribes from the router. */
    public Observable<PubSubData> makeSubscription(final String topic) {
        return Observable.unsafeCreate(subscriber -> {
            subscriber.add(Subscriptions.create(() -> post(() -> unsubscribe(subscriber))));
            request(subscriber, () -> {
                long id = ++lastRequestId;
                subscribeRequests.put(id, subscriber);
                send(new SubscribeMessage(id, topic));
            });
        });
    }

    /** Each subscriber registers the procedure and gets its invocations; unsubscribing unregisters it. */
    public Observable<Request> registerProcedure(final String procedure) {
        return Observable.unsafeCreate(subscriber -> {
            subscriber.add(Subscriptions.create(() -> post(() -> unregister(subscriber))));
            request(subscriber, () -> {
                long id = ++lastRequestId;
                registerRequests.put(id, subscriber);
                send(new RegisterMessage(id, procedure));
            });
        });
    }

    // ---- on the scheduler

    /** Runs the task on the scheduler; false once the client is closed. */
    private boolean post(final Runnable task) {
        try {
            scheduler.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    /** Runs the request on the scheduler if there is a session, otherwise fails the observer. */
    private void request(final Observer<?> observer, final Runnable request) {
        boolean posted = post(() -> {
            if (state instanceof ConnectedState) {
                request.run();
            } else {
                observer.onError(new ApplicationError(NOT_CONNECTED));
            }
        });
        if (!posted) {
            observer.onError(new ApplicationError(NOT_CONNECTED));
        }
    }

    private void setState(final State newState) {
        if (newState.getClass() != state.getClass()) {
            state = newState;
            status.onNext(newState);
        }
    }

    /** Sends without waiting for earlier sends; a failed send ends the session. */
    private void send(final WampMessage message) {
        connection.sendMessage(message, new IWampConnectionPromise<Void>() {
            @Override
            public void fulfill(final Void value) {
            }

            @Override
            public void reject(final Throwable cause) {
                post(() -> drop(cause));
            }
        });
    }

    /** The session failed or was lost. */
    private void drop(final Throwable cause) {
        end(cause, false);
    }

    /**
     * Closes the transport, fails the requests still waiting, ends subscriptions and registrations
     * (completed on close, failed otherwise) and shows the client disconnected.
     */
    private void end(final Throwable cause, final boolean closing) {
        if (pendingConnection != null) {
            pendingConnection.cancelConnect();
            pendingConnection = null;
        }
        if (connection != null) {
            connection.close(false, IGNORE);
            connection = null;
        }
        List<Observer<?>> failed = new ArrayList<>();
        failed.addAll(calls.values());
        failed.addAll(publications.values());
        failed.addAll(subscribeRequests.values());
        failed.addAll(registerRequests.values());
        List<Observer<?>> ended = new ArrayList<>(registrations.values());
        for (List<Subscriber<? super PubSubData>> subscribers : subscriptions.values()) {
            ended.addAll(subscribers);
        }
        calls.clear();
        publications.clear();
        subscribeRequests.clear();
        registerRequests.clear();
        subscriptions.clear();
        registrations.clear();
        setState(new DisconnectedState());

        for (Observer<?> observer : failed) {
            observer.onError(cause);
        }
        for (Observer<?> observer : ended) {
            if (closing) {
                observer.onCompleted();
            } else {
                observer.onError(cause);
            }
        }
    }

    private void unsubscribe(final Subscriber<? super PubSubData> subscriber) {
        subscribeRequests.values().remove(subscriber);
        for (Iterator<Map.Entry<Long, List<Subscriber<? super PubSubData>>>> it = subscriptions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, List<Subscriber<? super PubSubData>>> entry = it.next();
            if (entry.getValue().remove(subscriber) && entry.getValue().isEmpty()) {
                it.remove();
                send(new UnsubscribeMessage(++lastRequestId, entry.getKey()));
            }
        }
    }

    private void unregister(final Subscriber<? super Request> subscriber) {
        registerRequests.values().remove(subscriber);
        for (Iterator<Map.Entry<Long, Subscriber<? super Request>>> it = registrations.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Subscriber<? super Request>> entry = it.next();
            if (entry.getValue() == subscriber) {
                it.remove();
                send(new UnregisterMessage(++lastRequestId, entry.getKey()));
            }
        }
    }

    private void onConnected(final IWampConnection newConnection) {
        pendingConnection = null;
        if (!(state instanceof ConnectingState)) {
            newConnection.close(false, IGNORE);
            return;
        }
        connection = newConnection;
        JsonObject roles = new JsonObject();
        roles.add("caller", new JsonObject());
        roles.add("callee", new JsonObject());
        roles.add("publisher", new JsonObject());
        roles.add("subscriber", new JsonObject());
        JsonObject details = new JsonObject();
        details.add("roles", roles);
        send(new HelloMessage(realm, details));
    }

    private void onMessage(final WampMessage message) {
        if (connection == null) {
            return;
        }
        if (!(state instanceof ConnectedState)) {
            if (message instanceof WelcomeMessage) {
                setState(new ConnectedState());
            } else if (message instanceof AbortMessage) {
                drop(new ApplicationError(((AbortMessage) message).reason));
            }
            // anything else before WELCOME is ignored
        } else if (message instanceof GoodbyeMessage) {
            send(new GoodbyeMessage(GOODBYE_AND_OUT));
            drop(new ApplicationError(((GoodbyeMessage) message).reason));
        } else if (message instanceof ResultMessage) {
            ResultMessage result = (ResultMessage) message;
            AsyncSubject<Reply> reply = calls.remove(result.requestId);
            if (reply != null) {
                reply.onNext(new Reply(result.keywordArguments));
                reply.onCompleted();
            }
        } else if (message instanceof PublishedMessage) {
            PublishedMessage published = (PublishedMessage) message;
            AsyncSubject<Long> publication = publications.remove(published.requestId);
            if (publication != null) {
                publication.onNext(published.publicationId);
                publication.onCompleted();
            }
        } else if (message instanceof SubscribedMessage) {
            SubscribedMessage subscribed = (SubscribedMessage) message;
            Subscriber<? super PubSubData> subscriber = subscribeRequests.remove(subscribed.requestId);
            if (subscriber != null) {
                // The router gives one subscription id per topic, which may already be in use here.
                subscriptions.computeIfAbsent(subscribed.subscriptionId, id -> new ArrayList<>()).add(subscriber);
            }
        } else if (message instanceof EventMessage) {
            EventMessage event = (EventMessage) message;
            List<Subscriber<? super PubSubData>> subscribers = subscriptions.get(event.subscriptionId);
            if (subscribers != null) {
                for (Subscriber<? super PubSubData> subscriber : new ArrayList<>(subscribers)) {
                    subscriber.onNext(new PubSubData(event.keywordArguments));
                }
            }
        } else if (message instanceof RegisteredMessage) {
            RegisteredMessage registered = (RegisteredMessage) message;
            Subscriber<? super Request> subscriber = registerRequests.remove(registered.requestId);
            if (subscriber != null) {
                registrations.put(registered.registrationId, subscriber);
            }
        } else if (message instanceof InvocationMessage) {
            // No YIELD is sent back: the procedure's subscriber only hears of the invocation.
            InvocationMessage invocation = (InvocationMessage) message;
            Subscriber<? super Request> subscriber = registrations.get(invocation.registrationId);
            if (subscriber != null) {
                subscriber.onNext(new Request(invocation.keywordArguments));
            }
        } else if (message instanceof ErrorMessage) {
            ErrorMessage error = (ErrorMessage) message;
            Observer<?> observer = null;
            if (error.requestType == CallMessage.ID) {
                observer = calls.remove(error.requestId);
            } else if (error.requestType == PublishMessage.ID) {
                observer = publications.remove(error.requestId);
            } else if (error.requestType == SubscribeMessage.ID) {
                observer = subscribeRequests.remove(error.requestId);
            } else if (error.requestType == RegisterMessage.ID) {
                observer = registerRequests.remove(error.requestId);
            }
            if (observer != null) {
                observer.onError(new ApplicationError(error.error));
            }
        }
        // UNSUBSCRIBED and UNREGISTERED need nothing: the subscriber was dropped when it unsubscribed.
    }

    private static final IWampConnectionPromise<Void> IGNORE = new IWampConnectionPromise<Void>() {
        @Override
        public void fulfill(final Void value) {
        }

        @Override
        public void reject(final Throwable cause) {
        }
    };

    /** Hears the connect outcome, on the transport's thread. */
    private class ConnectListener implements IPendingWampConnectionListener {
        @Override
        public void connectSucceeded(final IWampConnection newConnection) {
            if (!post(() -> onConnected(newConnection))) {
                newConnection.close(false, IGNORE);
            }
        }

        @Override
        public void connectFailed(final Throwable cause) {
            post(() -> drop(cause));
        }
    }

    /** Hears the transport's events, on the transport's thread. */
    private class ConnectionListener implements IWampConnectionListener {
        @Override
        public void transportClosed() {
            post(() -> drop(new ApplicationError(CONNECTION_LOST)));
        }

        @Override
        public void transportError(final Throwable cause) {
            post(() -> drop(cause));
        }

        @Override
        public void messageReceived(final WampMessage message) {
            post(() -> onMessage(message));
        }
    }
}
