// Stand-in for the social SDK maker's server (its in-memory data and answers), for tests and the
// README's start; not the real service.
package standin.socialserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the social SDK maker's server, its data half: keeps in memory what the SDK sends
 * (users with identities and properties, games, activities and comments, likes, follows,
 * notifications, leaderboard scores, saves, referral bundles, invites, push tokens, analytics
 * events) and answers each request from that, in the reply envelopes the SDK parses. For tests
 * and the README's start only; not the real service. SocialServer carries the requests here.
 */
final class SocialData {

    /** An API error: sent back as an error envelope with errorCode equal to the code. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Who a connection signed in as, and for which game. */
    static final class Client {
        User user;
        Game game;
    }

    static final class Game {
        String guid, appId, name, developerGuid, developerName, pushSenderId;
        JsonObject properties = new JsonObject();
        Map<String, Board> boards = new LinkedHashMap<>();
        JsonArray inviteProviders = new JsonArray();
    }

    static final class Board {
        String id, name, units, direction, format;
        Map<String, Integer> scores = new LinkedHashMap<>();
    }

    static final class User {
        String guid, displayName, avatar = "", pushToken, language;
        JsonObject properties = new JsonObject();
        Map<String, String> identities = new LinkedHashMap<>();
        Set<String> secrets = new LinkedHashSet<>();
        Set<String> following = new LinkedHashSet<>();
        Map<String, String> lastSave = new HashMap<>();
        long counterResetId;
    }

    static final class Activity {
        String guid, gameGuid, target, ownerGuid;
        long created;
        JsonObject properties;
        List<String> tags = new ArrayList<>();
        Map<String, Long> likes = new LinkedHashMap<>();
    }

    static final class Note {
        long id;
        String guid, recipient, type, origin, subject;
        long created;
        String status = "0";
    }

    /**
     * Plain placeholder images (PNG) for the addresses the server gives out: an orange circle for
     * the default avatar, a purple square for an invite provider's icon.
     */
    private static final String[] DEFAULT_AVATAR = {"image/png", "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAYAAABXAvmHAAAApUlEQVR42u3aMRKAMAhEUa7q1TyjvXY2jg4akGWzmbH/rzMQ"
            + "s8Czrcvu+QzpeKOhMKPRpZis+HREdngq5O/4UERVfAiiOn4IgRL/CYEW/wqBGu9GtAagxz8iusTfIgSoBHSLvyAEqAR0jT8R"
            + "AggggAACCNAaoH8hASa9E+hKqcnErLMh/tFi++EuxXidYsFBsWKiWPJRrFkpFt00Tw0oHnsgPbc5AAoB3rX6y5RKAAAAAElF"
            + "TkSuQmCC"};
    private static final String[] PROVIDER_ICON = {"image/png", "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAYAAABXAvmHAAAAbUlEQVR42u3asQ2AQAwDwAzIJKzDwNDRgF6Chvi5SOl9tV01"
            + "uHXZ9g5fT65L6FeY7uGHiJTwt4i08BcEwJeA1PAnAgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAQEujI/sjIL7onmJqMMXYI3Fu"
            + "cwAiTNu+4n823gAAAABJRU5ErkJggg=="};

    final String baseUrl;
    final Map<String, Game> gamesByApp = new HashMap<>();
    final Map<String, Game> games = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> identityOwners = new HashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, String[]> images = new HashMap<>();
    final Map<String, JsonObject> bundles = new LinkedHashMap<>();
    final List<JsonObject> installs = new ArrayList<>();
    final List<JsonObject> invites = new ArrayList<>();
    final List<JsonObject> pushes = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    private long lastTick;

    SocialData(String baseUrl) {
        this.baseUrl = baseUrl;
        images.put("default-avatar", DEFAULT_AVATAR);
    }

    // ---- setup (the game's admin console is not part of this stand-in) ----

    synchronized String addGame(String appId, String name, String developerName) {
        Game g = new Game();
        g.guid = newGuid();
        g.appId = appId;
        g.name = name;
        g.developerGuid = newGuid();
        g.developerName = developerName;
        gamesByApp.put(appId, g);
        games.put(g.guid, g);
        return g.guid;
    }

    synchronized void addLeaderboard(String appId, String id, String name, String units, String direction, String format) {
        Board b = new Board();
        b.id = id;
        b.name = name;
        b.units = units;
        b.direction = direction;
        b.format = format;
        gamesByApp.get(appId).boards.put(id, b);
    }

