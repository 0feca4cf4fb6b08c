/*
 * Stand-in for the app's web API, which can't be had: a small HTTP server on this machine that
 * takes what the app posts. POST /api/v1/user/fcm-token with userId and token (a form body) keeps
 * the user's token; GET /api/v1/user/fcm-token?userId=N answers it.
 * Run: java -cp target/classes com.lanlalin.server.LocalApiServer 8780
 */
package com.lanlalin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalApiServer {
    private final HttpServer server;
    private final Map<String, String> fcmTokens = new ConcurrentHashMap<>();

    public LocalApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/user/fcm-token", this::fcmToken);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void fcmToken(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (form.get("userId") == null || form.get("token") == null) {
                answer(exchange, 400, "{\"code\":400}");
                return;
            }
            fcmTokens.put(form.get("userId"), form.get("token"));
            answer(exchange, 200, "{\"code\":1}");
        } else {
            String token = fcmTokens.get(parse(exchange.getRequestURI().getRawQuery()).get("userId"));
            answer(exchange, token == null ? 404 : 200, token == null ? "{\"code\":404}" : "{\"code\":1,\"token\":\"" + token + "\"}");
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LocalApiServer server = new LocalApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        System.out.println("local API on 127.0.0.1:" + server.getPort());
    }
}
