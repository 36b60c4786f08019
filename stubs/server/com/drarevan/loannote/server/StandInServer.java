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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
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
        /** The raw request body (for multipart uploads). */
        public byte[] body;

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

    /** A user of the app, keyed by mobile; the domains keep what they add to a user here. */
    public static class User {
        public final String id;
        public final String mobile;
        public String password;
        /** Real name and ID number, as given when binding a bank card. */
        public String name = "";
        public String idCard = "";
        public double balance;
        public int reports;
        /** The authentication fee: unpaid until a test's own call marks it paid. */
        public boolean feePaid;
        /** Bound bank cards, in BankBean's fields; the one with useDefault true is the default. */
        public final List<Map<String, Object>> cards = new ArrayList<>();
        /** Identity steps done ("info", "ocr", "face", and the credit and money items), with the time each was done. */
        public final Map<String, Long> auths = new HashMap<>();
        /** Balance records, newest last, in TransRecordBean.RecordsBean's fields. */
        public final List<Map<String, Object>> records = new ArrayList<>();
        /** Ids of the users this user added as friends, in the order added. */
        public final List<String> friends = new ArrayList<>();

        User(String id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }
    }

    /** A payment by bank card, waiting for the SMS code sent to its payer. */
    public interface Paid {
        void run() throws Fail;
    }

    private static class Order {
        final String mobile;
        final Paid paid;

        Order(String mobile, Paid paid) {
            this.mobile = mobile;
            this.paid = paid;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    /** token -> mobile of the user it was handed to. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The SMS outbox: mobile -> the last code "sent" to it. */
    public final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    Loans loans;
    private int ids;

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
        route("api/pay/confirm", r -> {
            Order order = orders.get(r.need("payId"));
            if (order == null || !order.mobile.equals(r.mobile)) {
                throw new Fail("订单不存在");
            }
            checkCode(order.mobile, r.get("vericode"));
            orders.remove(r.get("payId"));
            order.paid.run();
            return "支付成功";
        });
        Accounts.register(this);
        loans = Loans.register(this);
        Money.register(this);
        Friends.register(this);
        Identity.register(this);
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

    public synchronized User addUser(String mobile, String password) {
        User user = new User(String.valueOf(++ids), mobile, password);
        users.put(mobile, user);
        return user;
    }

    /** The user the request's token belongs to. */
    public User user(Request request) {
        return users.get(request.mobile);
    }

    public String newToken(String mobile) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, mobile);
        return token;
    }

    /** "Sends" a random six-digit code to the mobile: keeps it in the outbox and prints it. */
    public String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return code;
    }

    /** Checks the code sent to the mobile; a code is good once. */
    public void checkCode(String mobile, String code) throws Fail {
        if (code == null || !code.equals(outbox.get(mobile))) {
            throw new Fail("验证码错误");
        }
        outbox.remove(mobile);
    }

    public void checkPassword(User user, String password) throws Fail {
        if (!user.password.equals(password)) {
            throw new Fail("密码错误");
        }
    }

    /** Makes a card payment: an order whose payId is answered and whose code goes to the payer's outbox. */
    public Map<String, Object> order(User payer, Paid paid) {
        String payId = String.valueOf(++ids);
        orders.put(payId, new Order(payer.mobile, paid));
        sendCode(payer.mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payId", payId);
        return data;
    }

    /** Adds amount (negative: takes it) to the user's balance and records it; fails when the balance would go below 0. */
    public void move(User user, double amount, String itemName) throws Fail {
        if (user.balance + amount < -0.001) {
            throw new Fail("余额不足");
        }
        user.balance += amount;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("itemName", itemName);
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("type", amount < 0 ? "subtract" : "add");
        record.put("amount", money(Math.abs(amount)));
        record.put("balance", money(user.balance));
        user.records.add(record);
    }

    public static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** Page pageNum (from 1) of the list, ten to a page, as {"records": [...]}. */
    public static Map<String, Object> page(List<?> all, Request request) {
        int pageNum = Math.max(1, Integer.parseInt(request.params.getOrDefault("pageNum", "1")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", new ArrayList<>(all.subList(Math.min(all.size(), (pageNum - 1) * 10), Math.min(all.size(), pageNum * 10))));
        return data;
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
        byte[] body = request.body = read(exchange.getRequestBody());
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
        // A handler answering bytes (an upload's answer, a stored file) is answered as they are.
        byte[] out = result.get("data") instanceof byte[] ? (byte[]) result.get("data") : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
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
