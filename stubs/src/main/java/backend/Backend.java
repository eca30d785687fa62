/*
 * Stands in for the app's backend server: the endpoints of api.ShopApi (v1/...), api.CouponApi (v2/...) and the file
 * downloads of api.DownloadApi (scripts, mail pages, images), and for Amazon's product search path of
 * api.AmazonSearchApi (POST /paapi5/searchitems, signed as AWS Signature Version 4). A small HTTP server on loopback:
 * it keeps users, their tracking numbers and settings in memory and reads carriers, the events of each tracking
 * number, stores, coupons, activities, categories, goods and files from a catalogue JSON file.
 *
 * Run: java backend.Backend PORT CATALOGUE (port 0 takes any free port); in-process: Backend.start(port, catalogue),
 * Backend.port(), Backend.stop(). The catalogue is a file path or, when no such file exists, a class path resource
 * (backend/catalogue.json ships with the stubs). "{base}" in the catalogue becomes the server's own address.
 *
 * Replies: v1 calls answer {"code":200,"msg":..,"data":"<JSON text>"} where the JSON text holds "error_code" (0 is
 * success) and "data"; v2 calls answer {"code":200,"msg":..,"data":<JSON>}, a failure carrying the error code in "code".
 * A user is known by the "token" request header, which every login reply hands out.
 *
 * Mailboxes: a bind (or a Google login carrying a Gmail auth code) binds the box; Backend.revokeMailbox(address) revokes
 * its grant, as the mail provider would, and the login reply lists it in "dead_email" until it is bound again.
 */
