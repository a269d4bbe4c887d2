// Stand-in for the social SDK maker's server (WAMP websocket and HTTP on 127.0.0.1), for tests and
// the README's start; not the real service.
package standin.socialserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the social SDK maker's server, for tests and the README's start; not the real
 * service. It listens on 127.0.0.1 on one port (8765 unless told otherwise) and serves there:
 * <ul>
 * <li>a websocket on "/" speaking WAMP v2 JSON ("wamp.2.json") as a router for the one client:
 * HELLO/WELCOME, GOODBYE, REGISTER/REGISTERED, UNREGISTER/UNREGISTERED, and CALL answered with
 * RESULT (keyword arguments: the reply envelope) or ERROR. The CALL's keyword arguments are the
 * request body with "headers" (Operation: create/read/update/delete) inside; procedure "auth"
 * signs the connection in;</li>
 * <li>plain HTTP GET/POST on any other path for the SDK's HTTP requests (same answers, as the user
 * who signed in last, operation from the Operation header), and under images/ the uploaded
 * images, the default avatar and the invite providers' icons.</li>
 * </ul>
 * What it answers comes from what it was sent and keeps in memory (SocialData). A game and its
 * leaderboards are set up with addGame and addLeaderboard. The SDK settings to point at it: API =
 * getBaseUrl(), WAMP_BASE_URL = "ws://127.0.0.1:port/", WAMP_ENDPOINT = the procedure prefix.
 */
