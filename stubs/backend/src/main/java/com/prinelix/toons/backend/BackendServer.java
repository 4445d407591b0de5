/*
 * Backend replacement (stubs/backend), not the app's real server, which can't be had here. A small HTTP server on the
 * JDK's com.sun.net.httpserver that answers the paths, methods, headers and JSON shapes of the app's Retrofit
 * interfaces (app/network: ContentApiService, ApiService, PaytmApi, TrueCallerAuthApi, IpLocaleApi, PincodeApi, the
 * batch-event and logging posts, presigned uploads) from BackendState, and serves the images, chapter text and media
 * that its data points at. AppRoutes and OutsideRoutes hold the handlers. README: "Backend replacement (stubs/backend)".
 */
package com.prinelix.toons.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The header that carries the device token from user_api/user.get_authentication_token. */
    public static final String DEVICE_TOKEN = "auth-token";
    /** The header that carries the user's session token (UserModel.access_token from a login or register). */
    public static final String USER_TOKEN = "access-token";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler: returns what is sent (a JsonElement, any object Gson writes, or a Reply), or throws a Reply. */
    interface Route {
        Object handle(Req req);
    }

    final BackendState state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final List<String> open = new ArrayList<>();

    private BackendServer(int port, BackendState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        AppRoutes.register(this);
        OutsideRoutes.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes a free port (see port() and url()). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, BackendState.seeded());
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's API base: http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** java ... BackendServer PORT: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement listening on " + server.url());
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A route that needs no device token. */
    void openRoute(String method, String path, Route route) {
        route(method, path, route);
        open.add(method + " " + path);
    }

    /** Every path under a prefix, for any method; these are outside services and files, and need no device token. */
    void prefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        Req req = null;
        try {
            req = new Req(this, ex);
            out = dispatch(req);
        } catch (Reply reply) {
            out = reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Reply.error(500, String.valueOf(e));
        }
        Reply reply = out instanceof Reply ? (Reply) out
                : Reply.json(200, out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
        byte[] body = reply.bytes;
        if (reply.json != null) {
            String base = req == null ? url() : req.base();
            body = GSON.toJson(reply.json).replace("\"/files/", "\"" + base + "files/").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object dispatch(Req req) {
        synchronized (state) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (req.path.startsWith(e.getKey())) return e.getValue().handle(req);
            }
            String key = req.method + " " + req.path;
            Route route = routes.get(key);
            if (route == null) throw Reply.error(404, "no such endpoint: " + key);
            if (!open.contains(key)) req.device();
            return route.handle(req);
        }
    }

    /** One request: its method, path (no leading or trailing "/"), query, headers and body. */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        private final HttpExchange ex;
        private final BackendServer server;
        private JsonObject body;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
            // A query's "+" is itself (Retrofit leaves it unescaped; spaces come as %20), as in the path.
            String q = ex.getRequestURI().getRawQuery();
            parseForm(q == null ? null : q.replace("+", "%2B"), query);
            raw = ex.getRequestBody().readAllBytes();
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int qi(String name, int fallback) {
            try {
                return q(name) == null ? fallback : (int) Double.parseDouble(q(name));
            } catch (NumberFormatException e) {
                throw Reply.error(400, "bad " + name);
            }
        }

        JsonObject body() {
            if (body == null) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                    body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw Reply.error(400, "body is not JSON");
                }
            }
            return body;
        }

        String b(String name) {
            JsonElement e = body().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Where this server was reached, e.g. http://127.0.0.1:8080/, for the URLs it hands out. */
        String base() {
            String host = header("Host");
            return host == null ? server.url() : "http://" + host + "/";
        }

        /** The calling device's id; 401 without a valid device token, as the app then fetches a new one. */
        String device() {
            String device = server.state.deviceOf(header(DEVICE_TOKEN));
            if (device == null) throw Reply.error(401, "missing or unknown " + DEVICE_TOKEN);
            return device;
        }

        /** The signed-in user: by session token, else the guest user registered for this device; 403 otherwise. */
        JsonObject user() {
            String token = header(USER_TOKEN);
            String uid = token == null || token.isEmpty() ? server.state.guestOf(device()) : server.state.uidOfToken(token);
            if (uid == null) throw Reply.error(403, "not signed in");
            return server.state.user(uid);
        }

        /** The user when signed in, else null (for reads that only personalise). */
        JsonObject userOrNull() {
            try {
                return user();
            } catch (Reply r) {
                return null;
            }
        }
    }

    /** A response: JSON, or bytes of another type. Thrown for errors. */
    static final class Reply extends RuntimeException {
        final int status;
        final JsonElement json;
        final byte[] bytes;
        final String contentType;

        private Reply(int status, JsonElement json, byte[] bytes, String contentType) {
            super(null, null, false, false);
            this.status = status;
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, json, new byte[0], "application/json; charset=utf-8");
        }

        static Reply bytes(byte[] bytes, String contentType) {
            return new Reply(200, null, bytes, contentType);
        }

        /** No body, as the Response<Void> calls expect. */
        static Reply empty() {
            return new Reply(200, null, new byte[0], "text/plain");
        }

        static Reply error(int status, String message) {
            return json(status, obj("status", 0, "message", message));
        }
    }

    /** A JSON object from name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The app's envelope: status 1 for success, a message and the result. */
    static JsonObject ok(Object result) {
        return obj("status", 1, "message", "success", "result", result);
    }

    /** Items from offset, at most size of them. */
    static JsonArray slice(List<? extends JsonElement> items, int offset, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && i < offset + size; i++) a.add(items.get(i));
        return a;
    }

    /** The next pointer after a slice: the next offset, or -1 at the end. */
    static int nextPtr(List<?> items, int offset, int size) {
        return offset + size < items.size() ? offset + size : -1;
    }
}