package backend;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class Backend {
    private static final Gson GSON = new Gson();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern AUTH = Pattern.compile("AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/([^/]+)/aws4_request,SignedHeaders=([^,]+),Signature=([0-9a-f]+)");
    private static HttpServer server;
    private static Backend backend;

    private final JsonObject cat;
    private final Map<String, JsonObject> carriers = new LinkedHashMap<>();
    private final Map<String, JsonObject> catTracks = new HashMap<>();
    private final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> subProducts = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String[]> mailbox = new HashMap<>();
    private final Map<String, JsonObject> purchases = new HashMap<>();
    private final Map<Long, Integer> pending = new HashMap<>();
    private final Set<Long> marked = new HashSet<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1000;

    /** A user, as the login reply's LoginInfo shows it. registerType: 0 email, 1 Facebook, 2 Google, 3 device guest. */
    static final class User {
        String id, token = UUID.randomUUID().toString(), email = "", password = "", googleId = "", fbId = "", deviceId = "";
        String userName = "", language = "", country = "", pushToken = "", userGroup = "", withdrawAccount = "", adId = "", afId = "";
        int registerType, emailStatus, accountType, notificationStatus, notificationOpen, addFreeCount, userCredit, files;
        double approve, pending, lifetime;
        JsonObject sub, config = new JsonObject();
        /** The bound mailboxes (address and type) by address; an Outlook bind, which sends no address, by its auth code. */
        final Map<String, JsonObject> emailConfigs = new LinkedHashMap<>();
        /** The keys of bound mailboxes whose grant the mail provider revoked. */
        final Set<String> deadEmails = new HashSet<>();
        final Map<Integer, JsonObject> shops = new TreeMap<>();
        final Set<Integer> stores = new TreeSet<>();
        final Map<Long, JsonObject> tracks = new LinkedHashMap<>();
    }

    private record Reply(int status, String type, byte[] bytes) {
    }

    public static synchronized int start(int port, String catalogueFile) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String text = read(catalogueFile).replace("{base}", "http://127.0.0.1:" + s.getAddress().getPort());
        backend = new Backend(JsonParser.parseString(text).getAsJsonObject());
        s.createContext("/", ex -> {
            try {
                Reply r = backend.handle(ex);
                ex.getResponseHeaders().set("Content-Type", r.type);
                ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
                ex.getResponseBody().write(r.bytes);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        s.start();
        server = s;
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Every request received so far: "METHOD path[?query][ body]". */
    public static List<String> received() {
        Backend b = backend;
        synchronized (b) {
            return new ArrayList<>(b.received);
        }
    }

    /** The mail provider revokes the grant of the mailbox at this address: it is dead for each user who bound it, until bound again. */
    public static void revokeMailbox(String email) {
        Backend b = backend;
        synchronized (b) {
            String key = email.trim().toLowerCase(Locale.ROOT);
            b.users.stream().filter(u -> u.emailConfigs.containsKey(key)).forEach(u -> u.deadEmails.add(key));
        }
    }

    /** The last verification code mailed to this address, or null. */
    public static String mailedCode(String email) {
        Backend b = backend;
        synchronized (b) {
            String[] mail = b.mailbox.get(email.trim().toLowerCase(Locale.ROOT));
            return mail == null ? null : mail[0];
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend on http://127.0.0.1:" + start(Integer.parseInt(args[0]), args[1]));
    }

    private static String read(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            return Files.readString(file.toPath());
        }
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Backend(JsonObject cat) {
        this.cat = cat;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        long now = System.currentTimeMillis() / 1000;
        list("carriers").forEach(c -> carriers.put(s(c, "key"), c));
        list("stores").forEach(c -> stores.put((int) n(c, "id"), c));
        list("sub_products").forEach(c -> subProducts.put(s(c, "product_id"), c));
        // Event times are given in hours before the start, newest first, and become dates here.
        for (JsonObject t : list("tracks")) {
            long last = 0;
            for (String key : new String[]{"events", "events2"}) {
                for (JsonElement e : t.has(key) ? t.getAsJsonArray(key) : new JsonArray()) {
                    long time = now - e.getAsJsonObject().remove("hours_ago").getAsLong() * 3600;
                    e.getAsJsonObject().addProperty("date", format.format(new Date(time * 1000)));
                    last = Math.max(last, time);
                }
            }
            t.addProperty("last_event_time", last);
            t.addProperty("expected_delivery", t.has("expected_in_hours") ? now + n(t, "expected_in_hours") * 3600 : 0);
            catTracks.put(s(t, "post_code"), t);
        }
        list("email_coupons").forEach(c -> c.addProperty("add_time", now - c.remove("hours_ago").getAsLong() * 3600));
    }

    private synchronized Reply handle(HttpExchange ex) throws IOException {
        byte[] in = ex.getRequestBody().readAllBytes();
        String text = new String(in, StandardCharsets.UTF_8), method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), query = ex.getRequestURI().getRawQuery();
        received.add(method + " " + path + (query == null ? "" : "?" + query) + (text.isEmpty() ? "" : " " + text));
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        JsonElement body = text.isBlank() || !text.trim().matches("(?s)[\\[{].*") ? new JsonObject() : JsonParser.parseString(text);
        JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        User u = users.stream().filter(x -> x.token.equals(token)).findFirst().orElse(null);
        long now = System.currentTimeMillis();
        switch (method + " " + path) {
            case "GET v1/config":
                return ok(cat.get("config"));
            case "POST v1/user/login":
                return login(b, u);
            case "POST v1/user/register":
                return register(b);
            case "POST v1/user/code": {
                if (byEmail(s(b, "email")) == null) {
                    return err(60);
                }
                mail(s(b, "email"));
                return ok(null);
            }
            case "POST v1/user/code/verify": {
                int code = checkCode(s(b, "email"), s(b, "auth_code"), false);
                return code == 0 ? ok(null) : err(code);
            }
            case "PUT v1/user/verify/email": {
                User x = byEmail(s(b, "email"));
                int code = x == null ? 60 : checkCode(x.email, s(b, "auth_code"), true);
                if (code != 0) {
                    return err(code);
                }
                x.emailStatus = 1;
                return ok(info(x));
            }
            case "POST v1/user/reset": {
                User x = byEmail(s(b, "email"));
                int code = x == null ? 60 : s(b, "password").isEmpty() ? 40 : checkCode(x.email, s(b, "auth_code"), true);
                if (code != 0) {
                    return err(code);
                }
                x.password = s(b, "password");
                return ok(null);
            }
            case "GET v2/category/all":
                return v2(cat.get("categories"));
            case "GET v2/goods/bestseller":
                return v2(amazon(goods(g -> "amazon".equals(s(g, "platform"))), (int) Math.max(1, qn(q, "page")), 10, q.getOrDefault("keyword", "")));
            case "POST paapi5/searchitems":
                return search(ex, in, b);
            case "GET v1/carrier/search": {
                String word = q.getOrDefault("keyword", "").toLowerCase(Locale.ROOT), country = q.getOrDefault("country", "");
                List<JsonObject> found = new ArrayList<>(carriers.values().stream().filter(c -> !word.isEmpty()
                        && (s(c, "name").toLowerCase(Locale.ROOT).contains(word) || s(c, "key").contains(word))).toList());
                found.sort((x, y) -> Boolean.compare(!country.equalsIgnoreCase(s(x, "country")), !country.equalsIgnoreCase(s(y, "country"))));
                return ok(arr(found));
            }
            case "GET v1/recommend/activity":
                return ok(arr(list("activities").stream().filter(a -> n(a, "start_date") <= now / 1000 && now / 1000 <= n(a, "end_date")).toList()));
            case "GET v1/coupon/activity":
                return coupons(c -> c.getAsJsonArray("activities").contains(new JsonPrimitive(q.getOrDefault("activity", ""))), q);
            case "GET v1/coupon/store":
                return coupons(c -> n(c, "store") == qn(q, "store"), q);
            case "POST v1/coupon/click": {
                if (list("coupons").stream().noneMatch(c -> s(c, "deal_id").equals(s(b, "deal_id")))) {
                    return err(120);
                }
                clicks.merge(s(b, "deal_id"), (int) Math.max(1, n(b, "count")), Integer::sum);
                return ok(null);
            }
            case "GET v1/store/search": {
                String word = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
                return stores(u, st -> !word.isEmpty() && s(st, "name").toLowerCase(Locale.ROOT).contains(word), 0, 100);
            }
            case "GET v1/recommend/store":
                return stores(u, st -> st.has("hot") && st.get("hot").getAsBoolean(), qn(q, "page"), qn(q, "size"));
            case "GET v1/store/list":
                return stores(u, st -> !"sub".equals(q.get("query_type")) || u != null && u.stores.contains((int) n(st, "id")), qn(q, "page"), qn(q, "size"));
            case "GET v2/email/coupon": {
                int store = (int) qn(q, "store");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : list("email_coupons")) {
                    if (store == 0 ? u != null && !u.emailConfigs.isEmpty() : n(c, "store") == store) {
                        JsonObject coupon = storeInfo((int) n(c, "store"));
                        c.entrySet().forEach(e -> coupon.add(e.getKey(), e.getValue()));
                        found.add(coupon);
                    }
                }
                int size = (int) (qn(q, "size") > 0 ? qn(q, "size") : 20);
                return v2(o("size", size, "page", qn(q, "page"), "total_size", found.size(), "data", page(found, qn(q, "page"), size)));
            }
            default:
                break;
        }
        if (path.startsWith("v2/goods/")) {
            String[] parts = path.split("/");
            if (parts.length == 4) {
                String platform = parts[2], cid = parts[3];
                return v2(page(goods(g -> ("mixed".equals(platform) || platform.equals(s(g, "platform")))
                        && g.getAsJsonArray("category").toString().contains("\"categoryId\":\"" + cid + "\"")), qn(q, "page"), 10));
            }
        }
        if (method.equals("GET") && !path.startsWith("v1/") && !path.startsWith("v2/")) {
            return file(path);
        }
        if (u == null) {
            return path.startsWith("v2/") ? v2err(40, "login required") : err(40);
        }
        Reply r = path.startsWith("v2/") ? user2(method + " " + path, u, body, now) : user1(method, path, u, b, q, now, in);
        return r != null ? r : new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** v1 calls of a logged-in user. */
    private Reply user1(String method, String path, User u, JsonObject b, Map<String, String> q, long now, byte[] in) {
        switch (method + " " + path) {
            case "POST v1/user/push":
                u.pushToken = s(b, "token");
                return ok(null);
            case "PUT v1/user/push":
                u.notificationStatus = (int) n(b, "status");
                u.notificationOpen = (int) n(b, "open");
                return ok(null);
            case "PUT v1/user/language":
                u.language = s(b, "language");
                return ok(null);
            case "PUT v1/user/group":
                u.userGroup = s(b, "user_group");
                return ok(null);
            case "POST v1/user/config":
                u.config = b;
                u.language = b.has("language") ? s(b, "language") : u.language;
                u.country = b.has("country") ? s(b, "country") : u.country;
                return ok(null);
            case "POST v1/user/feedback/message":
                if (s(b, "message").isBlank()) {
                    return err(90);
                }
                b.addProperty("user", u.id);
                feedback.add(b);
                return ok(null);
            case "POST v1/user/account/verify":
                if (!EMAIL.matcher(s(b, "withdraw_account")).matches()) {
                    return err(60);
                }
                u.withdrawAccount = s(b, "withdraw_account");
                u.accountType = (int) n(b, "account_type");
                return ok(info(u));
            case "POST v1/user/withdraw": {
                double count = b.has("withdraw_count") ? b.get("withdraw_count").getAsDouble() : 0;
                if (u.withdrawAccount.isEmpty()) {
                    return err(111);
                }
                if (count <= 0 || count > u.approve) {
                    return err(90);
                }
                u.approve -= count;
                return ok(info(u));
            }
            case "GET v1/user/email/config":
                return ok(emailConfigs(u));
            case "POST v1/user/email/config": {
                String email = s(b, "email").trim().toLowerCase(Locale.ROOT);
                // Adding needs a code or token; an Outlook code, whose mailbox the stand-in can't ask for, is its own box without an address.
                if (n(b, "email_status") == 1) {
                    String key = u.emailConfigs.keySet().stream().filter(k -> s(u.emailConfigs.get(k), "email").equals(email)).findFirst().orElse(null);
                    if (key == null) {
                        return err(120);
                    }
                    u.emailConfigs.remove(key);
                    u.deadEmails.remove(key);
                } else if (!EMAIL.matcher(email).matches() && !(email.isEmpty() && n(b, "email_type") == 2)
                        || s(b, "auth_code").isEmpty() && s(b, "email_token").isEmpty()) {
                    return err(60);
                } else {
                    bindMailbox(u, email, (int) n(b, "email_type"), s(b, "auth_code") + s(b, "email_token"));
                }
                return ok(emailConfigs(u));
            }
            case "GET v1/track/trackuser":
                u.tracks.values().forEach(this::refresh);
                return ok(arr(u.tracks.values()));
            case "GET v1/track/trackcode": {
                String code = q.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT), carrier = q.getOrDefault("carrier", "");
                JsonObject t = u.tracks.values().stream().filter(x -> s(x, "post_code").equals(code)
                        && (carrier.isEmpty() || carrier.equals(s(x, "shipping1")))).findFirst().orElse(null);
                return query(t != null ? t : newTrack(0, code, carrier, now));
            }
            case "GET v1/track/trackid":
                return query(u.tracks.get(qn(q, "id")));
            case "POST v1/track/code":
                return addTrack(u, b, now);
            case "PUT v1/track/code": {
                JsonObject t = u.tracks.get(n(b, "id"));
                if (t == null) {
                    return err(120);
                }
                if (b.has("post_des")) {
                    t.addProperty("post_des", s(b, "post_des"));
                }
                if (!s(b, "post_code").isEmpty()) {
                    t.addProperty("post_code", s(b, "post_code").trim().toUpperCase(Locale.ROOT));
                }
                if (b.has("carrier")) {
                    t.addProperty("shipping1", s(b, "carrier"));
                }
                return ok(arr(List.of(refresh(t))));
            }
            case "PUT v1/track/mark": {
                if (!u.tracks.containsKey(n(b, "id"))) {
                    return err(120);
                }
                if (n(b, "mark_status") == 1) {
                    marked.add(n(b, "id"));
                } else {
                    marked.remove(n(b, "id"));
                }
                return ok(null);
            }
            case "PUT v1/track/follow": {
                JsonObject t = u.tracks.get(n(b, "id"));
                if (t == null) {
                    return err(120);
                }
                // One shipment is followed at a time.
                if (n(b, "follow") == 1) {
                    u.tracks.values().forEach(x -> x.addProperty("follow", 0));
                }
                t.addProperty("follow", n(b, "follow"));
                return ok(null);
            }
            case "PUT v1/track/update": {
                JsonObject t = u.tracks.get(n(b, "id"));
                if (t == null) {
                    return err(120);
                }
                t.addProperty("send_flag", n(b, "send_flag"));
                return ok(null);
            }
            case "POST v1/platform/account":
            case "PUT v1/platform/account":
            case "PUT v1/platform/account/list": {
                int platform = (int) n(b, "platform_id");
                JsonObject account = u.shops.get(platform);
                if (platform <= 0 || account == null && method.equals("PUT")) {
                    return err(120);
                }
                if (account == null || path.equals("v1/platform/account") && method.equals("POST")) {
                    account = new JsonObject();
                    u.shops.put(platform, account);
                }
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    account.add(e.getKey(), e.getValue());
                }
                return ok(account);
            }
            case "POST v1/platform/order": {
                int platform = (int) n(b, "platform");
                JsonArray orders = b.has("order_list") ? b.getAsJsonArray("order_list") : new JsonArray();
                for (JsonElement e : orders) {
                    JsonObject order = e.getAsJsonObject();
                    order.addProperty("platform_id", platform);
                    JsonObject t = orderTrack(u, s(order, "order_id"), platform, now);
                    t.add("order_info", order);
                    if (!s(order, "post_code").isEmpty()) {
                        t.addProperty("post_code", s(order, "post_code").toUpperCase(Locale.ROOT));
                        t.addProperty("shipping1", carrierKey(s(order, "carrier_id")));
                    }
                    order.addProperty("track_status", n(refresh(t), "post_status"));
                }
                return ok(orders);
            }
            case "POST v1/platform/order/detail": {
                if (s(b, "order_id").isEmpty()) {
                    return err(90);
                }
                JsonObject t = orderTrack(u, s(b, "order_id"), (int) n(b, "platform_id"), now);
                JsonObject order = t.has("order_info") ? t.getAsJsonObject("order_info")
                        : o("platform_id", n(b, "platform_id"), "order_id", s(b, "order_id"), "goods_name", s(b, "title"));
                order.addProperty("post_code", s(b, "tracking_id"));
                order.addProperty("carrier_name", s(b, "carrier"));
                order.addProperty("last_update", n(b, "last_update"));
                t.add("order_info", order);
                t.addProperty("post_code", s(b, "tracking_id").toUpperCase(Locale.ROOT));
                t.addProperty("shipping1", carrierKey(s(b, "carrier")));
                order.addProperty("track_status", n(refresh(t), "post_status"));
                return ok(arr(List.of(t)));
            }
            case "POST v1/platform/file":
                if (in.length == 0) {
                    return err(90);
                }
                u.files++;
                return ok(null);
            case "PUT v1/store/subscribe": {
                int store = (int) qn(q, "store");
                if (!stores.containsKey(store)) {
                    return err(120);
                }
                if (qn(q, "status") == 1) {
                    u.stores.add(store);
                } else {
                    u.stores.remove(store);
                }
                return ok(subStore(u, stores.get(store)));
            }
            default:
                break;
        }
        if (method.equals("DELETE") && path.startsWith("v1/track/code/")) {
            long id = Long.parseLong(path.substring("v1/track/code/".length()));
            return u.tracks.remove(id) == null ? err(120) : ok(null);
        }
        if (method.equals("DELETE") && path.startsWith("v1/platform/account/")) {
            return u.shops.remove(Integer.parseInt(path.substring("v1/platform/account/".length()))) == null ? err(120) : ok(null);
        }
        return null;
    }

    /** v2 calls of a logged-in user. */
    private Reply user2(String call, User u, JsonElement body, long now) {
        switch (call) {
            case "DELETE v2/user/delete":
                users.remove(u);
                return v2(null);
            case "GET v2/user/sub/info":
                return v2(sub(u));
            case "POST v2/user/sub/verify": {
                // A purchase counts once the store (the billing stand-in) holds its token as a paid purchase of a known
                // product; a pending or unknown token is refused. The same token keeps its expiry.
                JsonArray all = new JsonArray();
                for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                    JsonObject v = e.getAsJsonObject(), product = subProducts.get(s(v, "product_id"));
                    if (product == null || !BillingClient.isPaid(s(v, "verify_token"), s(v, "product_id"))) {
                        continue;
                    }
                    JsonObject p = purchases.computeIfAbsent(s(v, "verify_token"), k -> o("expired_time", now + n(product, "days") * 86400000L,
                            "product_id", s(v, "product_id"), "expired", false, "acknowledgement_state", 1, "payment_state", 1,
                            "order_id", "GPA." + (nextId++), "price", s(product, "price"), "currency", "USD"));
                    if (u.sub == null || n(p, "expired_time") > n(u.sub, "expired_time")) {
                        u.sub = o("expired_time", n(p, "expired_time"), "product_id", s(p, "product_id"));
                    }
                    all.add(p);
                }
                return all.isEmpty() ? v2err(110, "no paid purchase to verify") : v2(o("available_sub_info", sub(u), "all_sub_info", all));
            }
            case "POST v2/user/ad-info":
                u.afId = s(body.getAsJsonObject(), "af_id");
                u.adId = s(body.getAsJsonObject(), "ad_id");
                return v2(null);
            default:
                return null;
        }
    }

    private Reply login(JsonObject b, User u) {
        String id = s(b, "login_id");
        User x;
        switch ((int) n(b, "login_type")) {
            case 0:
                if (u == null) {
                    return err(70);
                }
                x = u;
                break;
            case 1:
                x = byEmail(s(b, "email"));
                if (x == null) {
                    return err(60);
                }
                if (x.password.isEmpty() || !x.password.equals(s(b, "password"))) {
                    return err(40);
                }
                break;
            case 2:
            case 3: {
                if (id.isEmpty()) {
                    return err(40);
                }
                boolean google = n(b, "login_type") == 3;
                x = users.stream().filter(y -> id.equals(google ? y.googleId : y.fbId)).findFirst().orElse(byEmail(s(b, "email")));
                if (x == null) {
                    x = upgrade(s(b, "device_id"));
                    x.registerType = google ? 2 : 1;
                    x.email = s(b, "email");
                    x.emailStatus = 1;
                }
                if (google) {
                    x.googleId = id;
                    // A Google sign-in that carries a Gmail auth code binds that Gmail box.
                    if (!s(b, "auth_code").isEmpty() && EMAIL.matcher(s(b, "email").trim()).matches()) {
                        bindMailbox(x, s(b, "email").trim().toLowerCase(Locale.ROOT), 1, s(b, "auth_code"));
                    }
                } else {
                    x.fbId = id;
                }
                break;
            }
            case 4: {
                if (id.isEmpty()) {
                    return err(40);
                }
                x = users.stream().filter(y -> y.registerType == 3 && id.equals(y.deviceId)).findFirst().orElse(null);
                if (x == null) {
                    x = newUser(3);
                    x.deviceId = id;
                }
                break;
            }
            default:
                return err(40);
        }
        settle(x, b);
        return ok(info(x));
    }

    private Reply register(JsonObject b) {
        int type = (int) n(b, "register_type");
        String email = s(b, "email").trim(), id = s(b, "register_id");
        if (type == 0 && !EMAIL.matcher(email).matches()) {
            return err(60);
        }
        if (type == 0 ? s(b, "password").isEmpty() : id.isEmpty()) {
            return err(40);
        }
        if (byEmail(email) != null || type != 0 && users.stream().anyMatch(y -> id.equals(type == 2 ? y.googleId : y.fbId))) {
            return err(20);
        }
        // A guest's account on this device becomes the new account, with its shipments.
        User x = upgrade(s(b, "device_id"));
        x.registerType = type;
        x.email = email;
        if (type == 0) {
            x.password = s(b, "password");
            x.emailStatus = 0;
            mail(email);
        } else {
            x.emailStatus = 1;
            if (type == 2) {
                x.googleId = id;
            } else {
                x.fbId = id;
            }
        }
        settle(x, b);
        return ok(info(x));
    }

    private User newUser(int registerType) {
        User x = new User();
        JsonObject d = cat.getAsJsonObject("user_defaults");
        x.id = "u" + (nextId++);
        x.registerType = registerType;
        x.addFreeCount = (int) n(d, "add_free_count");
        x.notificationStatus = (int) n(d, "notification_status");
        x.notificationOpen = (int) n(d, "notification_open");
        x.userCredit = (int) n(d, "user_credit");
        x.approve = d.get("approve_number").getAsDouble();
        x.pending = d.get("pending_number").getAsDouble();
        x.lifetime = d.get("lifetime_number").getAsDouble();
        users.add(x);
        return x;
    }

    private User upgrade(String deviceId) {
        return users.stream().filter(y -> y.registerType == 3 && !deviceId.isEmpty() && deviceId.equals(y.deviceId)).findFirst().orElseGet(() -> newUser(0));
    }

    private void settle(User x, JsonObject b) {
        for (String key : new String[]{"language", "country", "device_id", "user_name", "ad_id", "af_id"}) {
            String v = s(b, key);
            if (v.isEmpty()) {
                continue;
            }
            switch (key) {
                case "language" -> x.language = v;
                case "country" -> x.country = v;
                case "device_id" -> x.deviceId = v;
                case "user_name" -> x.userName = v;
                case "ad_id" -> x.adId = v;
                default -> x.afId = v;
            }
        }
    }

    private User byEmail(String email) {
        String e = email.trim();
        return e.isEmpty() ? null : users.stream().filter(y -> y.email.equalsIgnoreCase(e)).findFirst().orElse(null);
    }

    private void mail(String email) {
        mailbox.put(email.trim().toLowerCase(Locale.ROOT), new String[]{String.format("%06d", random.nextInt(1000000)),
                String.valueOf(System.currentTimeMillis() + 600000)});
    }

    /** 0 when the code is the one mailed to this address within ten minutes; 140 when none is pending, 130 when it differs. */
    private int checkCode(String email, String code, boolean use) {
        String[] mail = mailbox.get(email.trim().toLowerCase(Locale.ROOT));
        if (mail == null || Long.parseLong(mail[1]) < System.currentTimeMillis()) {
            return 140;
        }
        if (!mail[0].equals(code.trim())) {
            return 130;
        }
        if (use) {
            mailbox.remove(email.trim().toLowerCase(Locale.ROOT));
        }
        return 0;
    }

    private JsonElement sub(User u) {
        return u.sub != null && n(u.sub, "expired_time") > System.currentTimeMillis() ? u.sub : JsonNull.INSTANCE;
    }

    private JsonObject info(User u) {
        return o("user_id", u.id, "token", u.token, "register_type", u.registerType, "email", u.email, "email_status", u.emailStatus,
                "account_status", 0, "user_name", u.userName, "language", u.language, "country", u.country, "push_token", u.pushToken,
                "notification_status", u.notificationStatus, "notification_open", u.notificationOpen, "add_free_count", u.addFreeCount,
                "user_credit", u.userCredit, "withdraw_account", u.withdrawAccount, "account_type", u.accountType,
                "approve_number", u.approve, "pending_number", u.pending, "lifetime_number", u.lifetime,
                "email_configs", emailConfigs(u), "dead_email", arr(u.deadEmails.stream().map(u.emailConfigs::get).toList()),
                "email_grant", !u.emailConfigs.isEmpty(), "shopping_account", arr(u.shops.values()), "order_grant", !u.shops.isEmpty(),
                "sub_info", sub(u));
    }

    private JsonArray emailConfigs(User u) {
        return arr(u.emailConfigs.values());
    }

    /** Binds a mailbox, or binds it again with a new grant. */
    private static void bindMailbox(User u, String email, int type, String grant) {
        String key = email.isEmpty() ? grant : email;
        u.emailConfigs.put(key, o("email", email, "email_type", type));
        u.deadEmails.remove(key);
    }

    /** Adds a number, in this order of checks: no digit 56, blocked 55, an order number 50, already listed 30, quota 700. */
    private Reply addTrack(User u, JsonObject b, long now) {
        String code = s(b, "post_code").trim().toUpperCase(Locale.ROOT), carrier = s(b, "carrier");
        if (!code.matches(".*[0-9].*")) {
            return err(56);
        }
        if (cat.getAsJsonArray("blocked_codes").contains(new JsonPrimitive(code))) {
            return err(55);
        }
        for (JsonElement regex : cat.getAsJsonArray("order_number_regex")) {
            if (code.matches(regex.getAsString())) {
                return err(50);
            }
        }
        if (u.tracks.values().stream().anyMatch(t -> s(t, "post_code").equals(code) && (carrier.isEmpty() || carrier.equals(s(t, "shipping1"))))) {
            return err(30);
        }
        // Users without a subscription spend one free add per number, unless a rewarded ad paid for it.
        if (sub(u).isJsonNull() && !(b.has("reward") && b.get("reward").getAsBoolean())) {
            if (u.addFreeCount <= 0) {
                return err(700);
            }
            u.addFreeCount--;
        }
        JsonObject t = newTrack(nextId++, code, carrier, now);
        t.addProperty("post_des", s(b, "post_des"));
        if (!s(b, "order_id").isEmpty()) {
            t.add("order_info", o("order_id", s(b, "order_id"), "goods_name", s(b, "order_des"), "post_code", code));
        }
        JsonObject known = catTracks.get(code);
        if (known != null && n(known, "pending") > 0) {
            pending.put(n(t, "id"), (int) n(known, "pending"));
        }
        u.tracks.put(n(t, "id"), t);
        return ok(arr(List.of(refresh(t))));
    }

    /** A tracking query: the carrier's answer to a number still being fetched arrives after the catalogue's "pending" queries. */
    private Reply query(JsonObject t) {
        if (t == null) {
            return err(120);
        }
        pending.computeIfPresent(n(t, "id"), (k, v) -> v - 1);
        return ok(arr(List.of(refresh(t))));
    }

    private JsonObject newTrack(long id, String code, String carrier, long now) {
        return o("id", id, "post_code", code, "shipping1", carrier, "post_des", "", "create_time", now / 1000, "follow", 0, "send_flag", 0,
                "platform", 0, "channel", 0, "is_auto", 0, "locked", 0, "post_code_source", 0);
    }

    private JsonObject orderTrack(User u, String orderId, int platform, long now) {
        for (JsonObject t : u.tracks.values()) {
            if (t.has("order_info") && orderId.equals(s(t.getAsJsonObject("order_info"), "order_id"))) {
                return t;
            }
        }
        JsonObject t = newTrack(nextId++, "", "", now);
        t.addProperty("platform", platform);
        t.addProperty("is_auto", 1);
        u.tracks.put(n(t, "id"), t);
        return t;
    }

    /** Fills a shipment from the catalogue: its carriers, status and events as the carrier reports them now. */
    private JsonObject refresh(JsonObject t) {
        long id = n(t, "id");
        String code = s(t, "post_code"), carrier = s(t, "shipping1");
        JsonObject c = catTracks.get(code);
        if (c != null && !carrier.isEmpty() && !carrier.equals(s(c, "carrier"))) {
            c = null;
        }
        if (carrier.isEmpty()) {
            carrier = c != null ? s(c, "carrier") : list("carrier_match").stream().filter(m -> code.matches(s(m, "regex")))
                    .map(m -> s(m, "key")).findFirst().orElse("");
        }
        boolean fetching = pending.getOrDefault(id, 0) > 0;
        JsonObject k = c == null || fetching ? new JsonObject() : c;
        int status = c == null ? (code.isEmpty() ? -10 : 0) : fetching ? -10 : (int) n(c, "status");
        JsonArray ev1 = k.has("events") ? k.getAsJsonArray("events") : new JsonArray();
        JsonArray ev2 = k.has("events2") ? k.getAsJsonArray("events2") : new JsonArray();
        carrier(t, 1, carrier);
        carrier(t, 2, s(k, "carrier2"));
        carrier(t, 3, "");
        t.addProperty("post_status", marked.contains(id) ? 40 : status);
        t.addProperty("sender_country", s(c, "sender_country"));
        t.addProperty("receiver_country", s(c, "receiver_country"));
        t.add("delivery_1_event", ev1);
        t.add("delivery_2_event", ev2);
        t.add("delivery_3_event", new JsonArray());
        JsonArray newest = new JsonArray();
        (ev2.isEmpty() ? ev1 : ev2).asList().stream().limit(1).forEach(newest::add);
        t.add("new_event", newest);
        t.addProperty("last_event_time", n(k, "last_event_time"));
        t.addProperty("expected_delivery", status == 40 ? 0 : n(k, "expected_delivery"));
        t.addProperty("language_1", ev1.isEmpty() ? "" : s(k, "language"));
        t.addProperty("language_2", ev2.isEmpty() ? "" : s(k, "language"));
        t.addProperty("data_source", c == null ? "" : "carrier");
        int store = (int) (c != null ? n(c, "store") : n(t, "store_id"));
        t.addProperty("store_id", store);
        t.add("store_info", stores.containsKey(store) ? storeInfo(store) : JsonNull.INSTANCE);
        return t;
    }

    private void carrier(JsonObject t, int n, String key) {
        JsonObject c = carriers.get(key);
        t.addProperty("shipping" + n, key);
        t.addProperty("shipping" + n + "_name", c == null ? "" : s(c, "name"));
        t.add("shipping_" + n + "_info", c == null ? JsonNull.INSTANCE : c);
    }

    /** A carrier named by key or by name. */
    private String carrierKey(String name) {
        return carriers.values().stream().filter(c -> s(c, "key").equalsIgnoreCase(name) || s(c, "name").equalsIgnoreCase(name))
                .map(c -> s(c, "key")).findFirst().orElse("");
    }

    private Reply coupons(Predicate<JsonObject> filter, Map<String, String> q) {
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : list("coupons")) {
            if (filter.test(c) && s(c, "end_date").compareTo(today) > 0) {
                JsonObject coupon = c.deepCopy();
                coupon.remove("store");
                coupon.remove("activities");
                found.add(o("common_coupon", coupon, "store", storeInfo((int) n(c, "store"))));
            }
        }
        return ok(q.containsKey("page") ? page(found, qn(q, "page"), qn(q, "size")) : arr(found));
    }

    private Reply stores(User u, Predicate<JsonObject> filter, long page, long size) {
        List<JsonObject> found = stores.values().stream().filter(filter).map(st -> subStore(u, st)).toList();
        return v1(o("error_code", 0, "total_size", found.size(), "data", page(found, page, size)));
    }

    private JsonObject storeInfo(int id) {
        JsonObject st = stores.get(id);
        return o("id", id, "name", s(st, "name"), "logo", s(st, "logo"), "web", s(st, "web"), "logo_version", s(st, "logo_version"));
    }

    private JsonObject subStore(User u, JsonObject st) {
        JsonObject info = storeInfo((int) n(st, "id"));
        info.addProperty("sub_status", u != null && u.stores.contains((int) n(st, "id")) ? 1 : 0);
        return info;
    }

    private List<JsonObject> goods(Predicate<JsonObject> filter) {
        return list("goods").stream().filter(filter).toList();
    }

    /** Amazon's search on the catalogue's Amazon goods: any word of the keywords in a title, description or category. */
    private Reply search(HttpExchange ex, byte[] in, JsonObject b) throws IOException {
        if (!signed(ex, in)) {
            return new Reply(401, "application/json", GSON.toJson(o("Errors", arr(List.of(o("Code", "InvalidSignature",
                    "Message", "The request signature we calculated does not match the signature you provided."))))).getBytes(StandardCharsets.UTF_8));
        }
        String keywords = s(b, "Keywords");
        List<String> words = List.of(keywords.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).stream().filter(w -> w.length() > 1).toList();
        List<JsonObject> found = goods(g -> "amazon".equals(s(g, "platform"))
                && words.stream().anyMatch(w -> (s(g, "title") + " " + s(g, "des") + " " + g.get("category")).toLowerCase(Locale.ROOT).contains(w)));
        int count = (int) (n(b, "ItemCount") > 0 ? n(b, "ItemCount") : 10);
        return new Reply(200, "application/json", GSON.toJson(amazon(found, (int) Math.max(1, n(b, "ItemPage")), count, keywords)).getBytes(StandardCharsets.UTF_8));
    }

    /** Checks the AWS Signature Version 4 of a search request with the catalogue's Amazon keys. */
    private boolean signed(HttpExchange ex, byte[] in) throws IOException {
        JsonObject keys = cat.getAsJsonObject("amazon");
        Matcher m = AUTH.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        if (!m.matches() || !m.group(1).equals(s(keys, "access_key"))) {
            return false;
        }
        StringBuilder canonical = new StringBuilder("POST\n/" + ex.getRequestURI().getPath().replaceFirst("^/+", "") + "\n\n");
        for (String name : m.group(5).split(";")) {
            canonical.append(name).append(':').append(ex.getRequestHeaders().getFirst(name)).append('\n');
        }
        canonical.append('\n').append(m.group(5)).append('\n').append(hex(sha256(in)));
        String scope = m.group(2) + "/" + m.group(3) + "/" + m.group(4) + "/aws4_request";
        String toSign = "AWS4-HMAC-SHA256\n" + ex.getRequestHeaders().getFirst("x-amz-date") + "\n" + scope + "\n"
                + hex(sha256(canonical.toString().getBytes(StandardCharsets.UTF_8)));
        byte[] key = ("AWS4" + s(keys, "secret_key")).getBytes(StandardCharsets.UTF_8);
        for (String part : new String[]{m.group(2), m.group(3), m.group(4), "aws4_request", toSign}) {
            key = hmac(key, part);
        }
        return hex(key).equals(m.group(6));
    }

    private static JsonObject amazon(List<JsonObject> goods, int page, int count, String keywords) {
        JsonArray items = new JsonArray();
        for (JsonElement e : page(goods, page - 1, count)) {
            JsonObject g = e.getAsJsonObject(), price = g.getAsJsonObject("current_price").deepCopy();
            JsonObject category = g.getAsJsonArray("category").get(0).getAsJsonObject();
            if (g.has("savings")) {
                price.add("Savings", g.get("savings"));
            }
            JsonObject listing = o("Id", s(g, "platform_goods_id"), "Price", price, "ViolatesMAP", false);
            if (g.has("origin_price")) {
                JsonObject basis = g.getAsJsonObject("origin_price").deepCopy();
                basis.addProperty("PriceType", "LIST_PRICE");
                listing.add("SavingBasis", basis);
            }
            items.add(o("ASIN", s(g, "platform_goods_id"), "DetailPageURL", s(g, "detail_page_url"),
                    "Images", o("Primary", o("Large", o("URL", s(g, "image_url"), "Height", 500, "Width", 500))),
                    "ItemInfo", o("Title", o("DisplayValue", s(g, "title")), "ByLineInfo", o("Brand", o("DisplayValue", s(g.getAsJsonObject("seller"), "username"))),
                            "Classifications", o("ProductGroup", o("DisplayValue", s(category, "categoryName")))),
                    "Offers", o("Listings", arr(List.of(listing))),
                    "BrowseNodeInfo", o("BrowseNodes", arr(List.of(o("Id", s(category, "categoryId"), "DisplayName", s(category, "categoryName"),
                            "ContextFreeName", s(category, "categoryName"), "IsRoot", false))))));
        }
        return o("SearchResult", o("Items", items, "TotalResultCount", goods.size(),
                "SearchURL", "https://www.amazon.com/s?k=" + URLEncoder.encode(keywords, StandardCharsets.UTF_8)));
    }

    /** A catalogue file, or a plain image of its own colour for any img/ path. */
    private Reply file(String path) throws IOException {
        JsonObject files = cat.getAsJsonObject("files");
        if (files.has(path)) {
            String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/javascript; charset=utf-8";
            return new Reply(200, type, s(files, path).getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, path.hashCode() & 0x7F7F7F);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        }
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> result = new ArrayList<>();
        if (cat.has(key)) {
            cat.getAsJsonArray(key).forEach(e -> result.add(e.getAsJsonObject()));
        }
        return result;
    }

    /** The page'th block of size items, counting pages from 0. */
    private static JsonArray page(List<?> all, long page, long size) {
        long n = size > 0 ? size : 20;
        return arr(all.stream().skip(Math.max(0, page) * n).limit(n).toList());
    }

    private static Reply ok(JsonElement data) {
        return v1(o("error_code", 0, "data", data));
    }

    private static Reply err(int code) {
        return v1(o("error_code", code));
    }

    private static Reply v1(JsonObject inner) {
        return json(o("code", 200, "msg", "ok", "data", GSON.toJson(inner)));
    }

    private static Reply v2(JsonElement data) {
        return json(o("code", 200, "msg", "ok", "data", data));
    }

    private static Reply v2err(int code, String msg) {
        return json(o("code", code, "msg", msg));
    }

    private static Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            r.add((String) kv[i], j(kv[i + 1]));
        }
        return r;
    }

    private static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement e) {
            return e;
        }
        if (v instanceof Number n) {
            return new JsonPrimitive(n);
        }
        if (v instanceof Boolean b) {
            return new JsonPrimitive(b);
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        c.forEach(x -> a.add(j(x)));
        return a;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static long qn(Map<String, String> q, String k) {
        try {
            return Long.parseLong(q.getOrDefault(k, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] sha256(byte[] in) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
