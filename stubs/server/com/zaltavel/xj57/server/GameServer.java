package com.zaltavel.xj57.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the publisher's game server, on the loopback port that loginUrl in
 * sdk_params.properties names: the login check, the role message and Ali's createSign.php.
 * It prints each request and keeps them for the tests.
 */
public class GameServer {
    /** The key the game server signs Ali orders with. */
    static final String SIGN_KEY = "xj57-sign-key";

    private final HttpServer server;
    private final Map<String, String> serverUids = new HashMap<String, String>();
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    public GameServer() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/sdk_params.properties")) {
            settings.load(in);
        }
        URI loginUrl = URI.create(settings.getProperty("loginUrl"));
        server = HttpServer.create(new InetSocketAddress(loginUrl.getHost(), loginUrl.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(path + "?" + body);
        System.out.println("[game server] " + path + " " + URLDecoder.decode(body, StandardCharsets.UTF_8));
        Map<String, String> form = parseForm(body);
        String answer;
        try {
            if (path.endsWith("/login.php")) {
                answer = login(new JSONObject(form.get("data")));
            } else if (path.endsWith("/role.php")) {
                answer = new JSONObject().put("code", 0).toString();
            } else if (path.endsWith("/createSign.php")) {
                answer = new JSONObject().put("sign", sign(form)).toString();
            } else {
                answer = null;
            }
        } catch (JSONException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The same channel user (XY's 65_uid, or Ali's sid) gets the same s_uid, and a new token each time. */
    private String login(JSONObject channel) throws JSONException {
        String channelUser = channel.has("65_uid") ? channel.getString("65_uid") : channel.getString("sid");
        String uid;
        synchronized (serverUids) {
            uid = serverUids.computeIfAbsent(channelUser, k -> String.valueOf(100001 + serverUids.size()));
        }
        return new JSONObject().put("s_uid", uid).put("s_token", UUID.randomUUID().toString())
                .put("c_uid", channelUser).toString();
    }

    /** MD5 of the parameters as key=value in key order, then the sign key. */
    static String sign(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(form).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