    /**
     * Offers an invite channel in the game; properties (null for none) describe the intent that
     * the SDK builds for it. Name, subject and text are sent as English localisable strings.
     */
    synchronized void addInviteProvider(String appId, String id, String name, int displayOrder, String subject, String text, JsonObject properties) {
        Game g = gamesByApp.get(appId);
        JsonObject provider = new JsonObject();
        provider.addProperty("id", id);
        provider.add("name", english(name));
        provider.add("description", english(""));
        provider.addProperty("image_url", baseUrl + "images/provider-" + id);
        provider.addProperty("display_order", displayOrder);
        provider.add("invite_subject", english(subject));
        provider.add("invite_text", english(text));
        if (properties != null) provider.add("properties", properties.deepCopy());
        g.inviteProviders.add(res("games/" + g.guid + "/inviteproviders/" + id, provider));
        images.put("provider-" + id, PROVIDER_ICON);
    }

    private static JsonObject english(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("en", text);
        return o;
    }

    // ---- authentication ----

    /**
     * "auth": the secret is "hash:appId:userSecret"; a generated user secret (with a dash) is
     * turned into the stored one the way the client does, sha1 of it without dashes. With _guid
     * the user must exist and hold that secret; without it a new user is made.
     */
    synchronized JsonObject auth(JsonObject kwargs, Client client) throws ApiError {
        String[] parts = str(kwargs, "_secret", "").split(":");
        if (parts.length != 3) throw new ApiError(401, "malformed secret");
        Game game = gamesByApp.get(parts[1]);
        if (game == null) throw new ApiError(401, "unknown app");
        String userSecret = parts[2].contains("-") ? sha1(parts[2].replace("-", "")) : parts[2];
        User user;
        if (kwargs.has("_guid")) {
            user = users.get(kwargs.get("_guid").getAsString());
            if (user == null || !user.secrets.contains(userSecret)) throw new ApiError(401, "wrong user or secret");
        } else {
            user = new User();
            user.guid = newGuid();
            user.displayName = "User " + (users.size() + 1);
            user.secrets.add(userSecret);
            users.put(user.guid, user);
        }
        client.user = user;
        client.game = game;
        JsonObject data = new JsonObject();
        data.add("game", gameRes(game));
        data.add("user", userRes(user, user));
        JsonObject reply = new JsonObject();
        reply.add("response", envelope(200, null, data));
        return reply;
    }

    // ---- requests ----

