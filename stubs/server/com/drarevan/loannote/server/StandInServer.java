/*
 * Stand-in for LoanNote's backend, which cannot be had here: a small HTTP server over the JDK's
 * com.sun.net.httpserver and Gson. It keeps its state in memory and answers every request of the
 * app's Api as a Result (code, msg, data) computed from what it is sent and what it holds.
 */
package com.drarevan.loannote.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StandInServer {
    public static final int OK = 200;
    public static final int FAIL = 500;
    /** The code RxSubscriber takes for an invalid token. */
    public static final int TOKEN_INVALID = 306;

    /** A handler answers the data of a successful Result, or throws Fail. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    public static class Fail extends Exception {
        final int code;

        public Fail(String msg) {
            this(FAIL, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String mobile;

        public String get(String key) {
            return params.get(key);
        }

        public String need(String key) throws Fail {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数" + key);
            }
            return value;
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    /** token -> mobile of the user it was handed to. */
    final Map<String, String> tokens = new HashMap<>();

    // Settings of the version check.
    public final Set<String> closedVersions = new HashSet<>();
    /** The newest version string (version name and channel, as the app sends it); null: none newer. */
    public String latestVersion;
    public int updateMust = 0;
    public String downloadUrl = "";

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        route("version/status", r -> status(closedVersions.contains(r.need("version")) ? "close" : "open"));
        route("version/update", r -> latestVersion == null || latestVersion.equals(r.need("version")) ? null : update());
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Map<String, Object> status(String status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        return data;
    }

    private Map<String, Object> update() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("updateMust", updateMust);
        data.put("downloadUrl", downloadUrl);
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail(404, "not found: " + path);
            }
            request.mobile = tokens.get(exchange.getRequestHeaders().getFirst("token"));
            if (path.startsWith("api/") && request.mobile == null) {
                throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            result.put("code", OK);
            result.put("msg", "成功");
            result.put("data", data);
        } catch (Fail fail) {
            result.put("code", fail.code);
            result.put("msg", fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.put("code", FAIL);
            result.put("msg", "服务器错误");
        }
        byte[] out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
