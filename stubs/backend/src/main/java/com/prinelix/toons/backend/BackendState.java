/*
 * Backend replacement (stubs/backend): the server's state, in memory, seeded from backend-data.json (users, titles with
 * their episodes, feed tabs and modules, coin plans, comments, settings). Sessions, the library, likes, follows,
 * comments, reviews, reports, wallets, unlocks and orders change here, and later reads see the change.
 */
package com.prinelix.toons.backend;

import static com.prinelix.toons.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinelix.toons.backend.BackendServer.Reply;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendState {

    final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> titles = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JsonObject> installs = new LinkedHashMap<>();
    final List<JsonElement> events = new ArrayList<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, String> guests = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, Set<String>>> sets = new HashMap<>();
    private final Map<String, List<JsonObject>> ledger = new HashMap<>();
    private long seq;

    private BackendState(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) users.put(str(e, "uid"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("titles")) titles.put(str(e, "comic_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("comments")) comments.add(withOid(e.getAsJsonObject()));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("library").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) set("library", e.getKey()).add(id.getAsString());
        }
    }

    /** A fresh state from the data file that ships with the server. */
    public static BackendState seeded() {
        try (Reader r = new InputStreamReader(BackendState.class.getResourceAsStream("/backend-data.json"),
                StandardCharsets.UTF_8)) {
            return new BackendState(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonElement o, String name) {
        String s = str(o, name);
        return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    String newId(String prefix) {
        return prefix + "_" + (++seq);
    }

    /** A named set per user: library, likes, follows, blocks, unlocked, read, not_interested. */
    Set<String> set(String name, String uid) {
        return sets.computeIfAbsent(name, k -> new HashMap<>()).computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    JsonObject config(String name) {
        return data.getAsJsonObject("configs").getAsJsonObject(name).deepCopy();
    }

    // ---- devices, users and sessions

    String issueDeviceToken(String device) {
        String token = UUID.randomUUID().toString();
        deviceTokens.put(token, device);
        return token;
    }

    String deviceOf(String token) {
        return token == null ? null : deviceTokens.get(token);
    }

    String guestOf(String device) {
        return guests.get(device);
    }

    /** The device's guest user, made on its first registration. */
    JsonObject registerDevice(String device, JsonObject fields) {
        String uid = guests.get(device);
        if (uid != null) return user(uid);
        JsonObject user = createUser(fields);
        user.addProperty("type", "guest");
        guests.put(device, str(user, "uid"));
        return user;
    }

    JsonObject createUser(JsonObject fields) {
        JsonObject user = new JsonObject();
        for (String f : new String[] {"fullname", "email", "phone_number", "gender", "dob", "language", "password"}) {
            if (fields.has(f) && !fields.get(f).isJsonNull()) user.add(f, fields.get(f));
        }
        String uid = newId("u");
        user.addProperty("uid", uid);
        user.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        user.addProperty("image_url", "/files/img/user/" + uid + ".png");
        // The profile's cover (UserModel's conver_image_url): a default one until the user chooses another.
        user.addProperty("conver_image_url", "/files/img/user_cover/" + uid + ".png");
        user.addProperty("coins", 0);
        users.put(uid, user);
        return user;
    }

    JsonObject user(String uid) {
        JsonObject user = uid == null ? null : users.get(uid);
        if (user == null) throw Reply.error(404, "unknown user " + uid);
        return user;
    }

    JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (value.equalsIgnoreCase(str(u, field))) return u;
        }
        return null;
    }

    /** A new session for the user: its token goes back as UserModel.access_token. */
    String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(user, "uid"));
        return token;
    }

    String uidOfToken(String token) {
        return sessions.get(token);
    }

    /** The user as UserModel: without the password, with stats from follows and the library. */
    JsonObject profile(JsonObject user, JsonObject viewer) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        String uid = str(user, "uid");
        int followers = 0;
        for (Map.Entry<String, Set<String>> e : sets.getOrDefault("follows", Map.of()).entrySet()) {
            if (e.getValue().contains(uid)) followers++;
        }
        int shows = 0;
        for (JsonObject t : titles.values()) if (uid.equals(str(t, "created_by"))) shows++;
        p.add("stats", obj("subscriber_count", followers, "subscription_count", set("follows", uid).size(),
                "library_count", set("library", uid).size(), "number_of_shows", shows, "entity_type", "user", "entity_id", uid));
        p.addProperty("is_self", viewer != null && uid.equals(str(viewer, "uid")));
        p.addProperty("is_subscribed", viewer != null && set("follows", str(viewer, "uid")).contains(uid));
        p.addProperty("is_blocked", viewer != null && set("blocks", str(viewer, "uid")).contains(uid));
        return p;
    }

    // ---- titles and episodes

    JsonObject title(String id) {
        JsonObject t = id == null ? null : titles.get(id);
        if (t == null) throw Reply.error(404, "unknown comic " + id);
        return t;
    }

    List<JsonObject> episodes(JsonObject title) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : title.getAsJsonArray("episodes")) list.add(e.getAsJsonObject());
        return list;
    }

    /** The title that holds this episode, or 404. */
    JsonObject titleOfEpisode(String episodeId) {
        for (JsonObject t : titles.values()) {
            for (JsonObject e : episodes(t)) if (str(e, "chapter_id").equals(episodeId)) return t;
        }
        throw Reply.error(404, "unknown episode " + episodeId);
    }

    boolean locked(JsonObject ep, JsonObject user) {
        return num(ep, "coins_to_unlock") > 0 && (user == null || !set("unlocked", str(user, "uid")).contains(str(ep, "chapter_id")));
    }

    /** The title as BookModel, with its stats and the viewer's library and like state. */
    JsonObject book(JsonObject title, JsonObject viewer) {
        JsonObject b = title.deepCopy();
        b.remove("episodes");
        String id = str(title, "comic_id");
        List<JsonObject> eps = episodes(title);
        b.addProperty("chapter_count", eps.size());
        if (!eps.isEmpty()) b.addProperty("first_chapter_id", str(eps.get(0), "chapter_id"));
        int unlocked = 0;
        boolean free = false;
        for (JsonObject ep : eps) {
            if (!locked(ep, viewer)) unlocked++;
            if (num(ep, "coins_to_unlock") == 0) free = true;
        }
        b.addProperty("unlocked_episodes_count", unlocked);
        b.addProperty("is_free_ep_avail", free);
        String viewerId = viewer == null ? "" : str(viewer, "uid");
        b.addProperty("is_subscribed", set("library", viewerId).contains(id));
        JsonObject stats = title.has("stats") ? title.getAsJsonObject("stats").deepCopy() : new JsonObject();
        int likes = 0, subscribers = 0;
        for (Set<String> s : sets.getOrDefault("likes", Map.of()).values()) if (s.contains(id)) likes++;
        for (Set<String> s : sets.getOrDefault("library", Map.of()).values()) if (s.contains(id)) subscribers++;
        stats.addProperty("like_count", num(stats, "like_count") + likes);
        stats.addProperty("subscriber_count", subscribers);
        stats.addProperty("is_liked", set("likes", viewerId).contains(id));
        int comments = 0, ratings = 0;
        double ratingSum = 0;
        for (JsonObject c : this.comments) {
            if (!id.equals(str(c, "comic_id"))) continue;
            comments++;
            if (num(c, "user_rating") > 0) {
                ratings++;
                ratingSum += c.get("user_rating").getAsDouble();
            }
        }
        stats.addProperty("comment_count", comments);
        stats.addProperty("rating_count", ratings);
        stats.addProperty("avg_rating", ratings == 0 ? 0 : ratingSum / ratings);
        b.add("stats", stats);
        JsonObject creator = users.get(str(title, "created_by"));
        if (creator != null) {
            b.add("author_info", obj("uid", str(creator, "uid"), "fullname", str(creator, "fullname"),
                    "image_url", str(creator, "image_url"), "is_subscribed", set("follows", viewerId).contains(str(creator, "uid"))));
        }
        return b;
    }

    /** An episode as ChapterModel: lock and read state for the viewer, and the URLs of its content on this server. */
    JsonObject chapter(JsonObject title, JsonObject ep, JsonObject viewer) {
        JsonObject c = ep.deepCopy();
        String id = str(ep, "chapter_id"), titleId = str(title, "comic_id");
        c.remove("text");
        c.addProperty("comic_id", titleId);
        c.addProperty("comic_title", str(title, "comic_title"));
        c.addProperty("image_url", str(title, "image_url"));
        c.addProperty("is_locked", locked(ep, viewer));
        c.addProperty("is_read", viewer != null && set("read", str(viewer, "uid")).contains(id));
        String kind = str(title, "comic_type");
        if ("novel".equals(kind)) {
            c.addProperty("text_file_url", "/files/text/" + titleId + "/" + id + ".html");
        } else if ("comic".equals(kind)) {
            c.add("img_meta", obj("b_url", "/files/img/page/" + id + "/", "ext", "png", "cnt", 3, "h", 1200, "w", 800));
        } else {
            c.addProperty("reel".equals(str(ep, "type")) ? "video_url" : "file_url", "/files/media/" + id + ".wav");
        }
        return c;
    }

    /** Titles whose name, description, category or tags hold the query, case aside. */
    List<JsonObject> search(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (q.isEmpty()) return found;
        for (JsonObject t : titles.values()) {
            String text = (str(t, "comic_title") + " " + str(t, "description") + " " + str(t, "category_name") + " "
                    + t.get("tags")).toLowerCase(Locale.ROOT);
            if (text.contains(q)) found.add(t);
        }
        return found;
    }

    /** Other titles of the same kind first, then the rest; not the given one, nor any the user marked not interested. */
    List<JsonObject> similar(String titleId, JsonObject viewer) {
        JsonObject title = titleId == null ? null : titles.get(titleId);
        String kind = title == null ? null : str(title, "comic_type");
        Set<String> hidden = viewer == null ? Set.of() : set("not_interested", str(viewer, "uid"));
        List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
        for (JsonObject t : titles.values()) {
            String id = str(t, "comic_id");
            if (id.equals(titleId) || hidden.contains(id)) continue;
            (kind != null && kind.equals(str(t, "comic_type")) ? same : other).add(t);
        }
        same.addAll(other);
        return same;
    }

    // ---- wallet

    int balance(JsonObject user) {
        return num(user, "coins");
    }

    /** Adds coins and records the purchase or reward. */
    void credit(JsonObject user, int coins, String what) {
        user.addProperty("coins", balance(user) + coins);
        ledger.computeIfAbsent("purchase:" + str(user, "uid"), k -> new ArrayList<>()).add(0, obj("plan_display_name", what,
                "coins_credited", String.valueOf(coins), "create_time", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    List<JsonObject> ledger(String kind, JsonObject user) {
        return ledger.computeIfAbsent(kind + ":" + str(user, "uid"), k -> new ArrayList<>());
    }

    /** The next count locked episodes of a title, in order. */
    List<JsonObject> nextLocked(JsonObject title, JsonObject user, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ep : episodes(title)) if (list.size() < count && locked(ep, user)) list.add(ep);
        return list;
    }

    static int cost(List<JsonObject> episodes) {
        int sum = 0;
        for (JsonObject ep : episodes) sum += num(ep, "coins_to_unlock");
        return sum;
    }

    /**
     * Unlocks the next count locked episodes of a title with the user's coins. Refuses (status 0) when there is
     * nothing to unlock or the coins don't suffice; on success the result carries the index of the first one unlocked.
     */
    JsonObject unlock(JsonObject user, String titleId, int count) {
        JsonObject title = title(titleId);
        List<JsonObject> eps = nextLocked(title, user, Math.max(count, 1));
        int cost = cost(eps);
        if (eps.isEmpty()) return obj("status", 0, "message", "Nothing left to unlock");
        if (cost > balance(user)) {
            return obj("status", 0, "message", "Not enough coins: " + cost + " needed, " + balance(user) + " in the wallet");
        }
        user.addProperty("coins", balance(user) - cost);
        for (JsonObject ep : eps) {
            set("unlocked", str(user, "uid")).add(str(ep, "chapter_id"));
            ledger("usage", user).add(0, obj("seq_number", str(ep, "natural_sequence_number"),
                    "entity_title", str(title, "comic_title"), "entity_image_url", str(title, "image_url"),
                    "create_time", String.valueOf(System.currentTimeMillis() / 1000), "coins_debited", str(ep, "coins_to_unlock")));
        }
        return obj("status", 1, "message", "Unlocked " + eps.size() + " episode(s) for " + cost + " coins",
                "comic_id", titleId, "episodes_cost", cost, "play_index", episodes(title).indexOf(eps.get(0)));
    }

    // ---- orders

    /** A new unpaid order for a plan of the data file (coins, subscription or one-time pack). */
    JsonObject createOrder(JsonObject user, String planId, double amount) {
        JsonObject plan = plan(planId);
        String id = newId("order");
        JsonObject order = obj("order_id", id, "uid", str(user, "uid"), "plan_id", planId, "amount", amount,
                "coins", num(plan, "coins_offered") + num(plan, "bonus_coins"), "state", "PENDING",
                "txnToken", UUID.randomUUID().toString());
        orders.put(id, order);
        return order;
    }

    JsonObject plan(String planId) {
        for (String list : new String[] {"coin_plans", "subscription_plans", "one_time_purchase_plans"}) {
            for (JsonElement p : data.getAsJsonArray(list)) {
                if (String.valueOf(num(p, "id")).equals(planId) || String.valueOf(planId).equals(str(p, "product_id"))) {
                    return p.getAsJsonObject();
                }
            }
        }
        throw Reply.error(404, "unknown plan " + planId);
    }

    JsonObject order(String orderId) {
        JsonObject order = orderId == null ? null : orders.get(orderId);
        if (order == null) throw Reply.error(404, "unknown order " + orderId);
        return order;
    }

    /**
     * Marks an order paid and credits its coins once. No payment service is reached from here, so nothing in the server
     * calls this: only a test's own call does.
     */
    public void markPaid(String orderId) {
        JsonObject order = order(orderId);
        if ("SUCCESS".equals(str(order, "state"))) return;
        order.addProperty("state", "SUCCESS");
        credit(user(str(order, "uid")), num(order, "coins"), str(plan(str(order, "plan_id")), "title"));
    }

    // ---- comments and reviews

    JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (id.equals(str(c, "comment_id"))) return c;
            for (JsonElement r : replies(c)) if (id.equals(str(r, "comment_id"))) return r.getAsJsonObject();
        }
        throw Reply.error(404, "unknown comment " + id);
    }

    /** The app reads a comment's id from _id's "$oid" (CommentModel.getCommentId); comment_id is its objId. */
    static JsonObject withOid(JsonObject c) {
        JsonObject id = new JsonObject();
        id.addProperty("$oid", str(c, "comment_id"));
        c.add("_id", id);
        for (JsonElement r : replies(c)) withOid(r.getAsJsonObject());
        return c;
    }

    static JsonArray replies(JsonObject c) {
        if (!c.has("comments") || c.get("comments").isJsonNull()) c.add("comments", new JsonArray());
        return c.getAsJsonArray("comments");
    }
}