    /**
     * Answers one request on uri with operation op ("create", "read", "update", "delete") for the
     * signed-in caller. Returns the envelope, or null when nothing here answers that uri and op.
     */
    synchronized JsonObject call(String uri, String op, JsonObject body, Client client) {
        User me = client.user;
        Game game = client.game;
        String[] p = uri.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < p.length; i++) {
            try {
                p[i] = URLDecoder.decode(p[i], "UTF-8");
            } catch (Exception ignored) {
                // keeps the segment as sent
            }
        }
        try {
            if (me == null) throw new ApiError(401, "not signed in");
            JsonObject reply = route(p, op, body, me, game);
            if (reply == null && op.equals("read")) {
                reply = readNested(p, me, game);
            }
            return reply;
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    private JsonObject route(String[] p, String op, JsonObject body, User me, Game game) throws ApiError {
        String path = String.join("/", p);
        boolean read = op.equals("read"), create = op.equals("create"), update = op.equals("update"), delete = op.equals("delete");
        if (read && is(p, "users", "*")) return envelope(200, path, userRes(user(p[1]), me).get("data"));
        if (read && is(p, "users", "*", "for_session")) return envelope(200, path, userRes(user(p[1]), me).get("data"));
        if (update && is(p, "users", "*", "basic")) return setProperties(user(p[1]), body, me);
        if (read && is(p, "users", "authprovider", "*", "*")) return guidFor(p[2], p[3], path);
        if (read && is(p, "users", "*", "games", "*", "authproviders")) return envelope(200, path, identities(user(p[1])));
        if (read && is(p, "users", "*", "followers", "users")) return userList(followers(user(p[1])), body, me, path);
        if (read && is(p, "users", "*", "following", "users")) return userList(new ArrayList<>(user(p[1]).following), body, me, path);
        if ((create || update) && is(p, "users", "pushnotifications")) return pushToken(body, me, create);
        if (create && (is(p, "uploadavatar") || is(p, "uploadActivityImage"))) return upload(body, path);
        if (read && is(p, "batch")) return batch(body, me, game);
        if (read && (is(p, "games", "*") || is(p, "games", "*", "for_session"))) return envelope(200, path, gameRes(game(p[1])).get("data"));
        if (read && is(p, "developers", "*")) return developer(p[1], path);
        if (read && is(p, "games", "*", "activities", "*")) return feed(game(p[1]), p[3], body, me, path);
        if (read && is(p, "activities")) return comments(body, me);
        if (create && is(p, "activities")) return post(body, me, game);
        if (read && is(p, "activities", "*")) return envelope(200, path, activityRes(activity(p[1]), me).get("data"));
        if (read && is(p, "activities", "*", "likes")) return userList(new ArrayList<>(activity(p[1]).likes.keySet()), body, me, path);
        if ((create || delete) && is(p, "activities", "*", "likes")) return like(activity(p[1]), me, create);
        if ((create || delete) && is(p, "following")) return follow(body, me, create);
        if (read && is(p, "notifications")) return notifications(body, me);
        if (read && is(p, "notifications", "counter")) return envelope(200, path, counter(me));
        if (delete && is(p, "notifications", "counter")) return resetCounter(me, path);
        if (update && is(p, "notifications", "*", "basic")) return markRead(p[1], body, me);
        if (read && is(p, "games", "*", "leaderboards")) return boards(game(p[1]), body, me, path);
        if (read && is(p, "games", "*", "leaderboards", "*")) return envelope(200, path, boardRes(game(p[1]), board(p), me).get("data"));
        if (read && (is(p, "games", "*", "leaderboards", "*", "users") || is(p, "games", "*", "leaderboards", "*", "*", "users"))) {
            return scores(game(p[1]), board(p), p.length == 5 ? "users" : p[4] + "/users", body, me, path);
        }
        if (create && is(p, "games", "*", "leaderboards", "*", "progress")) return submit(game(p[1]), board(p), body, me);
        if (create && (is(p, "games", "*", "saves") || is(p, "games", "*", "saves", "*"))) return save(game(p[1]), body, me);
        if (read && is(p, "games", "*", "saves")) return lastSave(game(p[1]), me, path);
        if (create && is(p, "analytics", "collect")) return collect(body);
        if (create && is(p, "trackinstalls")) return install(body, me);
        if (create && is(p, "bundles")) return bundle(body, me);
        if (update && is(p, "bundles", "*")) return openBundle(p[1], path);
        if ((create || update) && is(p, "trackinvites", "*")) return invite(p[1], body, me, create);
        if (create && is(p, "pushnotifications")) return push(body, me);
        if (create && is(p, "resetpassword")) return resetPassword(body);
        if ((update || delete) && is(p, "sessions", "*", "providers", "*")) return identity(p[1], p[3], body, me, update);
        return null;
    }

    /** A read of a nested uri handed out earlier: found in the answer of its nearest parent. */
    private JsonObject readNested(String[] p, User me, Game game) {
        String uri = String.join("/", p);
        for (int k = p.length - 1; k >= 1; k--) {
            try {
                JsonObject parent = route(java.util.Arrays.copyOf(p, k), "read", new JsonObject(), me, game);
                JsonObject found = parent == null ? null : findUri(parent.get("data"), uri);
                if (found != null) return envelope(200, uri, found.get("data"));
            } catch (ApiError ignored) {
                // try the next parent up
            }
        }
        return null;
    }

    // ---- users ----

    private JsonObject setProperties(User u, JsonObject body, User me) throws ApiError {
        if (u != me) throw new ApiError(403, "not your user");
        u.properties = asObject(body.get("properties"));
        return envelope(200, "users/" + u.guid, userRes(u, me).get("data"));
    }

    private JsonObject guidFor(String provider, String id, String path) throws ApiError {
        String guid = identityOwners.get(provider + "/" + id);
        if (guid == null) throw new ApiError(404, "no user with that identity");
        JsonObject data = new JsonObject();
        data.addProperty("guid_user", guid);
        return envelope(200, path, data);
    }

    private JsonObject identities(User u) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : u.identities.entrySet()) data.addProperty(e.getKey(), e.getValue());
        return data;
    }

    private List<String> followers(User u) {
        List<String> list = new ArrayList<>();
        for (User other : users.values()) if (other.following.contains(u.guid)) list.add(other.guid);
        return list;
    }

    private JsonObject userList(List<String> guids, JsonObject body, User me, String path) {
        JsonArray list = new JsonArray();
        for (String guid : page(guids, body, Function.identity())) list.add(userRes(users.get(guid), me));
        return envelope(200, path, list);
    }

    private JsonObject pushToken(JsonObject body, User me, boolean create) throws ApiError {
        if (create) {
            if (str(body, "token", "").isEmpty()) throw new ApiError(400, "no token");
            me.pushToken = str(body, "token", "");
        }
        me.language = str(body, "language", me.language);
        return envelope(create ? 201 : 200, "users/pushnotifications", new JsonObject());
    }

    private JsonObject upload(JsonObject body, String path) throws ApiError {
        String image = str(body, "base64Image", "");
        int comma = image.indexOf(',');
        if (!image.startsWith("data:") || comma < 0) throw new ApiError(400, "not a data uri");
        String mime = image.substring(5, comma).split(";")[0];
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "bad base64");
        }
        String id = newGuid();
        images.put(id, new String[]{mime, Base64.getEncoder().encodeToString(bytes)});
        JsonObject data = new JsonObject();
        data.addProperty("imageURL", baseUrl + "images/" + id);
        return envelope(201, path, data);
    }

    /** Bytes and type of an image by its id (uploaded or a placeholder); the thumbnail is the image itself. */
    synchronized String[] image(String id) {
        return images.get(id.replaceFirst("_thumbnail$", ""));
    }

    private JsonObject batch(JsonObject body, User me, Game game) throws ApiError {
        String pattern = str(body, "pattern", "");
        if (!pattern.contains("*") || !body.has("parameters")) throw new ApiError(400, "pattern and parameters needed");
        JsonArray list = new JsonArray();
        for (JsonElement parameter : body.getAsJsonArray("parameters")) {
            String[] p = pattern.replace("*", parameter.getAsString()).split("/");
            try {
                JsonObject one = route(p, "read", new JsonObject(), me, game);
                if (one != null) list.add(res(one.get("uri").getAsString(), one.get("data")));
            } catch (ApiError ignored) {
                // unknown ones are left out
            }
        }
        return envelope(200, "batch", list);
    }

    /** Adds, changes or removes an identity; "user_info" carries display name and avatar. */
    private JsonObject identity(String guid, String provider, JsonObject body, User me, boolean update) throws ApiError {
        if (!guid.equals(me.guid)) throw new ApiError(403, "not your session");
        if (!update) {
            String id = me.identities.remove(provider);
            if (id == null) throw new ApiError(404, "no such identity");
            identityOwners.remove(provider + "/" + id);
            return envelope(200, "users/" + me.guid, userRes(me, me).get("data"));
        }
        JsonObject info = asObject(body.get("info"));
        if (provider.equals("user_info")) {
            if (!me.secrets.contains(str(info, "token", ""))) throw new ApiError(401, "wrong token");
        } else {
            String id = str(info, "user_id", "");
            if (id.isEmpty()) throw new ApiError(400, "no user_id");
            String owner = identityOwners.get(provider + "/" + id);
            if (owner != null && !owner.equals(me.guid)) {
                // The identity is another user's: that user is sent with a fresh salt and password,
                // whose sha1 the client then signs in with.
                User other = users.get(owner);
                String salt = newGuid(), password = newGuid();
                other.secrets.add(sha1(salt + password));
                JsonObject data = userRes(other, me).getAsJsonObject("data");
                JsonObject userData = data.getAsJsonObject("user").getAsJsonObject("data");
                userData.addProperty("salt", salt);
                userData.addProperty("password", password);
                return envelope(200, "users/" + other.guid, data);
            }
            String old = me.identities.put(provider, id);
            if (old != null) identityOwners.remove(provider + "/" + old);
            identityOwners.put(provider + "/" + id, me.guid);
        }
        if (info.has("display_name") && !isFalse(body, "update_display_name")) me.displayName = str(info, "display_name", me.displayName);
        if (info.has("avatar") && !isFalse(body, "update_avatar")) me.avatar = str(info, "avatar", me.avatar);
        return envelope(200, "users/" + me.guid, userRes(me, me).get("data"));
    }

    private JsonObject developer(String guid, String path) throws ApiError {
        for (Game g : games.values()) {
            if (g.developerGuid.equals(guid)) return envelope(200, path, gameRes(g).getAsJsonObject("data").getAsJsonObject("developer").get("data"));
        }
        throw new ApiError(404, "no such developer");
    }

    private JsonObject resetPassword(JsonObject body) throws ApiError {
        String email = str(body, "email", "");
        for (User u : users.values()) {
            for (String id : u.identities.values()) {
                if (id.equalsIgnoreCase(email)) return envelope(201, "resetpassword", new JsonObject());
            }
        }
        throw new ApiError(404, "no user with that email");
    }

    // ---- activities ----

    private JsonObject feed(Game g, String group, JsonObject body, User me, String path) {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities) {
            // "recent" is the whole feed; another group is the posts tagged with its name.
            if (a.target.equals(g.guid) && (group.equals("recent") || a.tags.contains(group))) list.add(0, a);
        }
        return activityList(list, body, me, path);
    }

    private JsonObject comments(JsonObject body, User me) throws ApiError {
        Activity parent = activity(str(body, "target", ""));
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities) if (a.target.equals(parent.guid)) list.add(0, a);
        return activityList(list, body, me, "activities");
    }

    private JsonObject activityList(List<Activity> newestFirst, JsonObject body, User me, String path) {
        JsonArray list = new JsonArray();
        for (Activity a : page(newestFirst, body, a -> a.guid)) list.add(activityRes(a, me));
        return envelope(200, path, list);
    }

    /** Posts an activity to the game's feed, or a comment when the target is an activity. */
    private JsonObject post(JsonObject body, User me, Game game) throws ApiError {
        String target = str(body, "target", "");
        Activity parent = null;
        if (!target.equals(game.guid)) parent = activity(target);
        JsonObject props = asObject(parseMaybe(body.get("properties")));
        if (str(props, "text", "").isEmpty() && !props.has("image_list")) throw new ApiError(400, "nothing to post");
        Activity a = new Activity();
        a.guid = newGuid();
        a.gameGuid = game.guid;
        a.target = target;
        a.ownerGuid = me.guid;
        a.created = System.currentTimeMillis() / 1000L;
        a.properties = props;
        JsonElement tags = parseMaybe(body.get("tags"));
        if (tags != null && tags.isJsonArray()) for (JsonElement t : tags.getAsJsonArray()) a.tags.add(t.getAsString());
        activities.add(a);
        if (parent != null) notify(parent.ownerGuid, "comment", me.guid, parent.guid);
        return envelope(201, "activities/" + a.guid, activityRes(a, me).get("data"));
    }

    private JsonObject like(Activity a, User me, boolean like) {
        if (like && !a.likes.containsKey(me.guid)) {
            a.likes.put(me.guid, System.currentTimeMillis() / 1000L);
            boolean comment = !games.containsKey(a.target);
            notify(a.ownerGuid, comment ? "like_comment" : "like", me.guid, comment ? a.target : a.guid);
        } else if (!like) {
            a.likes.remove(me.guid);
        }
        return envelope(like ? 201 : 200, "activities/" + a.guid, activityRes(a, me).get("data"));
    }

    // ---- follows and notifications ----

    private JsonObject follow(JsonObject body, User me, boolean follow) throws ApiError {
        User u = user(str(body, "entity", ""));
        if (u == me) throw new ApiError(400, "cannot follow yourself");
        if (follow && me.following.add(u.guid)) notify(u.guid, "follow", me.guid, me.guid);
        if (!follow) me.following.remove(u.guid);
        return envelope(follow ? 201 : 200, "users/" + u.guid, userRes(u, me).get("data"));
    }

    private void notify(String recipient, String type, String origin, String subject) {
        if (recipient.equals(origin)) return;
        Note n = new Note();
        n.id = notes.size() + 1;
        n.guid = newGuid();
        n.recipient = recipient;
        n.type = type;
        n.origin = origin;
        n.subject = subject;
        n.created = System.currentTimeMillis() / 1000L;
        notes.add(n);
    }

    private JsonObject notifications(JsonObject body, User me) {
        List<Note> mine = new ArrayList<>();
        for (Note n : notes) if (n.recipient.equals(me.guid)) mine.add(0, n);
        JsonArray list = new JsonArray();
        for (Note n : page(mine, body, n -> n.guid)) list.add(noteRes(n, me));
        return envelope(200, "notifications", list);
    }

    /** Unread notifications that came after the last counter reset. */
    private int unread(User me) {
        int count = 0;
        for (Note n : notes) if (n.recipient.equals(me.guid) && n.status.equals("0") && n.id > me.counterResetId) count++;
        return count;
    }

    private JsonObject counter(User me) {
        JsonObject data = new JsonObject();
        data.addProperty("unreadNotificationsCounter", unread(me));
        data.addProperty("ts", tick());
        return data;
    }

    private JsonObject resetCounter(User me, String path) {
        me.counterResetId = notes.size();
        return envelope(200, path, counter(me));
    }

    private JsonObject markRead(String guid, JsonObject body, User me) throws ApiError {
        Note note = null;
        for (Note n : notes) if (n.guid.equals(guid)) note = n;
        if (note == null) throw new ApiError(404, "no such notification");
        if (!note.recipient.equals(me.guid)) throw new ApiError(403, "not your notification");
        note.status = str(body, "status", note.status);
        JsonObject data = new JsonObject();
        data.addProperty("unc", unread(me));
        data.addProperty("ts", tick());
        return envelope(200, "notifications/" + guid, data);
    }

    // ---- leaderboards and saves ----

    private JsonObject boards(Game g, JsonObject body, User me, String path) {
        JsonArray list = new JsonArray();
        for (Board b : page(new ArrayList<>(g.boards.values()), body, b -> b.id)) list.add(boardRes(g, b, me));
        return envelope(200, path, list);
    }

    /** Scores best first ("DESC": highest first), with equal values sharing a rank. */
    private List<Map.Entry<String, Integer>> ranked(Board b) {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(b.scores.entrySet());
        Comparator<Map.Entry<String, Integer>> byValue = Map.Entry.comparingByValue();
        list.sort(b.direction.equals("DESC") ? byValue.reversed() : byValue);
        return list;
    }

    private int rank(Board b, String guid) {
        int rank = 0, place = 0;
        Integer last = null;
        for (Map.Entry<String, Integer> e : ranked(b)) {
            place++;
            if (!e.getValue().equals(last)) rank = place;
            last = e.getValue();
            if (e.getKey().equals(guid)) return rank;
        }
        return 0;
    }

    private JsonObject scores(Game g, Board b, String which, JsonObject body, User me, String path) throws ApiError {
        if (!which.equals("users") && !which.equals("following/users") && !which.equals("others/users")) throw new ApiError(404, "no such score list");
        List<String> guids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked(b)) {
            boolean followed = me.following.contains(e.getKey());
            if (which.equals("users") || which.equals("following/users") && followed
                    || which.equals("others/users") && !followed && !e.getKey().equals(me.guid)) guids.add(e.getKey());
        }
        JsonArray list = new JsonArray();
        for (String guid : page(guids, body, Function.identity())) list.add(scoreRes(g, b, guid, me));
        return envelope(200, path, list);
    }

    private JsonObject submit(Game g, Board b, JsonObject body, User me) throws ApiError {
        if (!body.has("score")) throw new ApiError(400, "no score");
        int score = body.get("score").getAsInt();
        Integer best = b.scores.get(me.guid);
        if (best == null || (b.direction.equals("DESC") ? score > best : score < best)) b.scores.put(me.guid, score);
        JsonObject data = new JsonObject();
        data.addProperty("rank", rank(b, me.guid));
        data.addProperty("value", b.scores.get(me.guid));
        return envelope(201, "games/" + g.guid + "/leaderboards/" + b.id + "/users/" + me.guid, data);
    }

    private JsonObject save(Game g, JsonObject body, User me) {
        me.lastSave.put(g.guid, str(body, "data", ""));
        return lastSaveEnvelope(201, g, me, "games/" + g.guid + "/saves");
    }

    private JsonObject lastSave(Game g, User me, String path) {
        return lastSaveEnvelope(200, g, me, path);
    }

    private JsonObject lastSaveEnvelope(int code, Game g, User me, String path) {
        JsonObject data = new JsonObject();
        if (me.lastSave.containsKey(g.guid)) data.addProperty("data", me.lastSave.get(g.guid));
        return envelope(code, path, data);
    }

    // ---- analytics, installs, referrals, invites, pushes ----

    private JsonObject collect(JsonObject body) throws ApiError {
        if (!body.has("e") || !body.get("e").isJsonArray()) throw new ApiError(400, "no events");
        for (JsonElement e : body.getAsJsonArray("e")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.add("b", body.get("b"));
            events.add(event);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", body.getAsJsonArray("e").size());
        return envelope(200, "analytics/collect", data);
    }

    /** Remembers the install; a known bundle token inside the referrer comes back as the token. */
    private JsonObject install(JsonObject body, User me) {
        JsonObject install = body.deepCopy();
        install.remove("headers");
        install.addProperty("user", me.guid);
        installs.add(install);
        String referrer = str(body, "referrer", "");
        String token = "";
        for (String t : bundles.keySet()) if (referrer.contains(t)) token = t;
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return envelope(201, "trackinstalls", data);
    }

    private JsonObject bundle(JsonObject body, User me) {
        JsonObject referral = body.deepCopy();
        referral.remove("headers");
        String token = newGuid();
        bundles.put(token, referral);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("url", baseUrl + "bundles/" + token);
        return envelope(201, "bundles/" + token, data);
    }

    private JsonObject openBundle(String token, String path) throws ApiError {
        JsonObject referral = bundles.get(token);
        if (referral == null) throw new ApiError(404, "no such bundle");
        return envelope(200, path, referral.deepCopy());
    }

    private JsonObject invite(String provider, JsonObject body, User me, boolean sent) {
        JsonObject invite = body.deepCopy();
        invite.remove("headers");
        invite.addProperty("provider", provider);
        invite.addProperty("user", me.guid);
        invite.addProperty("direction", sent ? "sent" : "received");
        invites.add(invite);
        return envelope(sent ? 201 : 200, "trackinvites/" + provider, new JsonObject());
    }

    private JsonObject push(JsonObject body, User me) {
        JsonObject push = body.deepCopy();
        push.remove("headers");
        push.addProperty("sender", me.guid);
        pushes.add(push);
        return envelope(201, "pushnotifications", new JsonObject());
    }

    // ---- resources, in the shapes resources/ and resources/entities/ parse ----

    private JsonObject userRes(User u, User viewer) {
        String uri = "users/" + u.guid;
        JsonObject user = new JsonObject();
        user.addProperty("guid", u.guid);
        user.addProperty("display_name", u.displayName);
        // A user without an avatar of their own gets the default avatar's address: the SDK's views
        // load every user's avatar and take no empty address.
        user.addProperty("avatar", u.avatar.isEmpty() ? baseUrl + "images/default-avatar" : u.avatar);
        user.add("properties", u.properties.deepCopy());
        JsonObject status = new JsonObject();
        status.addProperty("isFollowing", viewer.following.contains(u.guid));
        status.addProperty("isFollower", u.following.contains(viewer.guid));
        JsonObject summary = new JsonObject();
        summary.addProperty("numberOfFollowers", followers(u).size());
        summary.addProperty("numberOfFollowed", u.following.size());
        summary.addProperty("numberOfUsersFollowed", u.following.size());
        summary.addProperty("numberOfCausesFollowed", 0);
        summary.addProperty("numberOfCharitiesFollowed", 0);
        summary.addProperty("numberOfDevelopersFollowed", 0);
        summary.addProperty("numberOfGamesFollowed", 0);
        JsonObject data = new JsonObject();
        data.add("user", wrap(user));
        data.add("relationshipStatus", res(uri + "/relationship", status));
        data.add("relationshipsSummary", res(uri + "/relationships", summary));
        data.add("authProviders", res(uri + "/authproviders", identities(u)));
        return res(uri, data);
    }

    private JsonObject gameRes(Game g) {
        String uri = "games/" + g.guid;
        JsonObject game = new JsonObject();
        game.addProperty("guid", g.guid);
        game.addProperty("display_name", g.name);
        game.addProperty("avatar", "");
        game.add("properties", g.properties.deepCopy());
        JsonObject developer = new JsonObject();
        developer.addProperty("guid", g.developerGuid);
        developer.addProperty("display_name", g.developerName);
        developer.addProperty("avatar", "");
        developer.add("properties", new JsonObject());
        JsonObject status = new JsonObject();
        status.addProperty("isFollowing", false);
        status.addProperty("isFollower", false);
        JsonObject push = new JsonObject();
        push.addProperty("enabled", g.pushSenderId != null);
        push.addProperty("sender_id", g.pushSenderId == null ? "" : g.pushSenderId);
        JsonObject data = new JsonObject();
        data.add("game", wrap(game));
        data.add("relationshipStatus", res(uri + "/relationship", status));
        data.add("developer", res("developers/" + g.developerGuid, wrap(developer)));
        data.add("pushNotificationsSummary", res(uri + "/pushnotifications", push));
        data.add("inviteProviders", res(uri + "/inviteproviders", g.inviteProviders.deepCopy()));
        return res(uri, data);
    }

    private JsonObject activityRes(Activity a, User viewer) {
        String uri = "activities/" + a.guid;
        JsonObject activity = new JsonObject();
        activity.addProperty("guid", a.guid);
        activity.addProperty("created_date", a.created);
        activity.addProperty("featured", false);
        activity.add("properties", a.properties.deepCopy());
        JsonObject relations = new JsonObject();
        relations.add("owner", userRes(users.get(a.ownerGuid), viewer));
        JsonObject likes = new JsonObject();
        likes.addProperty("numberOfLikes", a.likes.size());
        JsonObject likeStatus = new JsonObject();
        likeStatus.addProperty("isLiked", a.likes.containsKey(viewer.guid));
        likeStatus.addProperty("date", a.likes.containsKey(viewer.guid) ? a.likes.get(viewer.guid) : 0L);
        int count = 0;
        for (Activity c : activities) if (c.target.equals(a.guid)) count++;
        JsonObject comments = new JsonObject();
        comments.addProperty("numberOfComments", count);
        JsonObject data = new JsonObject();
        data.add("activity", wrap(activity));
        data.add("relations", wrap(relations));
        data.add("likesCount", res(uri + "/likescount", likes));
        data.add("likeStatus", res(uri + "/likestatus", likeStatus));
        data.add("commentsCount", res(uri + "/commentscount", comments));
        return res(uri, data);
    }

    private JsonObject noteRes(Note n, User viewer) {
        JsonObject note = new JsonObject();
        note.addProperty("guid", n.guid);
        note.addProperty("id", n.id);
        note.addProperty("created_date", n.created);
        note.addProperty("status", n.status);
        note.addProperty("type", n.type);
        JsonObject relations = new JsonObject();
        relations.add("origin", userRes(users.get(n.origin), viewer));
        relations.add("subject", users.containsKey(n.subject) ? userRes(users.get(n.subject), viewer) : activityRes(activity(n.subject, null), viewer));
        JsonObject data = new JsonObject();
        data.add("notification", wrap(note));
        data.add("relations", wrap(relations));
        return res("notifications/" + n.guid, data);
    }

    private JsonObject boardRes(Game g, Board b, User viewer) {
        String uri = "games/" + g.guid + "/leaderboards/" + b.id;
        JsonObject meta = new JsonObject();
        meta.addProperty("dev_id_string", b.id);
        meta.addProperty("name", b.name);
        meta.addProperty("units", b.units);
        meta.addProperty("direction", b.direction);
        meta.addProperty("format", b.format);
        meta.addProperty("published", "1");
        JsonObject data = new JsonObject();
        data.add("leaderboard", res(uri + "/metadata", meta));
        data.add("myScore", b.scores.containsKey(viewer.guid) ? scoreRes(g, b, viewer.guid, viewer) : res(uri + "/users/" + viewer.guid, JsonNull.INSTANCE));
        return res(uri, data);
    }

    private JsonObject scoreRes(Game g, Board b, String guid, User viewer) {
        JsonObject score = new JsonObject();
        score.add("user", userRes(users.get(guid), viewer));
        score.addProperty("value", b.scores.get(guid));
        score.addProperty("rank", rank(b, guid));
        return res("games/" + g.guid + "/leaderboards/" + b.id + "/users/" + guid, score);
    }

    // ---- lookups ----

    private User user(String guid) throws ApiError {
        User u = users.get(guid);
        if (u == null) throw new ApiError(404, "no such user");
        return u;
    }

    private Game game(String guid) throws ApiError {
        Game g = games.get(guid);
        if (g == null) throw new ApiError(404, "no such game");
        return g;
    }

    private Board board(String[] p) throws ApiError {
        Board b = game(p[1]).boards.get(p[3]);
        if (b == null) throw new ApiError(404, "no such leaderboard");
        return b;
    }

    private Activity activity(String guid) throws ApiError {
        Activity a = activity(guid, null);
        if (a == null) throw new ApiError(404, "no such activity");
        return a;
    }

    private Activity activity(String guid, Activity none) {
        for (Activity a : activities) if (a.guid.equals(guid)) return a;
        return none;
    }

    // ---- helpers ----

    /**
     * A page of a newest-first list: "limit" as [offset, count] or a count, or "count" items
     * next to the "afterID" (newer) or "beforeID" (older) anchor.
     */
    static <T> List<T> page(List<T> list, JsonObject body, Function<T, String> id) {
        JsonElement limit = body.get("limit");
        if (limit != null && limit.isJsonArray()) {
            int offset = limit.getAsJsonArray().get(0).getAsInt();
            return slice(list, offset, offset + limit.getAsJsonArray().get(1).getAsInt());
        }
        if (limit != null && limit.isJsonPrimitive()) return slice(list, 0, limit.getAsInt());
        int count = body.has("count") ? body.get("count").getAsInt() : list.size();
        String anchor = body.has("afterID") ? body.get("afterID").getAsString() : body.has("beforeID") ? body.get("beforeID").getAsString() : null;
        if (anchor == null) return list;
        int at = -1;
        for (int i = 0; i < list.size(); i++) if (id.apply(list.get(i)).equals(anchor)) at = i;
        if (at < 0) return Collections.emptyList();
        return body.has("afterID") ? slice(list, at - count, at) : slice(list, at + 1, at + 1 + count);
    }

    private static <T> List<T> slice(List<T> list, int from, int to) {
        from = Math.max(0, Math.min(from, list.size()));
        return new ArrayList<>(list.subList(from, Math.max(from, Math.min(to, list.size()))));
    }

    private static boolean is(String[] p, String... pattern) {
        if (p.length != pattern.length) return false;
        for (int i = 0; i < p.length; i++) if (!pattern[i].equals("*") && !pattern[i].equals(p[i])) return false;
        return true;
    }

    private static JsonObject findUri(JsonElement tree, String uri) {
        if (tree == null) return null;
        if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                JsonObject found = findUri(e, uri);
                if (found != null) return found;
            }
        } else if (tree.isJsonObject()) {
            JsonObject o = tree.getAsJsonObject();
            if (o.has("uri") && o.get("uri").isJsonPrimitive() && o.get("uri").getAsString().equals(uri)) return o;
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonObject found = findUri(e.getValue(), uri);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JsonObject envelope(int code, String uri, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        if (uri != null) o.addProperty("uri", uri);
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("errorCode", code);
        data.addProperty("errorMsg", message);
        return envelope(code, null, data);
    }

    private static JsonObject res(String uri, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("uri", uri);
        o.add("data", data);
        return o;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** Some bodies carry JSON objects or arrays as strings; those are parsed here. */
    private static JsonElement parseMaybe(JsonElement e) {
        if (e != null && e.isJsonPrimitive()) {
            try {
                return JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ignored) {
                return null;
            }
        }
        return e;
    }

    private static JsonObject asObject(JsonElement e) {
        e = parseMaybe(e);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static boolean isFalse(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsBoolean();
    }

    private long tick() {
        lastTick = Math.max(lastTick + 1, System.currentTimeMillis());
        return lastTick;
    }

    static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Lowercase hex SHA-1 of the UTF-8 text, as the client computes it. */
    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
