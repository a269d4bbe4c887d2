// Stands in for the unpublished Gson-based WAMP v2 client library that the SDK was built against
// (not that library): the WAMP v2 basic-profile messages a client sends and receives, written to
// and read from their JSON array form [code, ...].
package im.getsocial.airjawampa;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class WampMessages {

    private WampMessages() {
    }

    /** A WAMP message; on the wire a JSON array whose first element is the message code. */
    public abstract static class WampMessage {

        /** The message as a JSON array. Only messages a client sends can be written. */
        public JsonArray toObjectArray(final Gson gson) throws WampError {
            throw new WampError("A client does not send " + getClass().getSimpleName());
        }

        /**
         * Reads a message a router sends to a client. Other codes, and arrays too short or with
         * elements of the wrong kind, give a WampError.
         */
        public static WampMessage fromObjectArray(final JsonArray array) throws WampError {
            try {
                switch (array.get(0).getAsInt()) {
                    case WelcomeMessage.ID:
                        return new WelcomeMessage(array.get(1).getAsLong());
                    case AbortMessage.ID:
                        return new AbortMessage(array.get(2).getAsString());
                    case GoodbyeMessage.ID:
                        return new GoodbyeMessage(array.get(2).getAsString());
                    case ErrorMessage.ID:
                        return new ErrorMessage(array.get(1).getAsInt(), array.get(2).getAsLong(), array.get(4).getAsString());
                    case PublishedMessage.ID:
                        return new PublishedMessage(array.get(1).getAsLong(), array.get(2).getAsLong());
                    case SubscribedMessage.ID:
                        return new SubscribedMessage(array.get(1).getAsLong(), array.get(2).getAsLong());
                    case UnsubscribedMessage.ID:
                        return new UnsubscribedMessage(array.get(1).getAsLong());
                    case EventMessage.ID:
                        return new EventMessage(array.get(1).getAsLong(), keywordArguments(array, 5));
                    case ResultMessage.ID:
                        return new ResultMessage(array.get(1).getAsLong(), keywordArguments(array, 4));
                    case RegisteredMessage.ID:
                        return new RegisteredMessage(array.get(1).getAsLong(), array.get(2).getAsLong());
                    case UnregisteredMessage.ID:
                        return new UnregisteredMessage(array.get(1).getAsLong());
                    case InvocationMessage.ID:
                        return new InvocationMessage(array.get(2).getAsLong(), keywordArguments(array, 5));
                    default:
                        throw new WampError("Unexpected WAMP message " + array);
                }
            } catch (RuntimeException e) {
                throw new WampError("Malformed WAMP message " + array, e);
            }
        }
    }

    /** The optional keyword arguments at the given place, or null when the array ends before it. */
    private static JsonObject keywordArguments(final JsonArray array, final int index) {
        return array.size() > index ? array.get(index).getAsJsonObject() : null;
    }

    /** [code, items...]; items are numbers, strings or JSON values. */
    private static JsonArray array(final int code, final Object... items) {
        JsonArray array = new JsonArray();
        array.add(code);
        for (Object item : items) {
            if (item instanceof Number) {
                array.add((Number) item);
            } else if (item instanceof String) {
                array.add((String) item);
            } else {
                array.add((JsonElement) item);
            }
        }
        return array;
    }

    /** Appends the optional payload: arguments (empty if only keyword arguments are given), then keyword arguments. */
    private static JsonArray withPayload(final JsonArray array, final JsonArray arguments, final JsonObject keywordArguments) {
        if (arguments != null || keywordArguments != null) {
            array.add(arguments != null ? arguments : new JsonArray());
        }
        if (keywordArguments != null) {
            array.add(keywordArguments);
        }
        return array;
    }

    // ---- sent by the client

    /** [1, realm, details] */
    static final class HelloMessage extends WampMessage {
        static final int ID = 1;
        final String realm;
        final JsonObject details;

        HelloMessage(final String realm, final JsonObject details) {
            this.realm = realm;
            this.details = details;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, realm, details);
        }
    }

    /** [6, details, reason]; sent both ways. */
    static final class GoodbyeMessage extends WampMessage {
        static final int ID = 6;
        final String reason;

        GoodbyeMessage(final String reason) {
            this.reason = reason;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, new JsonObject(), reason);
        }
    }

    /** [16, request, options, topic, arguments?, keywordArguments?] */
    static final class PublishMessage extends WampMessage {
        static final int ID = 16;
        final long requestId;
        final JsonObject options;
        final String topic;
        final JsonArray arguments;
        final JsonObject keywordArguments;

        PublishMessage(final long requestId, final JsonObject options, final String topic, final JsonArray arguments,
                       final JsonObject keywordArguments) {
            this.requestId = requestId;
            this.options = options;
            this.topic = topic;
            this.arguments = arguments;
            this.keywordArguments = keywordArguments;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return withPayload(array(ID, requestId, options, topic), arguments, keywordArguments);
        }
    }

    /** [32, request, {}, topic] */
    static final class SubscribeMessage extends WampMessage {
        static final int ID = 32;
        final long requestId;
        final String topic;

        SubscribeMessage(final long requestId, final String topic) {
            this.requestId = requestId;
            this.topic = topic;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, requestId, new JsonObject(), topic);
        }
    }

    /** [34, request, subscription] */
    static final class UnsubscribeMessage extends WampMessage {
        static final int ID = 34;
        final long requestId;
        final long subscriptionId;

        UnsubscribeMessage(final long requestId, final long subscriptionId) {
            this.requestId = requestId;
            this.subscriptionId = subscriptionId;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, requestId, subscriptionId);
        }
    }

    /** [48, request, options, procedure, arguments?, keywordArguments?] */
    static final class CallMessage extends WampMessage {
        static final int ID = 48;
        final long requestId;
        final JsonObject options;
        final String procedure;
        final JsonArray arguments;
        final JsonObject keywordArguments;

        CallMessage(final long requestId, final JsonObject options, final String procedure, final JsonArray arguments,
                    final JsonObject keywordArguments) {
            this.requestId = requestId;
            this.options = options;
            this.procedure = procedure;
            this.arguments = arguments;
            this.keywordArguments = keywordArguments;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return withPayload(array(ID, requestId, options, procedure), arguments, keywordArguments);
        }
    }

    /** [64, request, {}, procedure] */
    static final class RegisterMessage extends WampMessage {
        static final int ID = 64;
        final long requestId;
        final String procedure;

        RegisterMessage(final long requestId, final String procedure) {
            this.requestId = requestId;
            this.procedure = procedure;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, requestId, new JsonObject(), procedure);
        }
    }

    /** [66, request, registration] */
    static final class UnregisterMessage extends WampMessage {
        static final int ID = 66;
        final long requestId;
        final long registrationId;

        UnregisterMessage(final long requestId, final long registrationId) {
            this.requestId = requestId;
            this.registrationId = registrationId;
        }

        @Override
        public JsonArray toObjectArray(final Gson gson) {
            return array(ID, requestId, registrationId);
        }
    }

    // ---- sent by the router (only the parts the client uses are kept)

    /** [2, session, details] */
    static final class WelcomeMessage extends WampMessage {
        static final int ID = 2;
        final long sessionId;

        WelcomeMessage(final long sessionId) {
            this.sessionId = sessionId;
        }
    }

    /** [3, details, reason] */
    static final class AbortMessage extends WampMessage {
        static final int ID = 3;
        final String reason;

        AbortMessage(final String reason) {
            this.reason = reason;
        }
    }

    /** [8, requestType, request, details, error, arguments?, keywordArguments?] */
    static final class ErrorMessage extends WampMessage {
        static final int ID = 8;
        final int requestType;
        final long requestId;
        final String error;

        ErrorMessage(final int requestType, final long requestId, final String error) {
            this.requestType = requestType;
            this.requestId = requestId;
            this.error = error;
        }
    }

    /** [17, request, publication] */
    static final class PublishedMessage extends WampMessage {
        static final int ID = 17;
        final long requestId;
        final long publicationId;

        PublishedMessage(final long requestId, final long publicationId) {
            this.requestId = requestId;
            this.publicationId = publicationId;
        }
    }

    /** [33, request, subscription] */
    static final class SubscribedMessage extends WampMessage {
        static final int ID = 33;
        final long requestId;
        final long subscriptionId;

        SubscribedMessage(final long requestId, final long subscriptionId) {
            this.requestId = requestId;
            this.subscriptionId = subscriptionId;
        }
    }

    /** [35, request] */
    static final class UnsubscribedMessage extends WampMessage {
        static final int ID = 35;
        final long requestId;

        UnsubscribedMessage(final long requestId) {
            this.requestId = requestId;
        }
    }

    /** [36, subscription, publication, details, arguments?, keywordArguments?] */
    static final class EventMessage extends WampMessage {
        static final int ID = 36;
        final long subscriptionId;
        final JsonObject keywordArguments;

        EventMessage(final long subscriptionId, final JsonObject keywordArguments) {
            this.subscriptionId = subscriptionId;
            this.keywordArguments = keywordArguments;
        }
    }

    /** [50, request, details, arguments?, keywordArguments?] */
    static final class ResultMessage extends WampMessage {
        static final int ID = 50;
        final long requestId;
        final JsonObject keywordArguments;

        ResultMessage(final long requestId, final JsonObject keywordArguments) {
            this.requestId = requestId;
            this.keywordArguments = keywordArguments;
        }
    }

    /** [65, request, registration] */
    static final class RegisteredMessage extends WampMessage {
        static final int ID = 65;
        final long requestId;
        final long registrationId;

        RegisteredMessage(final long requestId, final long registrationId) {
            this.requestId = requestId;
            this.registrationId = registrationId;
        }
    }

    /** [67, request] */
    static final class UnregisteredMessage extends WampMessage {
        static final int ID = 67;
        final long requestId;

        UnregisteredMessage(final long requestId) {
            this.requestId = requestId;
        }
    }

    /** [68, request, registration, details, arguments?, keywordArguments?] */
    static final class InvocationMessage extends WampMessage {
        static final int ID = 68;
        final long registrationId;
        final JsonObject keywordArguments;

        InvocationMessage(final long registrationId, final JsonObject keywordArguments) {
            this.registrationId = registrationId;
            this.keywordArguments = keywordArguments;
        }
    }
}
