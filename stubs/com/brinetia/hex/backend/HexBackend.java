// Stand-in for the Hex backend (the game's server, which these machines cannot reach): a small HTTP
// server on 127.0.0.1 answering the calls that com.brinetia.hex.HexApi declares. It keeps the
// users in memory by uid and computes every answer from the request; a refused request gets an HTTP
// error status and {"err":{"code","domain","msg"}}.
package com.brinetia.hex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class HexBackend implements AutoCloseable {
    /** Units a user can earn. */
    public static final int MAX_UNITS = 400;
    /** Played time that earns one unit. */
    public static final long MILLIS_PER_UNIT = 60_000;
    /** Units added by a reward. */
    public static final int REWARD_UNITS = 50;
    /** A milestone is reached every this many units. */
    public static final int MILESTONE_UNITS = 100;

    /** The onboarding_params feature's no_prompt, sent at log-in. */
    public volatile boolean noPrompt = false;
    /** The milestone_bottomsheet feature's redeem_steps (string resource names), sent at log-in. */
    public volatile String[] redeemSteps = {
        "hex_milestone_bottom_sheet_default_step1", "hex_milestone_bottom_sheet_default_step2",
        "hex_milestone_bottom_sheet_default_step3"};
    /** The decoded parameters of the last request received. */
    public volatile Map<String, String> lastParams = Map.of();

    private static final class User {
        final String uid;
        long timePlayed;
        long dayElapsed;
        int rewardUnits;
        User(String uid) { this.uid = uid; }
        int units() { return (int) Math.min(MAX_UNITS, rewardUnits + timePlayed / MILLIS_PER_UNIT); }
    }

    private final String apiKey;
    private final HttpServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** Starts the server on a free port; requests must be signed with apiKey. */
    public HexBackend(String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to point the app at. */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    @Override public void close() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String raw = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new TreeMap<>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        lastParams = p;
        if (!sign(p).equals(p.get("hid"))) { error(ex, 401, "auth", "bad signature"); return; }
        String path = ex.getRequestURI().getPath();
        String uid = p.get("uid");
        if (path.equals("/session")) {
            User user = users.computeIfAbsent(uid, User::new);
            String session = UUID.randomUUID().toString();
            sessions.put(session, user.uid);
            ex.getResponseHeaders().add("Set-Cookie", "hsid=" + session + "; Path=/");
            JsonObject body = userBody(user);
            body.add("features", features());
            send(ex, 200, body);
            return;
        }
        if (path.equals("/daily")) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            uid = cookie == null ? null : sessions.get(cookie.replaceAll(".*hsid=([^;]*).*", "$1"));
            if (uid == null) { error(ex, 401, "session", "no session"); return; }
        }
        User user = uid == null ? null : users.get(uid);
        switch (path) {
            case "/eligibility":
                if (user != null && user.units() >= MAX_UNITS) error(ex, 403, "eligibility", "user is not eligible");
                else { JsonObject o = new JsonObject(); o.addProperty("eligible", true); send(ex, 200, o); }
                return;
            case "/config": case "/refresh": case "/reward": case "/daily":
                if (user == null) { error(ex, 404, "user", "unknown user"); return; }
                synchronized (user) {
                    if (path.equals("/reward")) user.rewardUnits += REWARD_UNITS;
                    if (path.equals("/daily")) {
                        // The app sends the time played today; less than before means a new day.
                        long elapsed = Long.parseLong(p.getOrDefault("elapsedTime", "0"));
                        user.timePlayed += elapsed >= user.dayElapsed ? elapsed - user.dayElapsed : elapsed;
                        user.dayElapsed = elapsed;
                    }
                    send(ex, 200, userBody(user));
                }
                return;
            default:
                error(ex, 404, "path", "no such call: " + path);
        }
    }

    private JsonObject userBody(User user) {
        JsonObject u = new JsonObject();
        int units = user.units();
        u.addProperty("uid", user.uid);
        u.addProperty("credits", units);
        u.addProperty("maxUnits", MAX_UNITS);
        u.addProperty("timePlayed", user.timePlayed);
        u.addProperty("milestone", units / MILESTONE_UNITS);
        u.addProperty("installLink", "https://play.google.com/store/apps/details?id=com.brinetia.brinetia&referrer=uid%3D" + user.uid);
        u.addProperty("country", "");
        JsonObject body = new JsonObject();
        body.add("user", u);
        return body;
    }

    private JsonObject features() {
        JsonObject onboarding = new JsonObject();
        onboarding.addProperty("no_prompt", noPrompt);
        JsonArray values = new JsonArray();
        for (String step : redeemSteps) values.add(step);
        JsonObject steps = new JsonObject();
        steps.add("values", values);
        JsonObject milestone = new JsonObject();
        milestone.add("redeem_steps", steps);
        JsonObject f = new JsonObject();
        f.add("onboarding_params", feature(onboarding));
        f.add("milestone_bottomsheet", feature(milestone));
        return f;
    }

    private static JsonObject feature(JsonObject params) {
        JsonObject o = new JsonObject();
        o.addProperty("is_enabled", true);
        o.add("params", params);
        return o;
    }

    /** The request's signature: SHA-1 of the sorted parameters but hid, uid and did, then the key. */
    private String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        p.forEach((k, v) -> { if (!k.equals("hid") && !k.equals("uid") && !k.equals("did")) s.append(k).append('=').append(v).append('&'); });
        s.append(apiKey);
        for (int i = 0; i < s.length(); i++) if (s.charAt(i) > 0x7F) s.setCharAt(i, '0');
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.toString().getBytes(StandardCharsets.ISO_8859_1)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static void error(HttpExchange ex, int status, String domain, String msg) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", status);
        err.addProperty("domain", domain);
        err.addProperty("msg", msg);
        JsonObject body = new JsonObject();
        body.add("err", err);
        send(ex, status, body);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