public class SocialServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String SUBPROTOCOL = "wamp.2.json";

    private final int port;
    private final String procedurePrefix;
    private final SocialData data;
    private final Random random = new Random();
    private final Map<String, Connection> registrations = new HashMap<>();
    private SocialData.Client lastSignedIn;
    private AsyncServer loop;
    private AsyncHttpServer http;
    private AsyncServerSocket socket;

    /** One websocket client: its WAMP session and who it signed in as. */
    private static final class Connection {
        final WebSocket socket;
        final SocialData.Client client = new SocialData.Client();
        final Map<Long, String> registered = new LinkedHashMap<>();
        long session;

        Connection(WebSocket socket) {
            this.socket = socket;
        }
    }

    public SocialServer() {
        this(DEFAULT_PORT);
    }

    public SocialServer(int port) {
        this(port, "");
    }

    /**
     * @param procedurePrefix the SDK's WAMP_ENDPOINT, taken off procedure names before they are
     *                        matched ("" for none)
     */
    public SocialServer(int port, String procedurePrefix) {
        this.port = port;
        this.procedurePrefix = procedurePrefix;
        this.data = new SocialData(getBaseUrl());
    }

    public int getPort() {
        return port;
    }

    /** The HTTP address, e.g. "http://127.0.0.1:8765/": the SDK's API setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Sets up a game that clients sign in to with appId; returns the game's guid. */
    public String addGame(String appId, String name, String developerName) {
        return data.addGame(appId, name, developerName);
    }

    /** Sets up a leaderboard of a game; direction "DESC" ranks higher values first. */
    public void addLeaderboard(String appId, String leaderboardId, String name, String units, String direction, String format) {
        data.addLeaderboard(appId, leaderboardId, name, units, direction, format);
    }

    /** Offers an invite channel in the game (see SocialData.addInviteProvider). */
    public void addInviteProvider(String appId, String id, String name, int displayOrder, String subject, String text, JsonObject properties) {
        data.addInviteProvider(appId, id, name, displayOrder, subject, text, properties);
    }

    /** Sets one of the game's properties (e.g. "analytics_disabled_events"). */
    public void setGameProperty(String appId, String key, JsonElement value) {
        synchronized (data) {
            data.gamesByApp.get(appId).properties.add(key, value);
        }
    }

    /** Enables push notifications in the game, with the push service's sender id. */
    public void enablePushNotifications(String appId, String senderId) {
        synchronized (data) {
            data.gamesByApp.get(appId).pushSenderId = senderId;
        }
    }

    public synchronized void start() throws IOException {
        loop = new AsyncServer("social-stand-in");
        http = new AsyncHttpServer();
        http.websocket("/", SUBPROTOCOL, new AsyncHttpServer.WebSocketRequestCallback() {
            @Override
            public void onConnected(WebSocket webSocket, AsyncHttpServerRequest request) {
                open(webSocket);
            }
        });
        http.get("/.+", this::onHttp);
        http.post("/.+", this::onHttp);
        socket = loop.listen(InetAddress.getByName("127.0.0.1"), port, http.getListenCallback());
        if (socket == null) {
            loop.stop();
            throw new IOException("cannot listen on 127.0.0.1:" + port);
        }
    }

    /** Not under this object's lock: the loop's closing websockets take it before the loop ends. */
    public void stop() {
        AsyncHttpServer stopping;
        synchronized (this) {
            stopping = http;
            http = null;
        }
        if (stopping != null) {
            stopping.stop();
            loop.stop();
        }
    }

    // ---- for tests: what the server holds ----

    /** The envelope a read of uri gives, as seen by user viewerGuid (null if nothing answers). */
    public JsonObject read(String uri, String viewerGuid) {
        SocialData.Client viewer = new SocialData.Client();
        synchronized (data) {
            viewer.user = data.users.get(viewerGuid);
            viewer.game = viewer.user == null || lastSignedIn == null ? null : lastSignedIn.game;
        }
        return data.call(uri, "read", new JsonObject(), viewer);
    }

    public List<String> getUserGuids() {
        synchronized (data) {
            return new ArrayList<>(data.users.keySet());
        }
    }

    /** Analytics events received, each {"k": name, "d": details, "b": basic info}. */
    public List<JsonObject> getEvents() {
        synchronized (data) {
            return new ArrayList<>(data.events);
        }
    }

    /** Installs tracked, each the request body with "user". */
    public List<JsonObject> getInstalls() {
        synchronized (data) {
            return new ArrayList<>(data.installs);
        }
    }

    /** Referral bundles created, by token. */
    public Map<String, JsonObject> getBundles() {
        synchronized (data) {
            return new LinkedHashMap<>(data.bundles);
        }
    }

    /** Invites tracked, each the request body with "provider", "user" and "direction" (sent/received). */
    public List<JsonObject> getInvites() {
        synchronized (data) {
            return new ArrayList<>(data.invites);
        }
    }

    /** Push tokens by user guid. */
    public Map<String, String> getPushTokens() {
        synchronized (data) {
            Map<String, String> tokens = new LinkedHashMap<>();
            for (SocialData.User u : data.users.values()) if (u.pushToken != null) tokens.put(u.guid, u.pushToken);
            return tokens;
        }
    }

    // ---- WAMP over the websocket ----

    private void open(final WebSocket webSocket) {
        final Connection connection = new Connection(webSocket);
        webSocket.setStringCallback(text -> onMessage(connection, text));
        webSocket.setClosedCallback(e -> closed(connection));
    }

    private synchronized void closed(Connection connection) {
        for (String procedure : connection.registered.values()) registrations.remove(procedure);
        connection.registered.clear();
    }

    private void onMessage(Connection connection, String text) {
        JsonArray message;
        try {
            message = JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            connection.socket.close();
            return;
        }
        switch (message.get(0).getAsInt()) {
            case 1: // HELLO [1, realm, details]
                connection.session = random.nextInt(Integer.MAX_VALUE) + 1L;
                JsonObject roles = new JsonObject();
                roles.add("dealer", new JsonObject());
                roles.add("broker", new JsonObject());
                JsonObject details = new JsonObject();
                details.add("roles", roles);
                send(connection, 2, connection.session, details);
                break;
            case 6: // GOODBYE [6, details, reason]
                connection.client.user = null;
                send(connection, 6, new JsonObject(), "wamp.close.goodbye_and_out");
                break;
            case 48: // CALL [48, request, options, procedure, args?, kwargs?]
                onCall(connection, message);
                break;
            case 64: // REGISTER [64, request, options, procedure]
                onRegister(connection, message.get(1), message.get(3).getAsString());
                break;
            case 66: // UNREGISTER [66, request, registration]
                onUnregister(connection, message.get(1), message.get(2).getAsLong());
                break;
            default:
                break;
        }
    }

    private void onCall(Connection connection, JsonArray message) {
        JsonElement request = message.get(1);
        String procedure = message.get(3).getAsString();
        JsonObject kwargs = message.size() > 5 && message.get(5).isJsonObject() ? message.get(5).getAsJsonObject() : new JsonObject();
        if (!procedurePrefix.isEmpty() && procedure.startsWith(procedurePrefix)) {
            procedure = procedure.substring(procedurePrefix.length());
        }
        procedure = procedure.replaceFirst("^/+", "");
        if (connection.session == 0) {
            callError(connection, request, "wamp.error.no_session", "HELLO first");
            return;
        }
        if (procedure.equals("auth")) {
            try {
                JsonObject reply = data.auth(kwargs, connection.client);
                synchronized (this) {
                    lastSignedIn = connection.client;
                }
                send(connection, 50, request, new JsonObject(), new JsonArray(), reply);
            } catch (SocialData.ApiError e) {
                callError(connection, request, "wamp.error.authorization_failed", e.getMessage());
            }
            return;
        }
        if (connection.client.user == null) {
            callError(connection, request, "wamp.error.not_authorized", "not signed in");
            return;
        }
        JsonObject reply;
        try {
            reply = data.call(procedure, operation(kwargs, "read"), kwargs, connection.client);
        } catch (RuntimeException e) {
            callError(connection, request, "wamp.error.invalid_argument", String.valueOf(e));
            return;
        }
        if (reply == null) {
            callError(connection, request, "wamp.error.no_such_procedure", procedure);
        } else {
            send(connection, 50, request, new JsonObject(), new JsonArray(), reply);
        }
    }

    /**
     * Each REGISTER is only recorded, to refuse a second claim on the same name. A CALL is never
     * forwarded to the client that registered the procedure; onCall always answers it from
     * SocialData. A WAMP dealer, the role this stub announces in WELCOME, would instead pass the
     * CALL on as an INVOCATION to the registered callee.
     */
    private synchronized void onRegister(Connection connection, JsonElement request, String procedure) {
        if (registrations.containsKey(procedure)) {
            send(connection, 8, 64, request, new JsonObject(), "wamp.error.procedure_already_exists");
            return;
        }
        long registration = random.nextInt(Integer.MAX_VALUE) + 1L;
        registrations.put(procedure, connection);
        connection.registered.put(registration, procedure);
        send(connection, 65, request, registration);
    }

    private synchronized void onUnregister(Connection connection, JsonElement request, long registration) {
        String procedure = connection.registered.remove(registration);
        if (procedure == null) {
            send(connection, 8, 66, request, new JsonObject(), "wamp.error.no_such_registration");
            return;
        }
        registrations.remove(procedure);
        send(connection, 67, request);
    }

    /** ERROR [8, 48, request, details, error, args, kwargs]. */
    private void callError(Connection connection, JsonElement request, String error, String text) {
        JsonObject kwargs = new JsonObject();
        kwargs.addProperty("message", text);
        JsonArray args = new JsonArray();
        args.add(text);
        send(connection, 8, 48, request, new JsonObject(), error, args, kwargs);
    }

    private void send(Connection connection, Object... parts) {
        JsonArray message = new JsonArray();
        for (Object part : parts) {
            if (part instanceof JsonElement) {
                message.add((JsonElement) part);
            } else if (part instanceof Number) {
                message.add((Number) part);
            } else {
                message.add(String.valueOf(part));
            }
        }
        connection.socket.send(message.toString());
    }

    private static String operation(JsonObject body, String fallback) {
        JsonElement headers = body.get("headers");
        if (headers != null && headers.isJsonObject() && headers.getAsJsonObject().has("Operation")) {
            return headers.getAsJsonObject().get("Operation").getAsString().toLowerCase();
        }
        return fallback;
    }

    // ---- plain HTTP ----

    private void onHttp(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        String path = request.getPath().replaceFirst("^/+", "");
        if (path.startsWith("images/")) {
            String[] image = data.image(path.substring("images/".length()));
            if (image == null) {
                response.code(404);
                response.end();
            } else {
                byte[] bytes = Base64.getDecoder().decode(image[1]);
                response.code(200);
                response.getHeaders().set("Content-Type", image[0]);
                response.sendStream(new java.io.ByteArrayInputStream(bytes), bytes.length);
            }
            return;
        }
        JsonObject body = new JsonObject();
        Object content = request.getBody() == null ? null : request.getBody().get();
        if (content != null && (content instanceof String || content instanceof org.json.JSONObject)) {
            try {
                body = JsonParser.parseString(content.toString()).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not a JSON object: no body
            }
        }
        String header = request.getHeaders().get("Operation");
        String operation = header != null ? header.toLowerCase() : request.getMethod().equals("GET") ? "read" : "create";
        SocialData.Client client;
        synchronized (this) {
            client = lastSignedIn != null ? lastSignedIn : new SocialData.Client();
        }
        JsonObject reply;
        try {
            reply = data.call(path, operation, body, client);
        } catch (RuntimeException e) {
            reply = SocialData.error(400, String.valueOf(e));
        }
        response.code(reply == null ? 404 : 200);
        response.send("application/json", (reply == null ? SocialData.error(404, "nothing at " + path) : reply).toString());
    }
}
