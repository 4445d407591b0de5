/*
 * Backend replacement (stubs/backend): the files the data points at, and the outside services the app reaches, each
 * under its own base path on this server (README, "Backend replacement"):
 *   files/      placeholder images (one solid colour each), chapter text, a short tone for audio and video, uploads;
 *   s3/upload   the presigned upload (multipart form): keeps the file, served again under files/uploads/KEY;
 *   events/batch, v2/logging_data/log   analytics posts, kept in memory;
 *   ip-api/json the IP locale: this machine's locale from the data file;
 *   pincode/PIN the pincode lookup, from the data file's table;
 *   paytm/      the Paytm gateway: a payment service that is not rebuilt; it refuses every payment, and the order fails;
 *   truecaller/ Truecaller's OAuth: a sign-in service that is not rebuilt; it refuses every code.
 */
package com.prinelix.toons.backend;

import static com.prinelix.toons.backend.BackendServer.obj;
import static com.prinelix.toons.backend.BackendState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinelix.toons.backend.BackendServer.Reply;
import com.prinelix.toons.backend.BackendServer.Req;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class OutsideRoutes {

    private final BackendState st;
    private final Map<String, byte[]> images = new HashMap<>();

    private OutsideRoutes(BackendState st) {
        this.st = st;
    }

    static void register(BackendServer s) {
        OutsideRoutes o = new OutsideRoutes(s.state);
        s.prefix("files/", o::file);
        s.prefix("s3/upload", o::upload);
        s.prefix("events/batch", o::events);
        s.prefix("v2/logging_data/log", o::events);
        s.prefix("ip-api/json", r -> {
            JsonObject locale = o.st.config("ip_locale");
            locale.addProperty("query", r.header("X-Forwarded-For") != null ? r.header("X-Forwarded-For") : "127.0.0.1");
            return locale;
        });
        s.prefix("pincode/", r -> {
            JsonElement offices = o.st.data.getAsJsonObject("pincodes").get(r.path.substring("pincode/".length()));
            JsonArray list = new JsonArray();
            list.add(offices == null ? obj("Status", "Error", "Message", "No records found", "PostOffice", null)
                    : obj("Status", "Success", "Message", "Number of pincode(s) found: " + offices.getAsJsonArray().size(), "PostOffice", offices));
            return list;
        });
        s.prefix("paytm/", o::paytm);
        s.prefix("truecaller/", r -> Reply.json(401, obj("error", "invalid_grant",
                "error_description", "Truecaller sign-in is not available here")));
    }

    private Object file(Req r) {
        String path = r.path.substring("files/".length());
        if (path.startsWith("img/")) return Reply.bytes(images.computeIfAbsent(path, OutsideRoutes::png), "image/png");
        if (path.startsWith("media/")) return Reply.bytes(tone(), "audio/wav");
        if (path.startsWith("uploads/")) {
            byte[] bytes = st.uploads.get(path.substring("uploads/".length()));
            if (bytes == null) throw Reply.error(404, "no such upload");
            return Reply.bytes(bytes, "application/octet-stream");
        }
        if (path.startsWith("text/")) {
            String[] parts = path.split("/");
            JsonObject title = st.title(parts[1]);
            String id = parts.length > 2 ? parts[2].replace(".html", "") : "";
            for (JsonObject ep : st.episodes(title)) {
                if (!id.equals(str(ep, "chapter_id"))) continue;
                if (st.locked(ep, null) && !unlockedFor(r, ep)) throw Reply.error(403, "this chapter is locked");
                StringBuilder html = new StringBuilder("<html><body><h1>").append(str(ep, "ep_title")).append("</h1>");
                for (String para : String.valueOf(str(ep, "text")).split("\n")) html.append("<p>").append(para).append("</p>");
                return Reply.bytes(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            throw Reply.error(404, "unknown chapter " + id);
        }
        throw Reply.error(404, "no such file");
    }

    /** A locked chapter's text goes only to a signed-in user who unlocked it. */
    private boolean unlockedFor(Req r, JsonObject ep) {
        JsonObject user = r.userOrNull();
        return user != null && !st.locked(ep, user);
    }

    /** A small image of one solid colour, picked from the path, so that different images look different. */
    static byte[] png(String path) {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.75f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** One second of a quiet 440 Hz tone: a WAV file, 8 kHz, 8-bit mono. */
    static byte[] tone() {
        int rate = 8000;
        byte[] wav = new byte[44 + rate];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return wav;
    }

    /** The presigned upload: a multipart form whose "key" names the file and whose "file" part holds it. */
    private Object upload(Req r) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!r.method.equals("POST") || at < 0) throw Reply.error(400, "a multipart form is expected");
        Map<String, byte[]> parts = multipart(r.raw, type.substring(at + 9).replace("\"", ""));
        byte[] key = parts.get("key"), file = parts.get("file");
        if (key == null || file == null) throw Reply.error(400, "key and file are needed");
        st.uploads.put(new String(key, StandardCharsets.UTF_8).trim(), file);
        return Reply.json(204, null);
    }

    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            parts.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private Object events(Req r) {
        String s = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) throw Reply.error(400, "no events");
        try {
            st.events.add(JsonParser.parseString(s));
        } catch (RuntimeException e) {
            throw Reply.error(400, "events are not JSON");
        }
        return Reply.empty();
    }

    /** Every Paytm call is refused: no payment is taken here, and the order it names fails. */
    private Object paytm(Req r) {
        JsonObject order = r.q("orderId") == null ? null : st.orders.get(r.q("orderId"));
        if (order != null && !"SUCCESS".equals(str(order, "state"))) order.addProperty("state", "FAILED");
        JsonObject refused = obj("resultStatus", "F", "resultMsg", "Paytm payments are not available here");
        JsonObject body = obj("resultInfo", refused, "authenticated", false, "valid", false, "vpa", "", "iconUrl", "");
        return obj("resultInfo", refused, "body", body, "head", obj("responseTimestamp", String.valueOf(System.currentTimeMillis())));
    }
}
