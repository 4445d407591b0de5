/*
 * Backend replacement (stubs/backend): the handlers of the app's own API, the paths of app/network/ContentApiService
 * and ApiService under the app's API base. Each reads and changes BackendState; JSON names are those of the app's
 * models (@SerializedName / @c_2 / @JsonKey).
 */
package com.prinelix.toons.backend;

import static com.prinelix.toons.backend.BackendServer.nextPtr;
import static com.prinelix.toons.backend.BackendServer.obj;
import static com.prinelix.toons.backend.BackendServer.ok;
import static com.prinelix.toons.backend.BackendServer.slice;
import static com.prinelix.toons.backend.BackendState.num;
import static com.prinelix.toons.backend.BackendState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinelix.toons.backend.BackendServer.Reply;
import com.prinelix.toons.backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AppRoutes {

    static final int PAGE = 10, EPISODE_PAGE = 20;

    private final BackendState st;

    private AppRoutes(BackendState st) {
        this.st = st;
    }

    static void register(BackendServer s) {
        AppRoutes a = new AppRoutes(s.state);
        a.session(s);
        a.user(s);
        a.feeds(s);
        a.content(s);
        a.social(s);
        a.wallet(s);
        a.payment(s);
        a.rewards(s);
    }

    // ---- device, session and account

    private void session(BackendServer s) {
        s.openRoute("GET", "user_api/user.get_authentication_token", r -> {
            String key = r.header("client-secret-key"), device = r.header("device-id");
            if (key == null || key.isEmpty()) throw Reply.error(400, "missing client-secret-key");
            String token = st.issueDeviceToken(device == null || device.isEmpty() ? st.newId("device") : device);
            return obj("result", List.of(obj("authentication_info", obj("auth_token", token))));
        });
        s.route("POST", "user_api/devices.register", r -> {
            String device = r.b("device_id") != null ? r.b("device_id") : r.device();
            boolean known = st.guestOf(device) != null;
            JsonObject user = st.registerDevice(device, r.body());
            String push = r.b("firebase_registration_token");
            if (push != null && !push.isEmpty()) user.addProperty("firebase_registration_token", push);
            JsonObject p = st.profile(user, user);
            for (String f : new String[] {"fullname", "language", "gender", "dob"}) if (!p.has(f)) p.addProperty(f, "");
            p.addProperty("show_onb_screen", !user.has("onboarded"));
            p.addProperty("created", known ? 0 : 1);
            return obj("status", 1, "message", "success", "result", List.of(p), "is_reinstalled", known ? 1 : 0);
        });
        s.route("POST", "user_api/user.login", r -> login(r, r.body()));
        s.route("POST", "user_api/user.email_login", r -> login(r, r.body()));
        s.route("POST", "user_api/user.register", r -> {
            String email = r.b("email"), password = r.b("password");
            if (email == null || password == null || password.isEmpty()) throw Reply.error(400, "email and password are needed");
            if (st.userBy("email", email) != null) throw Reply.error(409, "An account with this email already exists");
            JsonObject user = st.createUser(r.body());
            user.addProperty("login_type", "email");
            return signedIn(user, true);
        });
        s.route("GET", "user_api/user.verify", r -> {
            JsonObject user = st.userBy("email", r.q("email"));
            return obj("email", r.q("email"), "user_exists", user != null, "message", user != null ? "exists" : "available",
                    "user_details", user == null ? null : obj("uid", str(user, "uid"), "fullname", str(user, "fullname"),
                            "login_type", user.has("login_type") ? str(user, "login_type") : "email"));
        });
        s.route("POST", "user_api/user.password_reset_email", r -> {
            JsonObject user = st.userBy("email", r.b("email"));
            if (user == null) throw Reply.error(404, "No account with this email");
            String token = java.util.UUID.randomUUID().toString();
            user.addProperty("reset_token", token);
            // The token only goes to standard output here; nothing is mailed, though the reply
            // says a link was sent.
            System.out.println("password reset token for " + r.b("email") + ": " + token);
            return obj("status", 1, "message", "A reset link was sent to " + r.b("email"));
        });
        s.route("POST", "user_api/user.change_password", r -> {
            // The reset link's token names the account (the app's request carries the confirmation under "email").
            String token = r.b("token"), password = r.b("password");
            JsonObject user = st.userBy("reset_token", token);
            if (user == null) throw Reply.error(400, "The reset link is not valid");
            if (password == null || password.isEmpty()) throw Reply.error(400, "A new password is needed");
            user.addProperty("password", password);
            user.remove("reset_token");
            return obj("status", 1, "message", "Password changed", "email", str(user, "email"));
        });
        s.route("GET", "user_api/user.send_otp", r -> {
            String phone = r.q("phone_number");
            if (phone == null) throw Reply.error(400, "phone_number is needed");
            String otp = String.valueOf(100000 + (int) (Math.random() * 900000));
            st.otps.put(phone, otp);
            // The code only goes to standard output here; no message reaches the phone, though the
            // reply says it was sent.
            System.out.println("OTP for " + r.q("country_code") + " " + phone + ": " + otp);
            return obj("status", 1, "message", "OTP sent");
        });
        s.route("POST", "user_api/user.verify_otp", r -> {
            String phone = r.b("phone_number"), otp = r.b("otp");
            boolean match = otp != null && otp.equals(st.otps.get(phone));
            if (match) st.otps.put(phone, "verified");
            return obj("status", match ? 1 : 0, "message", match ? "verified" : "The OTP is not correct");
        });
        // Bureau's silent mobile check reaches a carrier: a sign-in service that is not rebuilt; it never verifies.
        s.openRoute("GET", "v2/auth/discover", r -> obj("supported", false));
        s.openRoute("GET", "v2/auth/initiate", r -> Reply.error(404, "silent verification is not available"));
        s.route("GET", "user_api/user.redirect", r -> obj("status", 0));
    }

    /**
     * user.login: a password signs in that email's account; "direct" the guest user of this device; other types the
     * account of that email or OTP-verified phone number, made on first sign-in.
     */
    private Object login(Req r, JsonObject body) {
        // A social sign-in sends its kind under type, with login_type and password empty.
        String type = r.b("login_type") != null && !r.b("login_type").isEmpty() ? r.b("login_type") : r.b("type");
        String email = r.b("email"), phone = r.b("phone_number"), password = r.b("password");
        JsonObject user;
        if (password != null && !password.isEmpty()) {
            user = st.userBy("email", email);
            if (user == null || !password.equals(str(user, "password"))) throw Reply.error(400, "Wrong email or password");
        } else if ("direct".equals(type) || type == null) {
            String uid = r.header("uid");
            String guest = st.guestOf(r.device());
            if (uid != null && !uid.isEmpty() && !uid.equals(guest)) throw Reply.error(403, "this device does not hold " + uid);
            user = st.user(guest);
        } else {
            if (email == null && phone != null && !"verified".equals(st.otps.get(phone))) throw Reply.error(400, "The phone number is not verified");
            user = email != null ? st.userBy("email", email) : st.userBy("phone_number", phone);
            if (user == null) {
                if (email == null && phone == null) throw Reply.error(400, "email or phone_number is needed");
                user = st.createUser(body);
                if (r.b("display_name") != null && !user.has("fullname")) user.addProperty("fullname", r.b("display_name"));
                user.addProperty("login_type", type);
                return signedIn(user, true);
            }
        }
        return signedIn(user, false);
    }

    private JsonObject signedIn(JsonObject user, boolean created) {
        JsonObject p = st.profile(user, user);
        p.addProperty("access_token", st.signIn(user));
        return obj("status", 1, "message", "success", "result", List.of(obj("created", created ? 1 : 0, "user_info", p)),
                "created", created ? 1 : 0, "user_info", p);
    }

    // ---- user, profile, actions and settings

    private void user(BackendServer s) {
        s.route("GET", "user_api/get_config", r -> obj("config", st.config("auth_config")));
        s.route("GET", "user_api/user.login_states", r -> st.config("login_states"));
        s.route("GET", "user_api/user.onb_states", r -> {
            JsonObject states = st.config("onb_states");
            // A device whose install came with a deep link (from an ad) opens it after the onboarding.
            for (JsonObject i : st.installs.values()) {
                if (str(i, "deep_link") != null && r.device().equals(str(i, "device_id"))) {
                    states.getAsJsonArray("states").add(obj("name", "install_deep_link", "is_active", true));
                    break;
                }
            }
            JsonObject user = r.userOrNull();
            if (user != null) {
                states.add("profile_data", obj("id", str(user, "uid"), "name", str(user, "fullname"), "gender", str(user, "gender"),
                        "language", str(user, "language"), "dob", str(user, "dob"), "is_primary", true));
                if (user.has("onboarded")) states.add("states", new JsonArray());
            }
            return states;
        });
        s.route("GET", "user_api/user.get_profile_details", r -> {
            JsonObject viewer = r.userOrNull();
            String uid = r.q("profile_uid") != null ? r.q("profile_uid") : viewer == null ? null : str(viewer, "uid");
            JsonObject profile = st.profile(st.user(uid), viewer);
            if ("max".equals(r.q("info_level"))) {
                JsonArray shows = new JsonArray();
                for (JsonObject t : st.titles.values()) {
                    if (uid.equals(str(t, "created_by"))) shows.add(obj("comic_id", str(t, "comic_id"), "show_title", str(t, "comic_title"),
                            "image_url", str(t, "image_url"), "language", str(t, "language")));
                }
                profile.add("shows", shows);
            }
            return ok(List.of(profile));
        });
        s.route("POST", "user_api/user.update", r -> {
            JsonObject user = r.user();
            for (String f : new String[] {"fullname", "firstname", "lastname", "email", "phone_number", "gender", "dob",
                    "language", "bio", "username", "image_url", "conver_image_url", "insta_url", "fb_url", "is_adult", "age"}) {
                JsonElement v = r.body().get(f);
                if (v != null && !v.isJsonNull()) user.add(f, v);
            }
            // A new photo or cover comes as the key of its upload, served again under files/uploads/KEY.
            String image = r.b("image_s3_unique_key"), cover = r.b("cover_image_s3_unique_key");
            if (image != null && !image.isEmpty()) user.addProperty("image_url", "/files/uploads/" + image);
            if (cover != null && !cover.isEmpty()) user.addProperty("conver_image_url", "/files/uploads/" + cover);
            return Reply.empty();
        });
        s.route("POST", "user_api/user_onb_comics", r -> {
            JsonObject user = r.user();
            for (JsonElement id : array(r.body(), "comic_list")) st.set("library", str(user, "uid")).add(st.title(id.getAsString()).get("comic_id").getAsString());
            user.addProperty("onboarded", true);
            return Reply.empty();
        });
        s.route("POST", "user_api/user_action.update", r -> {
            action(r.user(), r.b("action"), r.b("entity_id"), r.b("entity_type"));
            return Reply.empty();
        });
        s.route("POST", "user_api/entity.mark_not_interested", r -> {
            String uid = str(r.user(), "uid"), id = r.b("entity_id");
            st.title(id);
            st.set("not_interested", uid).add(id);
            if (r.body().has("remove_from_library") && r.body().get("remove_from_library").getAsBoolean()) st.set("library", uid).remove(id);
            return Reply.empty();
        });
        s.route("GET", "user_api/user.get_user_actions", r -> {
            JsonObject viewer = r.user();
            String uid = r.q("profile_uid") != null ? r.q("profile_uid") : str(viewer, "uid");
            st.user(uid);
            List<JsonObject> people = new ArrayList<>();
            if ("subscriptions".equals(r.q("action"))) {
                for (String f : st.set("follows", uid)) people.add(st.profile(st.user(f), viewer));
            } else {
                for (JsonObject u : st.users.values()) if (st.set("follows", str(u, "uid")).contains(uid)) people.add(st.profile(u, viewer));
            }
            int ptr = r.qi("curr_ptr", 0);
            return obj("status", 1, "message", "success", "result", slice(people, ptr, PAGE), "next_ptr", nextPtr(people, ptr, PAGE));
        });
        s.route("GET", "user_api/user.get_all_referrals", r -> {
            JsonObject user = r.user();
            List<JsonObject> referred = new ArrayList<>();
            for (JsonObject u : st.users.values()) if (str(user, "uid").equals(str(u, "referrer"))) referred.add(st.profile(u, user));
            return obj("status", 1, "result", referred, "total_coin_balance", st.balance(user), "is_coin_user", true,
                    "reward_balance", "", "amount", 0, "days_left", 0, "txn_validity", 0, "is_subscription_active", false,
                    "is_trial", false, "expire_time", "", "next_billing_date", "", "plan_amount", 0);
        });
        s.route("POST", "user_api/ref_user_visit", r -> {
            JsonObject user = r.user();
            // The app's request body is empty; a referrer_uid, where one is sent, links the visitor to who invited them.
            String referrer = r.b("referrer_uid");
            if (referrer != null && !referrer.equals(str(user, "uid")) && !user.has("referrer")) {
                st.user(referrer);
                user.addProperty("referrer", referrer);
            }
            return obj("status", 1, "message", "success");
        });
        s.route("GET", "user_api/user.feedback_popup_dialog", r -> {
            JsonObject dialog = st.config("feedback_popup");
            dialog.addProperty("shouldShowDialog", !r.user().has("feedback"));
            return ok(dialog);
        });
        s.route("POST", "user_api/user.submit_feedback_popup", r -> {
            int rating = num(r.body(), "rating");
            if (rating < 1 || rating > 5) throw Reply.error(400, "rating is 1 to 5");
            r.user().add("feedback", r.body());
            return ok(st.config(rating >= 4 ? "feedback_thanks_store" : "feedback_thanks"));
        });
        s.route("PATCH", "user_api/settings/playback_language", r -> {
            r.user().add("playback_language", r.body());
            return obj("status", 1, "message", "success", "result", r.body());
        });
        s.route("GET", "user_api/incent/video/postback", r -> {
            boolean known = st.set("reward_tokens", str(r.user(), "uid")).remove(String.valueOf(r.q("token")));
            return obj("status", known ? 1 : 0, "message", known ? "recorded" : "unknown reward token");
        });
        s.route("POST", "user_api/device.track_install", r -> obj("status", 1, "message", "recorded"));
        s.route("GET", "user_api/appsflyer_gcd", r -> obj("status", 0, "message", "no attribution for this device"));
        s.prefix("user_api/device.install", r -> {
            // POST device.install/ records an install, PUT device.install/ID/ updates it, GET device.install.deep_link/DEVICE
            // gives back the deep link the install came with.
            String device = r.device();
            String[] parts = r.path.split("/");
            if (r.method.equals("POST") && parts.length == 2) {
                JsonObject install = r.body().deepCopy();
                install.addProperty("id", st.newId("install"));
                install.addProperty("device", device);
                st.installs.put(str(install, "id"), install);
                return obj("status", 1, "result", obj("id", str(install, "id")));
            }
            if (r.method.equals("PUT") && parts.length == 3) {
                JsonObject install = st.installs.get(parts[2]);
                if (install == null) throw Reply.error(404, "unknown install " + parts[2]);
                for (Map.Entry<String, JsonElement> e : r.body().entrySet()) install.add(e.getKey(), e.getValue());
                return Reply.empty();
            }
            if (r.method.equals("GET") && parts.length == 3 && parts[1].equals("device.install.deep_link")) {
                String link = null;
                for (JsonObject i : st.installs.values()) if (parts[2].equals(str(i, "device_id")) || parts[2].equals(str(i, "device"))) link = str(i, "deep_link");
                return obj("status", link == null ? 0 : 1, "result", obj("deep_link", link));
            }
            throw Reply.error(404, "no such endpoint");
        });
        s.route("POST", "user_api/device_meta", r -> Reply.empty());
        s.route("GET", "user_api/user.update_unlock_status", r -> Reply.empty());
        s.route("GET", "content_api/personalised_notification", r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : st.similar(null, user)) {
                if (user == null || !st.set("library", str(user, "uid")).contains(str(t, "comic_id"))) {
                    String id = str(t, "comic_id"), first = str(st.episodes(t).get(0), "chapter_id");
                    items.add(obj("notification_id", "pn_" + id, "type", "1", "action", "reader", "entity_id", id,
                            "entity_type", "comic_book", "chapter_id", first, "title", str(t, "comic_title"),
                            "heading", str(t, "comic_title"), "subheading", str(t, "category_name"), "message", str(t, "description"),
                            "big_image_url", str(t, "image_url"), "small_image_url", str(t, "image_url"), "library_filter_tag", ""));
                }
            }
            return obj("status", 1, "message", "success",
                    "result", List.of(obj("interval_delay", 3600, "pn_time", 0, "notification", slice(items, 0, 3))));
        });
    }

    /** What user_action.update does: follows and blocks for users; library, likes, reads, plays and shares for titles. */
    private void action(JsonObject user, String action, String id, String type) {
        String uid = str(user, "uid");
        if (action == null || id == null) throw Reply.error(400, "action and entity_id are needed");
        if ("user".equals(type)) {
            st.user(id);
            switch (action) {
                case "subscribe": if (!id.equals(uid)) st.set("follows", uid).add(id); break;
                case "unsubscribe": st.set("follows", uid).remove(id); break;
                case "block": st.set("blocks", uid).add(id); st.set("follows", uid).remove(id); break;
                case "unblock": st.set("blocks", uid).remove(id); break;
                default: break;
            }
            return;
        }
        JsonObject title = st.titles.containsKey(id) ? st.title(id) : st.titleOfEpisode(id);
        String titleId = str(title, "comic_id");
        switch (action) {
            case "subscribe": st.set("library", uid).add(titleId); break;
            case "unsubscribe": st.set("library", uid).remove(titleId); break;
            case "like": st.set("likes", uid).add(id); break;
            case "unlike": st.set("likes", uid).remove(id); break;
            case "read": case "play":
                if (!id.equals(titleId)) st.set("read", uid).add(id);
                bump(title, "total_plays");
                break;
            case "share": bump(title, "share_count"); break;
            case "download": bump(title, "download_count"); break;
            default: break;
        }
    }

    private static void bump(JsonObject title, String stat) {
        if (!title.has("stats")) title.add("stats", new JsonObject());
        JsonObject stats = title.getAsJsonObject("stats");
        stats.addProperty(stat, num(stats, stat) + 1);
    }

    static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    // ---- feeds

    private JsonObject entity(JsonObject title, JsonObject viewer) {
        return obj("type", "comic_book", "value", st.book(title, viewer));
    }

    private List<JsonObject> entities(List<JsonObject> titles, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : titles) list.add(entity(t, viewer));
        return list;
    }

    /** A module's titles: listed in the data, or the viewer's own (continue_reading, library). */
    private List<JsonObject> moduleTitles(JsonObject module, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        String source = str(module, "source"), uid = viewer == null ? "" : str(viewer, "uid");
        if ("continue_reading".equals(source)) {
            Set<String> read = st.set("read", uid);
            for (JsonObject t : st.titles.values()) {
                for (JsonObject ep : st.episodes(t)) {
                    if (read.contains(str(ep, "chapter_id"))) {
                        list.add(t);
                        break;
                    }
                }
            }
        } else if ("library".equals(source)) {
            for (String id : st.set("library", uid)) list.add(st.title(id));
        } else {
            Set<String> hidden = st.set("not_interested", uid);
            for (JsonElement id : array(module, "titles")) if (!hidden.contains(id.getAsString())) list.add(st.title(id.getAsString()));
        }
        return list;
    }

    private JsonObject module(String id) {
        for (JsonElement m : st.data.getAsJsonArray("modules")) if (id != null && id.equals(str(m, "module_id"))) return m.getAsJsonObject();
        throw Reply.error(404, "unknown module " + id);
    }

    /** A module as WidgetModel, with a page of its titles. */
    private JsonObject widget(JsonObject module, JsonObject viewer, int offset, int size) {
        List<JsonObject> titles = moduleTitles(module, viewer);
        JsonObject w = module.deepCopy();
        w.remove("titles");
        w.remove("tab");
        w.remove("source");
        List<JsonObject> entities = entities(titles, viewer);
        // A module of shows (the daily schedule, a power ranking) lists its titles as shows, each with its episode count and creator.
        if ("show".equals(str(module, "entity_type"))) {
            for (JsonObject e : entities) {
                JsonObject show = e.getAsJsonObject("value");
                e.addProperty("type", "show");
                show.addProperty("entity_type", "show");
                show.addProperty("episodes_count", num(show, "chapter_count"));
                show.add("creator_info", show.get("author_info"));
            }
        }
        // A module of previews or banners lists its titles as promos of their first episode, or as banners that open them.
        String kind = str(module, "entity_type");
        if ("preview".equals(kind) || "banner".equals(kind)) {
            entities.clear();
            for (JsonObject t : titles) entities.add(obj("type", kind, "value", kind.equals("preview") ? promo(t) : banner(t)));
        }
        // A premier row shows each title as a billboard over its cover; a referral card is the module's one image.
        if ("premier".equals(kind)) {
            for (JsonObject e : entities) {
                JsonObject book = e.getAsJsonObject("value");
                e.addProperty("type", "premier");
                e.add("value", obj("premier_info", obj("id", "premier_" + str(book, "comic_id"), "premier_image_url",
                        str(book, "cover_image_url")), "comic_info", book));
            }
        }
        if ("referral".equals(kind)) entities = List.of(obj("type", "referral", "value", obj("image_url", str(module, "image_url"))));
        w.add("novels", slice(entities, offset, size));
        w.addProperty("next_ptr", nextPtr(titles, offset, size));
        w.addProperty("page_size", size);
        w.addProperty("pagination", titles.size() > size);
        return w;
    }

    /** A reel's promo: its first episode's video, as the previews play it, with a call to action that opens the title. */
    private JsonObject promo(JsonObject t) {
        JsonObject first = st.episodes(t).get(0);
        return obj("entity_id", str(first, "chapter_id"), "show_id", str(t, "comic_id"), "title", str(t, "comic_title"),
                "video_url", "/files/media/" + str(first, "chapter_id") + ".wav", "duration", num(first, "dur"),
                "show_image_url", str(t, "image_url"), "total_plays", num(t.getAsJsonObject("stats"), "total_plays"),
                "cta_text", "Watch now", "on_click_url", open(t));
    }

    private JsonObject banner(JsonObject t) {
        return obj("banner_id", "b_" + str(t, "comic_id"), "banner_title", str(t, "comic_title"),
                "banner_image_url", "/files/img/banner/" + str(t, "comic_id") + ".png", "on_click_url", open(t));
    }

    /** The app's link to a title. */
    private static String open(JsonObject t) {
        return "comicapp://open?entity_type=comic_book&entity_id=" + str(t, "comic_id");
    }

    private JsonObject comicFeed(Req r) {
        JsonArray tabs = st.data.getAsJsonArray("tabs");
        String tab = r.q("api_type") != null ? r.q("api_type") : str(tabs.get(0), "api_type");
        JsonObject viewer = r.userOrNull();
        List<JsonObject> widgets = new ArrayList<>();
        for (JsonElement m : st.data.getAsJsonArray("modules")) {
            if (!tab.equals(str(m, "tab"))) continue;
            JsonObject w = widget(m.getAsJsonObject(), viewer, 0, r.qi("module_page_size", PAGE));
            if (w.getAsJsonArray("novels").size() > 0) widgets.add(w);
        }
        int page = Math.max(r.qi("page_no", 1), 1), size = r.qi("page_size", PAGE);
        boolean more = page * size < widgets.size();
        return obj("status", 1, "message", "success", "result", slice(widgets, (page - 1) * size, size),
                "next_url", more ? "feed/comic_feed?api_type=" + tab + "&page_no=" + (page + 1) + "&page_size=" + size : null,
                "is_login_required", false, "show_completion_widget", false);
    }

    private JsonObject moduleDetails(Req r, int page, int size) {
        JsonObject module = module(r.q("module_id"));
        JsonObject viewer = r.userOrNull();
        JsonObject w = widget(module, viewer, (page - 1) * size, size);
        boolean more = w.get("next_ptr").getAsInt() >= 0;
        return obj("status", 1, "message", "success", "result", w, "is_login_required", false, "show_completion_widget", false,
                "next_url", more ? "module/module_details?module_id=" + r.q("module_id") + "&page_no=" + (page + 1) + "&page_size=" + size : null);
    }

    private void feeds(BackendServer s) {
        s.route("GET", "feed_api/comic_feed_tabs", r -> obj("status", 1, "result", st.data.get("tabs"), "is_novel_tab_enabled", true));
        s.route("GET", "feed/comic_feed", this::comicFeed);
        s.route("GET", "module/module_details", r -> moduleDetails(r, Math.max(r.qi("page_no", 1), 1), r.qi("page_size", PAGE)));
        s.route("GET", "content_api/module.get_details", r -> {
            JsonObject page = moduleDetails(r, r.qi("curr_ptr", 0) / PAGE + 1, PAGE);
            JsonArray widgets = new JsonArray();
            widgets.add(page.get("result"));
            page.add("result", widgets);
            return page;
        });
        s.route("GET", "feed_api/launch_config", r -> {
            // The continue-writing card is for users who write: those who created a title.
            JsonObject config = st.config("launch_config"), user = r.userOrNull();
            config.addProperty("logged_out_uid", st.guestOf(r.device()));
            boolean writes = false;
            for (JsonObject t : st.titles.values()) writes |= user != null && str(user, "uid").equals(str(t, "created_by"));
            config.addProperty("continue_writing_eligible", writes);
            return obj("status", 1, "message", "success", "result", List.of(config));
        });
        s.route("GET", "feed_api/config/player_config", r -> ok(st.config("player_config")));
        s.route("GET", "feed_api/get_sheet_config", r -> ok(obj("sheet_config", new JsonArray())));
        s.route("GET", "feed_api/get_hierarchical_explore_feed", r -> {
            Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
            for (JsonObject t : st.titles.values()) {
                byCategory.computeIfAbsent(str(t, "category_name"), k -> new ArrayList<>()).add(obj("entity_id", str(t, "comic_id"),
                        "entity_type", "comic_book", "image_url", str(t, "image_url"), "header_image_url", str(t, "image_url"),
                        "topic_title", str(t, "comic_title")));
            }
            List<JsonObject> sections = new ArrayList<>();
            byCategory.forEach((title, widgets) -> sections.add(obj("title", title, "widgets", widgets)));
            return obj("status", 1, "result", sections);
        });
        s.route("GET", "feed_api/get_library_feed", r -> {
            JsonObject viewer = r.user();
            String uid = r.q("profile_uid") != null ? r.q("profile_uid") : str(viewer, "uid");
            st.user(uid);
            String type = r.q("content_type");
            List<JsonObject> titles = new ArrayList<>();
            for (String id : st.set("library", uid)) {
                JsonObject t = st.title(id);
                if (type == null || !isKind(type) || type.equals(str(t, "comic_type"))) titles.add(t);
            }
            int ptr = r.qi("curr_ptr", 0);
            return obj("status", 1, "message", "success", "result", slice(entities(titles, viewer), ptr, PAGE),
                    "next_ptr", nextPtr(titles, ptr, PAGE), "library_count", st.set("library", uid).size(),
                    "greeting_text", "Your library", "animation_url", "", "lib_image_url", "", "popular_feed_animation", "",
                    "weekly_reading_hours", 0, "content_type_filters", st.data.get("library_filters"));
        });
        s.route("GET", "feed_api/get_library_comics", r -> {
            JsonObject viewer = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (String id : st.set("library", str(viewer, "uid"))) {
                JsonObject t = st.title(id);
                if (r.q("content_type") != null && isKind(r.q("content_type")) && !r.q("content_type").equals(str(t, "comic_type"))) continue;
                list.add(obj("entity_id", id, "entity_type", "comic_book", "comic_title", str(t, "comic_title"),
                        "comic_desc", str(t, "description"), "image_url", str(t, "image_url"), "category_name", str(t, "category_name"),
                        "total_plays", String.valueOf(num(st.book(t, viewer).getAsJsonObject("stats"), "total_plays"))));
            }
            int ptr = r.qi("curr_ptr", 0);
            return obj("status", 1, "message", "success", "next_ptr", nextPtr(list, ptr, PAGE), "result", obj("share_message",
                    str(viewer, "fullname") + "'s library", "share_image_url", str(viewer, "image_url"), "comics_list", slice(list, ptr, PAGE)));
        });
        s.route("GET", "user_api/user_library", r -> {
            JsonObject viewer = r.user();
            List<JsonObject> items = new ArrayList<>();
            for (String id : st.set("library", str(viewer, "uid"))) {
                JsonObject t = st.title(id);
                items.add(obj("show_id", id, "show_title", str(t, "comic_title"), "image_url", str(t, "image_url"),
                        "on_click_url", "comic_book/" + id));
            }
            return obj("status", 1, "result", List.of(obj("type", "library", "module_name", "Library",
                    "layout_info", obj("orientation", "horizontal"), "entities", items)));
        });
        s.route("GET", "feed_api/get_more_like_this", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> similar = entities(st.similar(r.q("comic_id"), viewer), viewer);
            int page = Math.max(r.qi("page_no", 1), 1), size = r.qi("page_size", PAGE);
            JsonObject w = obj("module_id", "more_like_this", "module_name", "More like this", "module_type", "comics",
                    "novels", slice(similar, (page - 1) * size, size), "layout_info", obj("orientation", "grid"));
            boolean more = page * size < similar.size();
            return obj("status", 1, "result", w, "next_url", more ? "feed_api/get_more_like_this?comic_id=" + r.q("comic_id")
                    + "&page_no=" + (page + 1) + "&page_size=" + size : null);
        });
        s.route("GET", "feed_api/feed/recommendations", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> list = entities(st.similar(r.q("comic_id"), viewer), viewer);
            int page = Math.max(r.qi("page_no", 1), 1), size = r.qi("page_size", PAGE);
            return obj("status", 1, "message", "success", "total_pages", (list.size() + size - 1) / size, "curr_page", page,
                    "result", List.of(obj("module_id", "recommendations", "module_title", "You may also like",
                            "comics", slice(list, (page - 1) * size, size))));
        });
        s.route("GET", "feed_api/get_next_recommended_comic", r -> {
            JsonObject viewer = r.userOrNull();
            for (JsonObject t : st.similar(r.q("comic_id"), viewer)) {
                if (viewer != null && st.set("library", str(viewer, "uid")).contains(str(t, "comic_id"))) continue;
                JsonObject b = st.book(t, viewer);
                return ok(obj("comic_id", str(t, "comic_id"), "image_url", str(t, "image_url"), "cover_image_url", str(t, "image_url"),
                        "heading", obj("text", str(t, "comic_title")), "sub_heading", obj("text", str(t, "category_name")),
                        "stats", b.get("stats"), "is_free_ep_avail", b.get("is_free_ep_avail"), "category_name", str(t, "category_name")));
            }
            return obj("status", 0, "message", "nothing to recommend");
        });
        s.route("GET", "feed_api/recommended_comics", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.similar(r.q("comic_id"), viewer)) {
                list.add(obj("heading", obj("text", str(t, "comic_title")), "sub_heading", obj("text", str(t, "category_name")),
                        "comic_detail", st.book(t, viewer)));
            }
            return ok(obj("comic_crousel_list", list, "base_event_payload", obj("event_name", "recommendation")));
        });
        s.route("POST", "feed_api/playlist", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            String module = r.b("module_id");
            List<JsonObject> titles = module != null && !module.isEmpty() ? moduleTitles(module(module), viewer) : st.similar(r.b("comic_id"), viewer);
            for (JsonObject t : titles) list.add(st.book(t, viewer));
            return ok(obj("playlist", list, "detailed_ui", false));
        });
        s.route("GET", "feed_api/get_comic_feed", r -> {
            JsonObject title = st.title(r.q("comic_id"));
            JsonObject viewer = r.userOrNull();
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : st.comments) if (str(title, "comic_id").equals(str(c, "comic_id"))) top.add(c);
            if (!top.isEmpty()) {
                items.add(obj("type", "comments", "data", obj("comments", slice(top, 0, 3), "count", top.size(),
                        "creator_details", new JsonObject(), "user_given_review", viewer != null && review(viewer, str(title, "comic_id")) != null,
                        "avg_rating", st.book(title, viewer).getAsJsonObject("stats").get("avg_rating"))));
            }
            for (JsonObject t : st.similar(str(title, "comic_id"), viewer)) items.add(obj("type", "comic_book", "data", st.book(t, viewer)));
            int ptr = r.qi("currPtr", 0);
            return obj("status", 1, "result", slice(items, ptr, PAGE), "next_ptr", nextPtr(items, ptr, PAGE),
                    "total_count", items.size(), "activation_status", 0);
        });
        s.route("GET", "feed_api/novel_onb_explore_feed", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> novels = new ArrayList<>();
            for (JsonObject t : st.titles.values()) {
                if (!"novel".equals(str(t, "comic_type"))) continue;
                JsonObject b = st.book(t, viewer);
                JsonArray eps = new JsonArray();
                for (JsonObject ep : st.episodes(t)) eps.add(st.chapter(t, ep, viewer));
                b.add("episodes", eps);
                novels.add(b);
            }
            return obj("status", 1, "result", novels);
        });
        s.route("GET", "feed_api/get_category_selection_feed", r -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement m : st.data.getAsJsonArray("modules")) {
                if ("onboarding".equals(str(m, "tab"))) {
                    categories.add(obj("module_id", str(m, "module_id"), "title", str(m, "module_name"),
                            "image_url", "/files/img/module/" + str(m, "module_id") + ".png"));
                }
            }
            return obj("status", 1, "result", categories, "intra_onb_done", false, "state", "category");
        });
        s.route("GET", "feed_api/get_category_feed", r -> obj("status", 1, "message", "success",
                "result", showLikes(moduleTitles(module(r.q("module_id")), r.userOrNull()))));
        s.route("GET", "feed_api/get_onb_show_selection_feed", r -> obj("status", 1, "message", "success",
                "result", List.of(obj("entities", showLikes(new ArrayList<>(st.titles.values())))), "is_intra_onboarding_done", false));
        s.route("GET", "feed_api/get_onb_vid_selection_feed", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.titles.values()) if ("reel".equals(str(t, "comic_type"))) list.add(promo(t));
            return obj("status", 1, "message", "success", "result", List.of(obj("entities", list)));
        });
        s.route("GET", "feed_api/get_profile_feed", r -> {
            JsonObject viewer = r.userOrNull();
            String uid = r.q("profile_uid");
            JsonObject author = st.profile(st.user(uid), viewer);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject c : st.comments) {
                if (uid.equals(str(c, "comment_creator_uid")) && num(c, "user_rating") > 0 && st.titles.containsKey(str(c, "comic_id"))) {
                    posts.add(obj("type", "rating", "data", obj("post_id", str(c, "comment_id"), "from_user", author,
                            "show_info", st.book(st.title(str(c, "comic_id")), viewer), "user_review", c,
                            "create_time", str(c, "comment_creation_time"))));
                }
            }
            int ptr = r.qi("curr_ptr", 0);
            return obj("status", 1, "result", slice(posts, ptr, PAGE), "next_ptr", nextPtr(posts, ptr, PAGE), "total_count", posts.size());
        });
    }

    private boolean isKind(String type) {
        for (JsonObject t : st.titles.values()) if (type.equals(str(t, "comic_type"))) return true;
        return false;
    }

    /** Titles in the onboarding pickers' shape. */
    private List<JsonObject> showLikes(List<JsonObject> titles) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : titles) {
            list.add(obj("entity_id", str(t, "comic_id"), "title", str(t, "comic_title"), "image_url", str(t, "image_url"),
                    "entity_type", "comic_book", "description", str(t, "description"), "available_count", st.episodes(t).size(),
                    "story_stats", num(t.getAsJsonObject("stats"), "total_plays"), "deeplink_enabled", false));
        }
        return list;
    }

    // ---- titles, episodes, topics, tags, charts, search, reports

    private JsonObject exitBook(JsonObject t, JsonObject viewer) {
        JsonObject b = st.book(t, viewer);
        return obj("book_id", str(t, "comic_id"), "book_title", str(t, "comic_title"), "image_url", str(t, "image_url"),
                "description", str(t, "description"), "category_name", str(t, "category_name"), "entity_type", "comic_book",
                "first_chapter_id", str(b, "first_chapter_id"), "type", str(t, "type"), "language", str(t, "language"),
                "stats", b.get("stats"), "author_info", b.get("author_info"), "selected", false,
                "views", num(b.getAsJsonObject("stats"), "total_plays"), "rating", b.getAsJsonObject("stats").get("avg_rating"));
    }

    private JsonObject episodesPage(String titleId, int page, Req r) {
        JsonObject title = st.title(titleId);
        JsonObject viewer = r.userOrNull();
        List<JsonObject> eps = new ArrayList<>();
        for (JsonObject ep : st.episodes(title)) eps.add(st.chapter(title, ep, viewer));
        int from = (page - 1) * EPISODE_PAGE;
        String base = "content_api/comics/" + titleId + "/episodes?page_no=";
        return obj("comic_id", titleId, "comic_title", str(title, "comic_title"), "image_url", str(title, "image_url"),
                "episodes", slice(eps, from, EPISODE_PAGE), "ep_count", eps.size(),
                "next_url", from + EPISODE_PAGE < eps.size() ? base + (page + 1) : null, "prev_url", page > 1 ? base + (page - 1) : null);
    }

    private void content(BackendServer s) {
        s.route("GET", "content_api/comics", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject t : st.similar(r.q("comic_id"), viewer)) books.add(exitBook(t, viewer));
            return obj("data", books, "header_text", "Before you go", "screen_title", "Pick what to read next", "min_select", 1,
                    "module_id", "exit_recommendation", "module_name", "Exit recommendation");
        });
        s.route("GET", "content_api/fetch_quote_meta", r -> {
            JsonObject t = st.title(r.q("comic_id"));
            return obj("status", 1, "message", "success", "result", List.of(obj("image_url", str(t, "image_url"))));
        });
        s.route("GET", "content_api/get_continue_writing_details", r -> {
            JsonObject user = r.user();
            for (JsonObject t : st.titles.values()) {
                if (str(user, "uid").equals(str(t, "created_by"))) {
                    List<JsonObject> eps = st.episodes(t);
                    // The card (image, heading, subheading) and the writer's page: the latest chapter's text.
                    return obj("status", 1, "result", obj("comic_id", str(t, "comic_id"), "heading", str(t, "comic_title"),
                            "subheading", eps.size() + " episodes", "image", str(t, "image_url"), "redirection_url",
                            "/files/text/" + str(t, "comic_id") + "/" + str(eps.get(eps.size() - 1), "chapter_id") + ".html"));
                }
            }
            return obj("status", 0, "message", "nothing to continue");
        });
        s.route("GET", "content_api/topic.get_entities", r -> {
            String topic = r.q("topic_id");
            JsonObject viewer = r.userOrNull();
            List<JsonObject> inTopic = new ArrayList<>();
            for (JsonObject t : st.titles.values()) if (topic != null && topic.equalsIgnoreCase(str(t, "category"))) inTopic.add(t);
            if (r.q("entity_type") != null) {
                Map<String, JsonObject> creators = new LinkedHashMap<>();
                for (JsonObject t : inTopic) creators.put(str(t, "created_by"), st.profile(st.user(str(t, "created_by")), viewer));
                return obj("status", 1, "result", List.of(obj("entities", creators.values())));
            }
            int ptr = r.qi("curr_ptr", 0);
            JsonObject w = obj("module_id", "topic_" + topic, "module_name", topic, "module_type", "comics", "topic_id", topic,
                    "novels", slice(entities(inTopic, viewer), ptr, PAGE), "next_ptr", nextPtr(inTopic, ptr, PAGE),
                    "layout_info", obj("orientation", "grid"));
            return obj("status", 1, "message", "success", "result", List.of(w));
        });
        s.route("GET", "content_api/explore.get_topics", r -> {
            Map<String, JsonObject> topics = new LinkedHashMap<>();
            for (JsonObject t : st.titles.values()) {
                topics.computeIfAbsent(str(t, "category"), k -> obj("module_id", "topic_" + k, "module_type", "topic",
                        "module_name", str(t, "category_name"), "topic_id", k, "topic_name", str(t, "category_name"),
                        "image_url", str(t, "image_url"), "is_clickable", true));
            }
            return obj("status", 1, "message", "success", "result", topics.values());
        });
        s.route("GET", "content_api/tag.get_entities", r -> {
            String tag = r.q("tag_id");
            JsonObject viewer = r.userOrNull();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : st.titles.values()) {
                for (JsonElement g : array(t, "tags")) if (tag != null && tag.equalsIgnoreCase(str(g, "text"))) found.add(st.book(t, viewer));
            }
            if ("latest".equals(r.q("api_type"))) java.util.Collections.reverse(found);
            int ptr = r.qi("curr_ptr", 0);
            return obj("status", 1, "result", slice(found, ptr, PAGE), "next_ptr", nextPtr(found, ptr, PAGE), "no_result_found", found.isEmpty());
        });
        s.route("GET", "content_api/comic.get_top_comics", r -> {
            JsonObject viewer = r.userOrNull();
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject t : st.titles.values()) {
                if (r.q("category_id") == null || r.q("category_id").equalsIgnoreCase(str(t, "category"))) ranked.add(exitBook(t, viewer));
            }
            ranked.sort((a, b) -> Integer.compare(num(b, "views"), num(a, "views")));
            int page = Math.max(r.qi("page_no", 1), 1);
            boolean more = page * PAGE < ranked.size();
            return obj("status", 1, "message", "success", "result", obj("entities", slice(ranked, (page - 1) * PAGE, PAGE),
                    "next", more ? String.valueOf(page + 1) : null));
        });
        s.prefix("content_api/comics/", r -> {
            if (!r.method.equals("GET")) throw Reply.error(404, "no such endpoint");
            r.device();
            String[] parts = r.path.substring("content_api/comics/".length()).split("/");
            if (parts.length == 2 && parts[1].equals("episodes")) return episodesPage(parts[0], Math.max(r.qi("page_no", 1), 1), r);
            if (parts.length == 2 && parts[1].equals("preview")) return preview(st.title(parts[0]), r.userOrNull());
            if (parts.length != 1 && !(parts.length == 2 && parts[1].equals("get_more_details"))) throw Reply.error(404, "no such endpoint");
            JsonObject title = st.title(parts[0]);
            JsonObject viewer = r.userOrNull();
            JsonObject b = st.book(title, viewer);
            if (!"false".equals(r.query.get("with_ep_details"))) {
                JsonArray eps = new JsonArray();
                for (JsonObject ep : st.episodes(title)) eps.add(st.chapter(title, ep, viewer));
                b.add("episodes", eps);
            }
            return obj("status", 1, "message", "success", "result", b);
        });
        s.route("POST", "content_api/episode.unlock", r -> st.unlock(r.user(), r.b("comic_id"), num(r.body(), "count_of_episodes_to_unlock")));
        s.prefix("user_api/comics/", r -> {
            JsonObject user = r.user();
            String id = r.path.split("/")[2];
            st.title(id);
            user.add("language_" + id, r.body());
            return obj("status", 1, "message", "success", "result", r.body());
        });
        s.route("GET", "content_api/show.get_details", r -> {
            JsonObject title = st.title(r.q("show_id"));
            JsonObject viewer = r.userOrNull();
            JsonObject show = st.book(title, viewer);
            List<JsonObject> stories = new ArrayList<>();
            for (JsonObject ep : st.episodes(title)) {
                JsonObject c = st.chapter(title, ep, viewer);
                c.addProperty("ep_id", str(ep, "chapter_id"));
                c.addProperty("media_url", str(c, "file_url") != null ? str(c, "file_url") : str(c, "video_url"));
                stories.add(c);
            }
            int ptr = r.qi("curr_ptr", 0);
            show.add("stories", slice(stories, ptr, PAGE));
            show.addProperty("next_ptr", nextPtr(stories, ptr, PAGE));
            return obj("status", 1, "message", "success", "result", List.of(show));
        });
        s.route("POST", "content_api/story.update", r -> {
            JsonObject user = r.user();
            String id = r.header("story-id") != null ? r.header("story-id") : r.b("story_id");
            JsonObject title = st.titleOfEpisode(id);
            if (!str(user, "uid").equals(str(title, "created_by"))) throw Reply.error(400, "only the creator edits an episode");
            for (JsonObject ep : st.episodes(title)) {
                if (id.equals(str(ep, "chapter_id")) && r.b("story_title") != null) ep.addProperty("ep_title", r.b("story_title"));
            }
            return Reply.empty();
        });
        s.route("POST", "content_api/show.create_and_update_show", r -> {
            JsonObject user = r.user();
            String id = r.b("show_id");
            JsonObject show;
            if (id != null && !id.isEmpty()) {
                show = st.title(id);
                if (!str(user, "uid").equals(str(show, "created_by"))) throw Reply.error(400, "only the creator edits a show");
            } else {
                id = st.newId("show");
                show = obj("comic_id", id, "comic_type", "audio", "entity_type", "comic_book", "created_by", str(user, "uid"),
                        "image_url", "/files/img/cover/" + id + ".png", "category", "user", "category_name", "From listeners",
                        "episodes", new JsonArray(), "stats", new JsonObject());
                st.titles.put(id, show);
            }
            if (r.b("show_title") != null) show.addProperty("comic_title", r.b("show_title"));
            String image = r.b("image_s3_unique_key");
            if (image != null && !image.isEmpty()) show.addProperty("image_url", "/files/uploads/" + image);
            if (r.b("show_desc") != null) show.addProperty("description", r.b("show_desc"));
            if (r.b("language") != null) show.addProperty("language", r.b("language"));
            return obj("status", 1, "message", "success", "result", List.of(obj("show_info", obj("show_id", id,
                    "show_title", str(show, "comic_title"), "image_url", str(show, "image_url")))));
        });
        s.route("POST", "content_api/show_quotes.create_show_quote", r -> {
            JsonObject user = r.user();
            st.title(r.b("show_id"));
            JsonObject quote = r.body().deepCopy();
            quote.addProperty("created_by", str(user, "uid"));
            if (!st.data.has("quotes")) st.data.add("quotes", new JsonArray());
            st.data.getAsJsonArray("quotes").add(quote);
            return Reply.empty();
        });
        s.route("GET", "content_api/story.get_analytics", r -> {
            JsonObject title = st.titleOfEpisode(r.q("story_id"));
            int plays = num(title.getAsJsonObject("stats"), "total_plays");
            return obj("status", 1, "result", obj("percentile_score", 50, "avg_playtime", 0, "sample_rate", 1, "story_duration", 0,
                    "x-cord", "day", "y-cord", "plays", "prog_stats", List.of(obj("x", 0, "y", plays)), "show_info", st.book(title, r.userOrNull())));
        });
        s.route("GET", "search/show.search", r -> obj("status", 1, "stories", showLikes(st.search(r.q("query")))));
        s.route("GET", "search/comic", r -> {
            List<JsonObject> books = new ArrayList<>(), people = new ArrayList<>();
            String q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            for (JsonObject t : st.search(q)) {
                JsonObject stats = st.book(t, r.userOrNull()).getAsJsonObject("stats");
                books.add(obj("entity_id", str(t, "comic_id"), "entity_type", "comic_book", "type", str(t, "comic_type"),
                        "title", str(t, "comic_title"), "image_url", str(t, "image_url"), "topics", str(t, "category_name"),
                        "avg_rating", stats.get("avg_rating"), "plays", num(stats, "total_plays"),
                        "creator_name", str(st.user(str(t, "created_by")), "fullname")));
            }
            for (JsonObject u : st.users.values()) {
                if (!q.isEmpty() && String.valueOf(str(u, "fullname")).toLowerCase().contains(q) && !"guest".equals(str(u, "type"))) {
                    people.add(obj("entity_id", str(u, "uid"), "entity_type", "user", "type", "user", "title", str(u, "fullname"),
                            "image_url", str(u, "image_url")));
                }
            }
            // Each section's 1-based row: the titles first, then the people.
            return obj("status", 1, "message", "success", "books", books, "users", people, "stories", new JsonArray(),
                    "book_module_position", 1, "user_module_position", books.isEmpty() ? 1 : 2,
                    "to_show_no_result_ui", books.isEmpty() && people.isEmpty());
        });
        s.route("GET", "search/query.auto_suggest", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.search(r.q("query"))) {
                list.add(obj("search_result", str(t, "comic_title"), "search_result_type", "comic_book", "score", 1,
                        "description", str(t, "category_name")));
            }
            return obj("status", 1, "message", "success", "to_show_no_result_ui", list.isEmpty(), "result", list);
        });
        s.route("GET", "content/content_reporting", r -> obj("status", 1, "message", "success", "categories", st.data.get("report_categories")));
        s.route("POST", "content/record_report_type", r -> report(r, "type"));
        s.route("POST", "content/report", r -> report(r, "report"));
        s.route("GET", "upload/get_presigned_url", r -> {
            r.user();
            String ext = r.q("image_extension") == null ? "bin" : r.q("image_extension").replace(".", "");
            String key = st.newId("upload") + "." + ext;
            return obj("status", 1, "message", "success", "result", List.of(obj("url", r.base() + "s3/upload", "s3_unique_key", key,
                    "is_image", ext.matches("png|jpe?g|webp|gif"),
                    "fields", obj("key", key, "AWSAccessKeyId", "local", "x-amz-security-token", "local", "policy", "local", "signature", key))));
        });
    }

    /** The first episode as the title's preview. */
    private JsonObject preview(JsonObject title, JsonObject viewer) {
        List<JsonObject> eps = st.episodes(title);
        if (eps.isEmpty()) throw Reply.error(404, "no preview for " + str(title, "comic_id"));
        JsonObject first = st.chapter(title, eps.get(0), viewer);
        return obj("preview", obj("preview_id", str(first, "chapter_id"), "preview_title", str(first, "ep_title"),
                "entity_type", "comic_book", "img_meta", first.get("img_meta"), "natural_seq", 1, "seq", 1,
                "c_time", str(first, "create_time"), "status", "published"));
    }

    /** A report on a title or episode; the same reporter and target count once. */
    private JsonObject report(Req r, String kind) {
        String title = r.b("comic_id") != null ? r.b("comic_id") : r.b("content_id");
        String episode = String.valueOf(r.b("episode_id") != null ? r.b("episode_id") : r.b("episode_number"));
        st.title(title);
        String reporter = r.device();
        for (JsonObject old : st.reports) {
            if (reporter.equals(str(old, "reporter")) && title.equals(str(old, "comic_id")) && kind.equals(str(old, "kind"))
                    && episode.equals(str(old, "episode_id"))) {
                return obj("status", 1, "message", "Already reported");
            }
        }
        JsonObject report = r.body().deepCopy();
        report.addProperty("reporter", reporter);
        report.addProperty("comic_id", title);
        report.addProperty("kind", kind);
        report.addProperty("episode_id", episode);
        st.reports.add(report);
        return obj("status", 1, "message", "Thanks, we will look into it");
    }

    // ---- comments and reviews

    private JsonObject review(JsonObject user, String titleId) {
        for (JsonObject c : st.comments) {
            if (str(user, "uid").equals(str(c, "comment_creator_uid")) && titleId.equals(str(c, "comic_id")) && num(c, "user_rating") > 0) return c;
        }
        return null;
    }

    /** Top-level comments on a title or episode (or the replies of one comment), newest first, a page from curr_ptr. */
    private JsonObject comments(Req r, String entity) {
        JsonObject viewer = r.userOrNull();
        String parent = r.q("comment_id");
        List<JsonObject> list = new ArrayList<>();
        JsonObject thread = null;
        for (JsonObject c : st.comments) if (parent != null && parent.equals(str(c, "comment_id"))) thread = c;
        if (thread != null && r.q("comic_id") == null) {
            for (JsonElement c : BackendState.replies(thread)) list.add(c.getAsJsonObject());
        } else {
            for (JsonObject c : st.comments) {
                if (entity != null && (entity.equals(str(c, "episode_id")) || entity.equals(str(c, "comic_id")))) list.add(0, c);
            }
            // A title's comments around a linked one: that comment first.
            if (thread != null && list.remove(thread)) list.add(0, thread);
        }
        if (viewer != null) {
            Set<String> blocked = st.set("blocks", str(viewer, "uid"));
            list.removeIf(c -> blocked.contains(str(c, "comment_creator_uid")));
        }
        int ptr = r.qi("curr_ptr", 0);
        return obj("status", 1, "message", "success", "result", slice(list, ptr, PAGE), "next_ptr", nextPtr(list, ptr, PAGE),
                "total_count", list.size(), "user_given_rating", viewer != null && entity != null && review(viewer, entity) != null);
    }

    private JsonObject createComment(Req r) {
        JsonObject user = r.user();
        // A report comes as the reported comment, marked so, with its reason.
        if (r.body().has("is_comment_reported") && r.body().get("is_comment_reported").getAsBoolean()) {
            JsonObject c = st.comment(r.b("comment_id"));
            st.reports.add(obj("kind", "comment", "comment_id", str(c, "comment_id"), "reason", r.b("reason"), "reporter", str(user, "uid")));
            return c;
        }
        String text = r.b("comment");
        if ((text == null || text.trim().isEmpty()) && r.b("gif_url") == null && num(r.body(), "user_rating") == 0) {
            throw Reply.error(400, "an empty comment");
        }
        JsonObject c = r.body().deepCopy();
        String titleId = r.b("comic_id") != null ? r.b("comic_id") : r.b("book_id");
        if (titleId == null && r.b("episode_id") != null) titleId = str(st.titleOfEpisode(r.b("episode_id")), "comic_id");
        st.title(titleId);
        String id = st.newId("c");
        c.addProperty("comment_id", id);
        BackendState.withOid(c);
        c.addProperty("comic_id", titleId);
        c.addProperty("comment_creator_uid", str(user, "uid"));
        c.addProperty("comment_creator_name", str(user, "fullname"));
        c.addProperty("comment_creator_image", str(user, "image_url"));
        c.addProperty("comment_creation_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("like_count", 0);
        String parent = r.b("parent_comment_id");
        if (parent != null && !parent.isEmpty()) {
            BackendState.replies(st.comment(parent)).add(c);
        } else {
            if (num(c, "user_rating") > 0) {
                JsonObject old = review(user, titleId);
                if (old != null) st.comments.remove(old);
            }
            st.comments.add(c);
        }
        return c;
    }

    private void social(BackendServer s) {
        // ContentApiService reads BaseResponse<CommentCreateResponseModel>, ApiService CommentCreateResponseModelWrapper:
        // both take result.comment_id.
        s.route("POST", "social/comment.create", r -> ok(obj("comment_id", str(createComment(r), "comment_id"))));
        s.route("GET", "social/get_comic_comments", r -> comments(r, r.q("episode_id") != null ? r.q("episode_id") : r.q("comic_id")));
        s.route("POST", "social/comment.delete", r -> {
            JsonObject user = r.user();
            JsonObject c = st.comment(r.b("comment_id"));
            if (!str(user, "uid").equals(str(c, "comment_creator_uid"))) throw Reply.error(400, "only the author deletes a comment");
            if (!st.comments.remove(c)) {
                for (JsonObject top : st.comments) BackendState.replies(top).remove(c);
            }
            return Reply.empty();
        });
        s.route("GET", "social/comment.get_user_review", r -> {
            JsonObject user = st.user(r.q("uid") != null ? r.q("uid") : str(r.user(), "uid"));
            JsonObject c = review(user, r.q("entity_id"));
            return obj("status", 1, "message", "success", "result", c == null ? List.of() : List.of(c), "next_ptr", -1,
                    "total_count", c == null ? 0 : 1, "user_given_rating", c != null);
        });
        s.route("GET", "social/comment.get_all_user_reviews", r -> {
            JsonObject viewer = r.userOrNull();
            String uid = r.q("profile_uid") != null ? r.q("profile_uid") : viewer == null ? null : str(viewer, "uid");
            st.user(uid);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.comments) {
                if (uid.equals(str(c, "comment_creator_uid")) && num(c, "user_rating") > 0) {
                    JsonObject review = c.deepCopy();
                    if (!"false".equals(r.query.get("with_comic_info"))) {
                        // The review's title as a show: its creator under creator_info.
                        JsonObject book = st.book(st.title(str(c, "comic_id")), viewer);
                        book.add("creator_info", book.get("author_info"));
                        review.add("comic_book", book);
                    }
                    review.add("user", st.profile(st.user(uid), viewer));
                    list.add(review);
                }
            }
            return obj("status", 1, "message", "success", "result", list, "next_ptr", -1, "total_count", list.size());
        });
    }

    // ---- wallet and store

    /** Unlock options for a title: the next 1, 5 and 10 locked episodes, each with its price in coins. */
    private List<JsonObject> thresholds(JsonObject user, JsonObject title, int wanted) {
        List<JsonObject> options = new ArrayList<>();
        int total = st.nextLocked(title, user, Integer.MAX_VALUE).size();
        for (int n : new int[] {1, 5, 10, wanted, total}) {
            if (n < 1 || n > total || options.stream().anyMatch(o -> num(o, "episodes_offered") == n)) continue;
            int cost = BackendState.cost(st.nextLocked(title, user, n));
            options.add(obj("episodes_offered", n, "episodes_offered_display_message", n + (n == 1 ? " episode" : " episodes"),
                    "original_eps_cost", cost, "original_eps_cost_display_info", cost + " coins", "is_selected", options.isEmpty(),
                    "is_disabled", cost > st.balance(user), "cta_text", "Unlock for " + cost + " coins"));
        }
        return options;
    }

    private void wallet(BackendServer s) {
        s.route("GET", "wallet/coins/threshold", r -> {
            JsonObject user = r.user();
            List<JsonObject> options = thresholds(user, st.title(r.q("comic_id")), r.qi("count", 0));
            return obj("status", 1, "message", "success", "comic_id", r.q("comic_id"), "result", options, "faq_info", st.data.get("faq_info"),
                    "earn_coin_cta", st.data.get("earn_coin_cta"));
        });
        s.route("GET", "wallet/coins/usage", r -> walletPage(st.ledger("usage", r.user()), r.qi("page", 1)));
        s.route("GET", "wallet/coins/purchase", r -> walletPage(st.ledger("purchase", r.user()), r.qi("page", 1)));
        s.route("POST", "wallet/coins/free-coins", r -> {
            JsonObject user = r.user();
            if (user.has("free_coins_claimed")) return obj("status", 0, "message", "Free coins were already claimed");
            int coins = st.data.get("free_coins").getAsInt();
            st.credit(user, coins, "Free coins");
            user.addProperty("free_coins_claimed", true);
            return obj("status", 1, "message", coins + " free coins added", "result", List.of());
        });
        s.route("GET", "store/module_order", r -> ok(st.data.get(Boolean.parseBoolean(r.q("is_recharge")) ? "recharge_modules" : "store_modules")));
        s.route("GET", "store/promotions", r -> ok(st.data.get("promotions")));
        s.route("GET", "payment/coins.plans", r -> {
            JsonObject user = r.userOrNull();
            List<JsonObject> basic = new ArrayList<>(), offers = new ArrayList<>();
            int required = r.qi("coins_required", 0);
            for (JsonElement p : st.data.getAsJsonArray("coin_plans")) {
                if (required > 0 && num(p, "coins_offered") + num(p, "bonus_coins") < required) continue;
                (num(p, "bonus_coins") > 0 ? offers : basic).add(p.getAsJsonObject());
            }
            return obj("status", 1, "message", user == null ? "" : "Balance: " + st.balance(user) + " coins",
                    "result", obj("basic_plans", obj("name", "Coins", "value", basic), "offer_plans", obj("name", "Offers", "value", offers), "offerwall", st.data.get("offerwall"),
                            "subscription_plans", obj("name", "Subscribe", "value", st.data.get("subscription_plans")),
                            "one_time_purchase_plans", obj("name", "One-time packs", "value", st.data.get("one_time_purchase_plans"))));
        });
    }

    private static JsonObject walletPage(List<JsonObject> entries, int page) {
        int p = Math.max(page, 1);
        return obj("status", 1, "message", "success", "result", slice(entries, (p - 1) * PAGE, PAGE),
                "total_pages", (entries.size() + PAGE - 1) / PAGE, "curr_page", p);
    }

    // ---- payments: orders here; the gateways themselves are stand-ins that never take money (OutsideRoutes)

    private void payment(BackendServer s) {
        s.route("GET", "payment/get_payment_options", r -> {
            JsonObject order = st.createOrder(r.user(), r.q("plan_id"), Double.parseDouble(r.q("amount") == null ? "0" : r.q("amount")));
            return obj("order_id", str(order, "order_id"), "widgets", st.data.get("payment_options"),
                    "pg_configs", obj("paytm", obj("mid", "LOCALMERCHANT")), "user_choice_billing", false);
        });
        s.route("GET", "payment/get_pg_txn_token", r -> {
            JsonObject user = r.user();
            JsonObject order = r.q("order_id") != null ? st.order(r.q("order_id")) : st.createOrder(user, r.q("plan_id"),
                    Double.parseDouble(r.q("amount") == null ? "0" : r.q("amount")));
            if (!str(user, "uid").equals(str(order, "uid"))) throw Reply.error(404, "unknown order " + r.q("order_id"));
            order.addProperty("gateway", r.q("preferred_pg"));
            JsonObject billing = new JsonObject();
            r.query.forEach((k, v) -> { if (k.startsWith("billing_") && !v.isEmpty()) billing.addProperty(k.substring(8), v); });
            if (billing.size() > 0) order.add("billing", billing);
            // Stripe confirms a payment intent by its client secret (pi_ID_secret_KEY): the order's token takes that form.
            if ("stripe".equals(r.q("preferred_pg")) && !str(order, "txnToken").startsWith("pi_")) {
                order.addProperty("txnToken", "pi_" + str(order, "order_id").replace("_", "") + "_secret_" + str(order, "txnToken").replace("-", ""));
            }
            return obj("order_id", str(order, "order_id"), "txnToken", str(order, "txnToken"), "require_action", false);
        });
        s.route("GET", "payment/get_nb_banks", r -> {
            st.order(r.q("order_id"));
            return obj("banks", st.data.get("banks"));
        });
        s.route("POST", "payment/post_cod", r -> {
            JsonObject order = st.order(r.b("order_id"));
            order.addProperty("state", "COD_PLACED");
            order.add("address", r.body());
            return Reply.empty();
        });
        s.route("GET", "payment/get_transaction_status", r -> {
            JsonObject order = st.order(r.q("order_id"));
            String txn = txnStatus(order);
            return obj("resultStatus", txn, "result", obj("resultStatus", txn, "order_id", str(order, "order_id")));
        });
        s.route("GET", "payment/get_order_status", r -> {
            JsonObject order = st.order(r.q("order_id"));
            return obj("status", "SUCCESS".equals(str(order, "state")) ? 1 : 0, "message", str(order, "state"));
        });
        s.route("POST", "payment/update_order_status", r -> {
            JsonObject order = st.order(r.b("order_id"));
            // A failure or cancel the app reports is taken; a success is not, as no payment service confirms it here.
            if (!"SUCCESS".equals(str(order, "state")) && r.b("state") != null && !r.b("state").equalsIgnoreCase("success")) {
                order.addProperty("state", r.b("state").toUpperCase());
            }
            boolean paid = "SUCCESS".equals(str(order, "state"));
            return obj("status", paid ? 1 : 0, "message", str(order, "state"), "order_id", str(order, "order_id"),
                    "resultStatus", txnStatus(order), "coins_added", paid ? num(order, "coins") : 0,
                    "plan_cost", order.get("amount"), "total_coin_balance", st.balance(st.user(str(order, "uid"))));
        });
        s.route("POST", "payment/cashback_txn", r -> {
            JsonObject user = r.user();
            return obj("status", 0, "message", "No cashback for " + str(user, "fullname") + " on this plan");
        });
        s.route("POST", "payment/cancel_subscription", r -> {
            r.user().addProperty("subscription", "cancelled");
            return Reply.empty();
        });
        s.route("POST", "payment/resume_subscription", r -> {
            JsonObject user = r.user();
            if (!"cancelled".equals(str(user, "subscription"))) throw Reply.error(400, "no cancelled subscription");
            user.addProperty("subscription", "active");
            return Reply.empty();
        });
    }

    /** An order's state as the gateway names it: TXN_SUCCESS, TXN_FAILURE or PENDING. */
    private static String txnStatus(JsonObject order) {
        String state = str(order, "state");
        return "SUCCESS".equals(state) ? "TXN_SUCCESS" : "FAILED".equals(state) || "CANCELLED".equals(state) ? "TXN_FAILURE" : "PENDING";
    }

    // ---- rewards and ads: the app's own reward logic; ad networks are stand-ins that never fill

    private void rewards(BackendServer s) {
        s.route("POST", "incent_campaign/campaign/create_watch_reward", r -> {
            JsonObject user = r.user();
            String token = st.newId("reward");
            st.set("reward_tokens", str(user, "uid")).add(token);
            return ok(obj("token", token, "client_hash", Integer.toHexString(token.hashCode())));
        });
        s.route("GET", "incent_campaign/campaign/acknowledge_reward", r -> {
            JsonObject user = r.user();
            JsonObject rewarded = st.config("rewarded_video");
            // An ad that failed to play earns nothing.
            if ("failed".equals(r.q("ad_status"))) return ok(obj("total_coins_rewarded", 0));
            int limit = num(rewarded, "max_usage_limit"), used = num(user, "rewards_today");
            if (used >= limit) return obj("status", 0, "message", "Daily limit reached");
            int coins = num(rewarded, "coins_per_ad");
            user.addProperty("rewards_today", used + 1);
            st.credit(user, coins, "Video reward");
            return obj("status", 1, "message", "success", "result", obj("total_coins_rewarded", coins, "tracking", new JsonObject(),
                    "success_msg", obj("heading", "You earned " + coins + " coins", "current_balance", st.balance(user))));
        });
        s.route("GET", "incent_campaign/campaign/get_rewarded_video", r -> {
            JsonObject rewarded = st.config("rewarded_video");
            rewarded.addProperty("current_usage", num(r.user(), "rewards_today"));
            return ok(rewarded);
        });
        s.route("GET", "incent_campaign/campaign/get_ordered_incent_assets", r -> ok(obj("asset", st.data.get("incent_assets"))));
        s.route("GET", "content_api/ads.ads_config", r -> ok(obj("parallel_load_allowed", 0)));
        // The banner ad that the placement carries, if any.
        s.route("POST", "content_api/ads.get_eligible_ad", r -> ok(obj("banner_ad_result",
                st.data.getAsJsonObject("banner_ads").get(String.valueOf(r.query.get("placement_type"))))));
        s.route("GET", "ads/ads.get_image_ad", r -> ok(obj("banner_ad_result", null)));
        s.route("GET", "ads/instream/eligible_ads", r -> Reply.json(204, null));
        s.route("POST", "ads/instream/acknowledgement", r -> obj("status", 1));
    }
}
